/*
 * Drives one student through the whole sign-up flow, from the SignUp tab through info, choices,
 * uploads, record check, booking and the SMS-and-face check to the complete record. Each screen is
 * reached with Host.next after a tap and is used only once a visible field shows it has loaded.
 * The step colours on the tab are read before and after, and the backend's student record is
 * checked at the end for what each screen saved.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lays out all seven step rows, since states() reads only the RecyclerView's
 * attached children; a shorter screen would give a shorter string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // all seven steps on screen
public class SignUpJourneyTest {

    @Before
    public void setUp() {
        // Called only for its side effect, as the return value is dropped; the camera and storage
        // permissions are granted up front because the upload step opens the camera.
        Host.backend();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the SignUp tab and gives its list of steps. */
    private static RecyclerView signUpTab(MainActivity m) {
        ((ViewGroup) m.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // Lets the tab switch settle before the fragments are searched. If several SignUpFragments
        // are present, the last one found wins; if none is found, null is returned.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView rv = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpFragment) rv = f.getView().findViewById(R.id.rv);
        }
        return rv;
    }

    /** The steps' states, as the colours of their names: 2 done, 1 current, 0 to do. */
    private static String states(RecyclerView rv) {
        // Each row's processName colour is compared with the two resource colours, and any other
        // colour counts as 0. For example, a student on step "3" gives "2210000".
        android.content.Context m = rv.getContext();
        int done = ContextCompat.getColor(m, R.color.text_green_color);
        int current = ContextCompat.getColor(m, R.color.text_blue_color);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            int c = ((TextView) rv.getChildAt(i).findViewById(R.id.processName)).getCurrentTextColor();
            sb.append(c == done ? 2 : c == current ? 1 : 0);
        }
        return sb.toString();
    }

    /** From the sign-up info (tips and agreement done) through every screen to the complete record. */
    @Test
    public void studentGoesFromSignUpInfoToTheCompleteRecord() throws Exception {
        String phone = "13941000001";
        Backend.Student s = SignUpSeed.student(phone, "110101199001011237", "1", "3");
        RecyclerView rv = signUpTab(Host.start(MainActivity.class));
        // With step "3" seeded, the first two rows are done and the third is current, so the third
        // row (child 2) is the one tapped to open the sign-up info.
        assertEquals("2210000", states(rv));
        rv.getChildAt(2).performClick();

        SignUpInfoActivity info = (SignUpInfoActivity) Host.next(SignUpInfoActivity.class);
        // The six coded fields fill only after their code lists load, so the apply tap would be
        // too early before this string matches.
        Host.waitFor("sign-up info", () -> "男 居民身份证 汉族 大学专科 群众 其他".equals(SignUpSeed.coded(info)));
        Host.click(info, R.id.tvApply);
        SubmitVolunteerActivity zy = (SubmitVolunteerActivity) Host.next(SubmitVolunteerActivity.class);
        Host.waitFor("choices", () -> "经济学".equals(Host.text(zy, R.id.tvMajor)) && "英语".equals(Host.text(zy, R.id.tvLanguage)));
        Host.click(zy, R.id.tvApply);

        UploadFileActivity up = (UploadFileActivity) Host.next(UploadFileActivity.class);
        Host.waitFor("files", () -> up.findViewById(R.id.llBtn).getVisibility() == View.VISIBLE);
        // Kind "1" needs the proof and graduation photos only. A slot's background is cleared once
        // its photo is shown, and that is what each wait checks for.
        for (int slot : new int[]{R.id.ivProveFile, R.id.ivGraduateFile}) {
            SignUpSeed.capture(up, slot);
            Host.waitFor("photo", () -> up.findViewById(slot).getBackground() == null);
        }
        Host.click(up, R.id.tvBtn);
        OrderInfoActivity check = (OrderInfoActivity) Host.next(OrderInfoActivity.class);
        Host.waitFor("record", () -> "湖南大学".equals(Host.text(check, R.id.tvSch)));
        // Moves the main looper five seconds ahead, so work the record screen posts with a delay
        // has run before its confirm button is tapped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Host.click(check, R.id.tvBtn);

        OrderPlaceActivity place = (OrderPlaceActivity) Host.next(OrderPlaceActivity.class);
        Host.waitFor("booking info", () -> "李四".equals(Host.text(place, R.id.tvName)));
        // Waits for the loading dialog to close, so that the picker dialog opened next is the
        // latest showing dialog when pick searches for its wheel.
        SignUpSeed.settle();
        Host.click(place, R.id.tvCity);
        // The place list is filled from the chosen city, so the city must be picked before the
        // place.
        SignUpSeed.pick("长沙市");
        Host.click(place, R.id.tvPlace);
        SignUpSeed.pick("长沙市第一报名确认点");
        Host.click(place, R.id.tvBtn);
        SureFaceIdentifyActivity face = (SureFaceIdentifyActivity) Host.next(SureFaceIdentifyActivity.class);
        ((CheckBox) face.findViewById(R.id.cbAgree)).setChecked(true);
        Host.type(face, R.id.etPhone, phone);
        Host.click(face, R.id.btnGetCode);
        // The code is typed only after the toast confirms the send, because lastSms returns the
        // backend's most recent SMS to that phone.
        Host.waitToast("验证码已发送, 请注意查收");
        Host.type(face, R.id.etVerCode, Host.backend().lastSms(phone));
        Host.click(face, R.id.tvBtn);
        // Pressing the success hint's button is what leads on to the record screen.
        SignUpSeed.confirmHint();

        SeeInfoActivity see = (SeeInfoActivity) Host.next(SeeInfoActivity.class);
        Host.waitFor("complete record", () -> "长沙市第一报名确认点".equals(Host.text(see, R.id.tvPlace)));
        assertEquals("经济学", Host.text(see, R.id.tvMajor));
        // The backend record holds step "7", the graduation school, the major code, non-empty
        // paths for photo keys "11" and "20", and the booked place's code.
        assertEquals("7", s.step);
        assertEquals("湖南大学", s.bm.get("byxx"));
        assertEquals("020101", s.zy.get("zydm"));
        assertFalse(s.files.get("11").get("filePath").isEmpty());
        assertFalse(s.files.get("20").get("filePath").isEmpty());
        assertEquals("430101", s.bmddm);
        // A fresh main screen shows six done rows and the last row as current.
        assertEquals("2222221", states(signUpTab(Host.start(MainActivity.class))));
    }
}
