/*
 * Tests ChangeStuPhoneActivity, reached from the login screen or started on its own. The old
 * phone, name and ID number must match a seeded student before an SMS code goes to the new phone.
 * Saving then runs a face check before the backend moves the student to the new phone. Results are
 * read back from the Backend by phone number, so after a successful change the old number finds no
 * one. The second test walks the field checks in the order the screen makes them and shows that a
 * failed face check leaves the account as it was.
 */
package com.elsavan.education.mvp.ui.activity.user;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeStuPhoneTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.token();
    }

    @Test
    public void changePhoneFromLoginWithFaceCheckThenLogInWithTheNewPhone() {
        backend.addStudent("13700000901", "Abc12345", "孙八", "430102198702020021");
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        Host.click(login, R.id.tvChangePhone);
        ChangeStuPhoneActivity ch = (ChangeStuPhoneActivity) Host.next(ChangeStuPhoneActivity.class);
        Host.type(ch, R.id.etPhone, "13700000901");
        Host.type(ch, R.id.etName, "孙八");
        Host.type(ch, R.id.etIdNo, "430102198702020021");
        Host.type(ch, R.id.etNewPhone, "13700000902");
        Host.click(ch, R.id.btnGetNewCode);
        Host.waitToast("新手机号验证码已发送, 请注意查收");
        // Save stays disabled until the new phone's code is typed.
        assertFalse(ch.findViewById(R.id.btnSavePhone).isEnabled());
        Host.type(ch, R.id.etNewVerCode, backend.lastSms("13700000902"));
        assertTrue(ch.findViewById(R.id.btnSavePhone).isEnabled());
        Host.click(ch, R.id.btnSavePhone);
        Host.waitToast("修改手机号成功，请重新登录");
        DomainLoginActivity again = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        // Students are looked up by phone, so the old number now finds no one while the new number
        // finds the same person.
        assertNull(backend.student("13700000901"));
        assertEquals("孙八", backend.student("13700000902").name());

        Host.submitLogin(again, "13700000902", "Abc12345");
        // The login counts as done once the isLogin preference turns true.
        Host.waitFor("login", () -> Boolean.TRUE.equals(SpUtils.get(again, "isLogin", false)));
    }

    @Test
    public void codeRequestChecksFieldsThenAFailedFaceCheckChangesNothing() {
        backend.addStudent("13700000903", "Abc12345", "周十", "430102198703030031");
        ChangeStuPhoneActivity ch = Host.start(ChangeStuPhoneActivity.class);
        // With one field still wrong, each tap gives that field's toast, in this order: old phone,
        // name, ID number, new phone, and then the server's check of name and ID against the old
        // phone.
        asksCode(ch, "请输入正确的原手机号码");
        Host.type(ch, R.id.etPhone, "13700000903");
        asksCode(ch, "请输入姓名");
        // The name is wrong on purpose, so every field passes the screen's own checks and only the
        // server's match fails.
        Host.type(ch, R.id.etName, "周一");
        asksCode(ch, "请输入身份证号");
        Host.type(ch, R.id.etIdNo, "430102198703030031");
        asksCode(ch, "请输入正确的新手机号码");
        Host.type(ch, R.id.etNewPhone, "13700000904");
        asksCode(ch, "姓名或身份证号与原手机号不匹配");
        Host.type(ch, R.id.etName, "周十");
        asksCode(ch, "新手机号验证码已发送, 请注意查收");

        // The next face check is set to fail, so saving stops after the check.
        IdentityPlatform.setNextResult(1001);
        Host.type(ch, R.id.etNewVerCode, backend.lastSms("13700000904"));
        Host.click(ch, R.id.btnSavePhone);
        Host.waitToast("人脸认证失败");
        Host.idle(300);
        // The failed check left the student under the old phone and created nothing under the new
        // one.
        assertEquals("周十", backend.student("13700000903").name());
        assertNull(backend.student("13700000904"));
        assertFalse(ch.isFinishing());

        // The code is spent; after the 60 s countdown a new one can be had, and a passing check changes the phone.
        assertFalse(ch.findViewById(R.id.btnGetNewCode).isEnabled());
        // idleMainLooper runs the countdown's posted ticks in simulated time, so no real minute
        // passes.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", Host.text(ch, R.id.btnGetNewCode));
        asksCode(ch, "新手机号验证码已发送, 请注意查收");
        Host.type(ch, R.id.etNewVerCode, backend.lastSms("13700000904"));
        Host.click(ch, R.id.btnSavePhone);
        Host.waitToast("修改手机号成功，请重新登录");
        // The second code is accepted and the record now answers to the new phone.
        assertEquals("周十", backend.student("13700000904").name());
    }

    /**
     * Taps the new-code button and waits for the toast passed in, which may be a refusal or the
     * sent notice.
     */
    private static void asksCode(ChangeStuPhoneActivity ch, String msg) {
        Host.click(ch, R.id.btnGetNewCode);
        Host.waitToast(msg);
    }
}
