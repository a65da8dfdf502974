/*
 * Checks the proof-file upload screen with camera photos written by SignUpSeed.capture. For kind
 * "5", the proof, graduation and practising photos and then the certificate number and employer
 * are each demanded in turn. The test then checks that every stored photo is no larger than 100
 * KB. For kind "1", choosing the other proof of residence hides the proof photo and flips which
 * proof record is needed. Reopening the screen brings the choice and photo back and sends the same
 * photo again.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.Manifest;
import android.view.View;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadFileTest {

    @Before
    public void setUp() {
        // Called only for its side effect, as the return value is dropped; the camera and storage
        // permissions are granted before each test.
        Host.backend();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static UploadFileActivity open() {
        UploadFileActivity a = Host.start(UploadFileActivity.class);
        // The button row shows only after the saved file list has loaded, so taps made earlier
        // could act on an empty screen.
        Host.waitFor("files", () -> a.findViewById(R.id.llBtn).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void shot(UploadFileActivity a, int slot) throws Exception {
        SignUpSeed.capture(a, slot);
        // The slot's background is cleared once the compressed photo is shown in it, so the next
        // tap sees the photo as present.
        Host.waitFor("compressed photo", () -> a.findViewById(slot).getBackground() == null);
    }

    /** Residence permit, graduation and practising certificates: each missing one refused in turn, then all sent compressed. */
    @Test
    public void uploadsCompressedCameraPhotosAfterTheChecksThenConfirms() throws Exception {
        // Kind "5" adds the practising certificate, so its block is visible.
        Backend.Student s = SignUpSeed.student("13936000001", "110101199001011237", "5", "5");
        UploadFileActivity a = open();
        assertEquals("居住证", Host.text(a, R.id.tvProveType));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWork).getVisibility());

        // Each missing item is refused in the order proof, graduation, practising photo, then the
        // number and employer. The step stays "5" until all are given.
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请上传居住证正面照");
        shot(a, R.id.ivProveFile);
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请上传毕业证书");
        shot(a, R.id.ivGraduateFile);
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请上传执业证书");
        shot(a, R.id.ivWorkFile);
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请填写执业证书编号和执业单位");
        assertEquals("5", s.step);

        Host.type(a, R.id.tvWorkNo, "ZY2015001");
        Host.type(a, R.id.tvHospital, "长沙市第一医院");
        Host.click(a, R.id.tvBtn);
        Host.next(OrderInfoActivity.class);
        assertEquals("6", s.step);
        assertEquals("6", SpUtils.get(a, "signupstatus", ""));
        // Every stored file has shbj "0" and a path that can be read. Capture writes a noisy
        // 600×400 JPEG of about 300 KB, so a download of at most 100 × 1024 = 102400 bytes shows
        // that it was compressed before upload.
        for (String t : new String[]{"11", "20", "30"}) {
            Map<String, String> f = s.files.get(t);
            assertEquals("0", f.get("shbj"));
            int size = 0;
            try (InputStream in = new URL(f.get("filePath")).openStream()) {
                while (in.read() >= 0) size++;
            }
            assertTrue(t + ": " + size + " bytes", size > 0 && size <= 100 * 1024);
        }
        // The number and employer are stored on the practising certificate's record, under key
        // "30".
        assertEquals("ZY2015001", s.files.get("30").get("certificateNo"));
        assertEquals("长沙市第一医院", s.files.get("30").get("certificateName"));
    }

    /** The other proof of residence needs no photo: only the graduation certificate is asked for. */
    @Test
    public void otherProofTypeHidesThePhotoAndIsSavedAsChosen() throws Exception {
        Backend.Student s = SignUpSeed.student("13936000002", "110101199001011237", "1", "5");
        UploadFileActivity a = open();
        // Kind "1" has no practising block.
        assertEquals(View.GONE, a.findViewById(R.id.llWork).getVisibility());
        Host.click(a, R.id.tvProveType);
        SignUpSeed.pick("其他居住证明");
        // The other proof type hides the photo slot and shows its own tip in place of the upload
        // prompt.
        assertEquals(View.GONE, a.findViewById(R.id.llProveFile).getVisibility());
        assertEquals(Host.app().getString(R.string.uploadfile_nolive_provetip), Host.text(a, R.id.tvProveTip));

        Host.click(a, R.id.tvBtn);
        Host.waitToast("请上传毕业证书");
        shot(a, R.id.ivGraduateFile);
        Host.click(a, R.id.tvBtn);
        Host.next(OrderInfoActivity.class);
        // The need flags change places: "12" becomes needed and "11" does not, with no path. No
        // "30" record exists, since kind "1" has no practising certificate.
        assertEquals("T", s.files.get("12").get("isNeed"));
        assertEquals("F", s.files.get("11").get("isNeed"));
        assertFalse(s.files.get("11").containsKey("filePath"));
        assertFalse(s.files.containsKey("30"));

        // Back from the next step: the saved choice and photo come back and go again unchanged.
        String md5 = s.files.get("20").get("md5");
        UploadFileActivity again = open();
        assertEquals("其他居住证明", Host.text(again, R.id.tvProveType));
        // The saved photo reloads into its slot, so apply passes without a new capture and sends
        // the same file, leaving its md5 unchanged.
        Host.waitFor("saved photo", () -> again.findViewById(R.id.ivGraduateFile).getBackground() == null);
        Host.click(again, R.id.tvBtn);
        Host.next(OrderInfoActivity.class);
        assertEquals(md5, s.files.get("20").get("md5"));
    }
}
