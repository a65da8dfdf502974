/*
 * Books a confirmation place for an ID-card student on step "6", through the booking screen and
 * then the SMS-and-face screen. It covers the agree checkbox gate, the phone and code checks, a
 * wrong code, and a refused face check that saves nothing but the phone. After the 60-second
 * resend wait, a new code and a passing face check book the place and move the step to "7".
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.widget.CheckBox;

import com.aliyun.identity.platform.api.IdentityPlatform;
import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SureFaceIdentifyTest {

    @Before
    public void setUp() {
        // Called only for its side effect, as the return value is dropped.
        Host.backend();
    }

    /**
     * Waits for the send toast, so that the backend's last SMS is this send's code when it is
     * read.
     */
    private static void sendCode(SureFaceIdentifyActivity f) {
        Host.click(f, R.id.btnGetCode);
        Host.waitToast("验证码已发送, 请注意查收");
    }

    /**
     * An ID card books through the SMS and face check: the checks of phone and code, a wrong code,
     * a refused face check (no booking), then a new code after the 60 s wait and a passed check.
     */
    @Test
    public void idCardBooksOnlyAfterSmsAndFaceCheck() {
        String phone = "13939000001";
        Backend.Student s = SignUpSeed.student(phone, "110101199001011237", "1", "6");
        OrderPlaceActivity place = Host.start(OrderPlaceActivity.class);
        Host.waitFor("booking info", () -> "李四".equals(Host.text(place, R.id.tvName)));
        SignUpSeed.settle();
        Host.click(place, R.id.tvCity);
        SignUpSeed.pick("长沙市");
        Host.click(place, R.id.tvPlace);
        SignUpSeed.pick("长沙市第一报名确认点");
        Host.click(place, R.id.tvBtn);
        SureFaceIdentifyActivity f = (SureFaceIdentifyActivity) Host.next(SureFaceIdentifyActivity.class);
        // The tip text names the seeded student.
        assertTrue(Host.text(f, R.id.tvTipText).contains("李四"));

        // The submit button is enabled only while the agree box is checked.
        assertFalse(f.findViewById(R.id.tvBtn).isEnabled());
        ((CheckBox) f.findViewById(R.id.cbAgree)).setChecked(true);
        assertTrue(f.findViewById(R.id.tvBtn).isEnabled());
        // With the phone empty, both submit and get-code stop at the phone check.
        Host.click(f, R.id.tvBtn);
        Host.waitToast("请输入正确的手机号码");
        Host.click(f, R.id.btnGetCode);
        Host.waitToast("请输入正确的手机号码");
        Host.type(f, R.id.etPhone, phone);
        Host.click(f, R.id.tvBtn);
        // With a valid phone but no code entered, submit is refused as an invalid code.
        Host.waitToast("验证码无效");

        sendCode(f);
        assertFalse(f.findViewById(R.id.btnGetCode).isEnabled());
        // After a send, the get-code button is locked and counts down.
        assertTrue(Host.text(f, R.id.btnGetCode).endsWith("秒后重发"));
        String code = Host.backend().lastSms(phone);
        // Chooses a six-digit code that differs from the real one, whichever value the real one
        // has.
        Host.type(f, R.id.etVerCode, "000000".equals(code) ? "111111" : "000000");
        Host.click(f, R.id.tvBtn);
        Host.waitToast("验证码错误或已失效");

        // The next face check returns 2006, which this screen is expected to answer with the
        // "人脸认证失败" toast.
        IdentityPlatform.setNextResult(2006);
        Host.type(f, R.id.etVerCode, code);
        Host.click(f, R.id.tvBtn);
        Host.waitToast("人脸认证失败");
        // The real phone is already saved, but the step and the booked place are unchanged.
        assertEquals(phone, s.realPhone);
        assertEquals("6", s.step);
        assertEquals("", s.bmddm);

        // Sixty seconds end the resend lock and set the button to "重新获取".
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", Host.text(f, R.id.btnGetCode));
        sendCode(f);
        Host.type(f, R.id.etVerCode, Host.backend().lastSms(phone));
        Host.click(f, R.id.tvBtn);
        // The hint's message begins with "预约成功". Pressing it opens the record, and both earlier
        // screens finish.
        assertTrue(SignUpSeed.confirmHint().startsWith("预约成功"));
        Host.next(SeeInfoActivity.class);
        assertTrue(f.isFinishing() && place.isFinishing());
        assertEquals("7", s.step);
        assertEquals("430101", s.bmddm);
        assertEquals(phone, s.qtlxdh);
        assertEquals("7", SpUtils.get(f, "signupstatus", ""));
    }
}
