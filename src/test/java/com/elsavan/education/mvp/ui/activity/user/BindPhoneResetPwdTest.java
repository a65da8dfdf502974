/*
 * Follows an office account from the login screen to its first real login. The login screen shows
 * the image captcha only after three refused attempts. A correct captcha, read back from the
 * backend, lets the login through to BindPhoneActivity. The SMS code for the new phone also comes
 * from the backend and leads to ResetInitialPwdActivity, after which the bound phone and the new
 * password log in. The other two tests start the bind and first-password screens directly to check
 * what they refuse. Every test gets its Backend and token in setUp before any screen is started.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.view.View;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An office's account: the login screen's captcha after three refusals, then BindPhoneActivity and ResetInitialPwdActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneResetPwdTest {
    /**
     * Set in setUp; the tests use it to seed the office account and to read the captcha and SMS
     * codes that the backend issued.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.token();
    }

    @Test
    public void officeAccountPassesTheCaptchaThenBindsPhoneSetsFirstPasswordAndLogsIn() {
        backend.addOfficeStudent("KS2024001101", "Init2024", "褚五", "430102198908080081");
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        // Each of the first three wrong attempts finds the captcha row still hidden; it appears
        // only after the third refusal.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, login.findViewById(R.id.llImgCode).getVisibility());
            Host.submitLogin(login, "KS2024001101", "Wrong1234");
            Host.settle();
        }
        assertEquals("账号或密码错误", Host.toast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.llImgCode).getVisibility());
        // A wrong captcha is refused even when the password is right.
        Host.type(login, R.id.etImgCode, "x");
        Host.submitLogin(login, "KS2024001101", "Init2024");
        Host.waitToast("图形验证码错误");
        Host.settle();
        // The captcha the backend issued last is the one the screen expects, and typing it enables
        // the login button.
        Host.type(login, R.id.etImgCode, backend.lastCaptcha());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        Host.click(login, R.id.btnLogin);

        BindPhoneActivity bind = (BindPhoneActivity) Host.next(BindPhoneActivity.class);
        // The login screen finishes itself when it opens the bind screen.
        assertTrue(login.isFinishing());
        Host.type(bind, R.id.etPhone, "13700001102");
        Host.click(bind, R.id.btnGetCode);
        Host.waitToast("验证码已发送, 请注意查收");
        Host.type(bind, R.id.etVerCode, backend.lastSms("13700001102"));
        Host.click(bind, R.id.btnSavePhone);

        ResetInitialPwdActivity reset = (ResetInitialPwdActivity) Host.next(ResetInitialPwdActivity.class);
        Host.type(reset, R.id.etPwd, "Firstpw12");
        Host.type(reset, R.id.etConfirmPwd, "Firstpw12");
        Host.click(reset, R.id.btnConfirmInit);
        Host.waitToast("设置密码成功，请重新登录");
        // After the first password is set the app returns to login rather than the main screen,
        // and the bound phone now serves as the account.
        DomainLoginActivity again = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        assertTrue(reset.isFinishing());
        Host.submitLogin(again, "13700001102", "Firstpw12");
        // Waits until some activity has been started and checks that it is MainActivity.
        assertEquals(MainActivity.class.getName(), Host.waitFor("Main", () -> shadowOf(Host.app()).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void bindPhoneRefusesShortCodeAndExpiredToken() {
        // A stored verifyToken of "expired" is refused when a code is requested, which sends the
        // user back to a new login screen and finishes this one.
        SpUtils.put(Host.app(), "verifyToken", "expired");
        BindPhoneActivity bind = Host.start(BindPhoneActivity.class,
                new Intent(Host.app(), BindPhoneActivity.class).putExtra("account", "13700001103"));
        Host.type(bind, R.id.etPhone, "13700001104");
        // A three-digit code is refused as invalid when saving.
        Host.type(bind, R.id.etVerCode, "123");
        Host.click(bind, R.id.btnSavePhone);
        Host.waitToast("验证码无效");
        Host.click(bind, R.id.btnGetCode);
        Host.waitToast("登录令牌已过期，请重新登录");
        Host.next(DomainLoginActivity.class);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void firstPasswordNeedsBothFieldsToPassTheRulesAndMatch() {
        ResetInitialPwdActivity reset = Host.start(ResetInitialPwdActivity.class);
        // "abcdefg1" has no upper-case letter, so the button stays off; "Abcdefg2" passes the
        // rules and enables it, and only the tap finds that the two fields differ.
        Host.type(reset, R.id.etPwd, "Abcdefg1");
        Host.type(reset, R.id.etConfirmPwd, "abcdefg1");
        assertFalse(reset.findViewById(R.id.btnConfirmInit).isEnabled());
        Host.type(reset, R.id.etConfirmPwd, "Abcdefg2");
        assertTrue(reset.findViewById(R.id.btnConfirmInit).isEnabled());
        Host.click(reset, R.id.btnConfirmInit);
        Host.waitToast("两次密码不一致");
    }
}
