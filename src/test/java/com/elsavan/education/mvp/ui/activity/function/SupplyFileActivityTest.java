/*
 * Covers the page where a student supplies refused files again. Each test seeds a file record on
 * the student, has the backend refuse it with a remark, opens the page from home and waits for the
 * asked files to load. The first test then walks the camera round trip, writing the photo where
 * the capture intent points, and uploads it. The second checks which sections show for two refused
 * certificates and which one the button asks for first.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the files the exam office asks for again, taken with the camera, compressed and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplyFileActivityTest {
    private String phone;

    @Before
    public void setUp() {
        Host.backend();
        phone = Fn.student();
        // Storage and camera permissions are granted up front, so the camera tap goes straight to
        // the capture intent.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Gives the student a saved proof file of this type, then has the exam office refuse it. */
    private void refused(String type, String remark) {
        // Only type "30" gets a certificate number and hospital name; other types get empty
        // strings, and every type is marked isNeed "T" before the review with state "-1".
        Backend.Student s = Host.backend().student(phone);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("isNeed", "T");
        f.put("certificateNo", "30".equals(type) ? "ZY2020001" : "");
        f.put("certificateName", "30".equals(type) ? "市人民医院" : "");
        s.files.put(type, f);
        Host.backend().review(phone, type, "-1", remark);
    }

    @Test
    public void refusedResidencePermitIsRetakenAndUploaded() throws Exception {
        refused("11", "照片不清晰");
        SupplyFileActivity a = Fn.open(Fn.home(), R.id.tvSupplyFile, SupplyFileActivity.class);
        Host.waitFor("asked files", () -> "照片不清晰".equals(Host.text(a, R.id.tvProveMark)));
        assertTrue(Fn.shown(a, R.id.llProve) && Fn.shown(a, R.id.ivProveFile) && Fn.shown(a, R.id.tvBtn));
        // Only the proof section is asked for, so the no-file, graduation and work sections stay
        // hidden.
        assertFalse(Fn.shown(a, R.id.llNoFile) || Fn.shown(a, R.id.llGraduate) || Fn.shown(a, R.id.llWork));
        assertEquals("居住证", Host.text(a, R.id.tvProveType));
        // Tapping the button before any photo is taken must be refused with a toast naming the
        // file.
        Host.click(a, R.id.tvBtn);
        assertEquals("请上传居住证正面照", Host.toast());

        Host.click(a, R.id.ivProveFile);
        ShadowActivity.IntentForResult camera = Host.waitFor("camera", () -> shadowOf(a).getNextStartedActivityForResult());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under the external cache dir with the file name the capture Uri
        // ends in, because the result intent carries no data. Its size is kept above 100 KB, so
        // the upload has to pass through compression.
        File shot = Fn.jpeg(new File(a.getExternalCacheDir(), out.getLastPathSegment()), 900, 1200, 0);
        assertTrue(shot.length() > 100 * 1024);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A cleared background on the photo view is taken as the sign that the taken photo has
        // replaced the placeholder.
        Host.waitFor("photo taken", () -> a.findViewById(R.id.ivProveFile).getBackground() == null);

        Host.click(a, R.id.tvBtn);
        Host.waitToast("上传成功");
        Map<String, String> saved = Host.backend().student(phone).files.get("11");
        // After upload, the stored record for type "11" has shbj set to "0" and a filePath on the
        // backend's own URL.
        assertEquals("0", saved.get("shbj"));
        assertTrue(saved.get("filePath").startsWith(Host.backend().url()));

        // nothing is asked any more: the page says so and closes
        TextView hint = Fn.hint();
        assertEquals("暂时没有要补交的材料", hint.getText().toString());
        Fn.confirm(hint);
        assertTrue(a.isFinishing());
    }

    @Test
    public void askedCertificatesShowAndAreCheckedInOrder() {
        refused("20", "毕业证书不完整");
        refused("30", "执业证书过期");
        SupplyFileActivity a = Fn.open(Fn.home(), R.id.tvSupplyFile, SupplyFileActivity.class);
        // Both certificate sections must show at once, and the proof section stays hidden because
        // no type "11" file was seeded.
        Host.waitFor("asked files", () -> Fn.shown(a, R.id.llGraduate) && Fn.shown(a, R.id.llWork));
        assertFalse(Fn.shown(a, R.id.llProve));
        assertEquals("毕业证书不完整|执业证书过期", Host.text(a, R.id.tvGraduateMark) + "|" + Host.text(a, R.id.tvWorkMark));
        assertEquals("ZY2020001|市人民医院", Host.text(a, R.id.tvWorkNo) + "|" + Host.text(a, R.id.tvHospital));
        Host.click(a, R.id.tvBtn);
        // With both missing, the first refusal names the graduation certificate, so it is checked
        // before the work certificate.
        assertEquals("请上传毕业证书", Host.toast());
    }
}
