package com.elsavan.education.mvp.ui.activity.signup;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The sign-up tests' shared part: a logged-in student with the earlier steps' record, a camera, a picker. */
final class SignUpSeed {
    static final String PWD = "Abc12345";

    private SignUpSeed() {
    }

    /**
     * A student whose sign-up info and volunteer choices are saved (kldm "1": graduation
     * certificate needed; "5": practising certificate too), on the given step, logged in.
     */
    static Backend.Student student(String phone, String sfzh, String kldm, String step) {
        Backend.Student s = Host.backend().addStudent(phone, PWD, "李四", sfzh);
        String[] bm = {"whcddm", "6", "zzmmdm", "13", "byxx", "湖南大学", "byrq", "2012-07-01", "byzsbh", "BY2012001",
                "zylbdm", "4", "yzbm", "410000", "txdz", "长沙市岳麓区麓山路100号"};
        for (int i = 0; i < bm.length; i += 2) s.bm.put(bm[i], bm[i + 1]);
        boolean med = "5".equals(kldm);
        String[] zy = {"zslbdm", "1", "mslbdm", "", "ccdm", "1", "kldm", kldm, "wyyzdm", "1",
                "yxdm", med ? "10541" : "10530", "zydm", med ? "100201" : "020101", "hszmc", "长沙函授站"};
        for (int i = 0; i < zy.length; i += 2) s.zy.put(zy[i], zy[i + 1]);
        s.step = step;
        Host.login(phone, PWD);
        return s;
    }

    /** The proof files of the upload step, as saved (residence permit and graduation certificate). */
    static void files(Backend.Student s) {
        for (String t : new String[]{"11", "12", "20"}) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("isNeed", "12".equals(t) ? "F" : "T");
            f.put("shbj", "0");
            f.put("filename", t + ".jpg");
            s.files.put(t, f);
        }
    }

    /** Taps an image slot and answers the camera: a noisy JPEG of some 300 KB written through its EXTRA_OUTPUT. */
    static void capture(Activity a, int slot) throws Exception {
        Host.click(a, slot);
        ShadowActivity.IntentForResult cam = Host.waitFor("camera", () -> shadowOf(a).getNextStartedActivityForResult());
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(cam.intent.getAction())) {
            throw new AssertionError("not the camera: " + cam.intent);
        }
        shadowOf(Host.app()).getNextStartedActivity(); // the same start, in the application's list
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(slot);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 600; x++) img.setRGB(x, y, r.nextInt(0xFFFFFF));
        }
        // Written through the provider's descriptor; the stream is closed, not the descriptor (whose close
        // Robolectric cannot do without opening java.io).
        ParcelFileDescriptor pfd = a.getContentResolver().openFileDescriptor(out, "w");
        try (OutputStream os = new FileOutputStream(pfd.getFileDescriptor())) {
            ImageIO.write(img, "jpg", os);
        }
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** Moves the open picker's wheel to the item shown as text and confirms it. */
    static void pick(String text) {
        NumberPicker wheel = Host.waitFor("picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? find(d.getWindow().getDecorView(), NumberPicker.class, null) : null;
        });
        View root = wheel.getRootView();
        String[] shown = wheel.getDisplayedValues();
        int i = java.util.Arrays.asList(shown).indexOf(text);
        if (i < 0) {
            throw new AssertionError(text + " not in " + java.util.Arrays.toString(shown));
        }
        wheel.setValue(i);
        find(root, Button.class, "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The coded fields of the sign-up info screen, each filled once its list has loaded: sex, ID type, nation, education, politics, job. */
    static String coded(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tvSex, R.id.tvIdType, R.id.tvNation, R.id.tvEdu, R.id.tvPolitic, R.id.tvWorkType}) {
            sb.append(sb.length() > 0 ? " " : "").append(Host.text(a, id));
        }
        return sb.toString();
    }

    /** Waits until the screen's loading (its progress dialog) is over. */
    static void settle() {
        Host.waitFor("loading", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the app's hint dialog (CommonUtils.showDialogHint), presses its button and gives its message. */
    static String confirmHint() {
        View ok = Host.waitFor("hint dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.findViewById(R.id.tvEnsure) : null;
        });
        String msg = ((TextView) ok.getRootView().findViewById(R.id.tvHintContent)).getText().toString();
        ok.performClick();
        ShadowLooper.idleMainLooper();
        return msg;
    }

    private static <T extends View> T find(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
