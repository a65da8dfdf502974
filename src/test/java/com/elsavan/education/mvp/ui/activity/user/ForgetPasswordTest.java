/*
 * Tests ForgetPasswordActivity, opened from the login screen or started on its own. A code is sent
 * only to a registered phone. The save button enables once all four fields are filled, and tapping
 * it runs the checks one at a time before the server judges the code. After a successful reset
 * both screens finish, a new login screen opens logged out, and only the new password is accepted.
 * saves pairs a tap with the toast it should bring, and checks reads the three rule marks as one
 * string.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.widget.CheckBox;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.token();
    }

    @Test
    public void forgotPasswordFromLoginThenOnlyTheNewPasswordWorks() {
        backend.addStudent("13700000801", "Abc12345", "钱七", "430102198601010018");
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        Host.click(login, R.id.tvForgetPwd);
        ForgetPasswordActivity fp = (ForgetPasswordActivity) Host.next(ForgetPasswordActivity.class);
        assertEquals("重置密码", Host.text(fp, R.id.tvPageTitle));
        Host.type(fp, R.id.etPhone, "13700000801");
        Host.click(fp, R.id.btnGetCode);
        Host.waitToast("验证码已发送, 请注意查收");
        // The code button is disabled right after a code is sent.
        assertFalse(fp.findViewById(R.id.btnGetCode).isEnabled());
        Host.type(fp, R.id.etCode, backend.lastSms("13700000801"));
        Host.type(fp, R.id.etNewPwd, "Newpass12");
        Host.type(fp, R.id.etConfirmPwd, "Newpass12");
        Host.click(fp, R.id.btnSavePwd);
        Host.waitToast("重置密码成功，请重新登录");
        DomainLoginActivity again = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        // Both the reset screen and the original login screen finish, so the user lands on a new
        // login screen.
        assertTrue(fp.isFinishing() && login.isFinishing());
        // The default true makes the check fail if isLogin is missing; it must be stored as false.
        assertEquals(false, SpUtils.get(again, "isLogin", true));

        // The old password is refused now, so the reset replaced the stored one.
        Host.submitLogin(again, "13700000801", "Abc12345");
        Host.waitToast("账号或密码错误");
        Host.submitLogin(again, "13700000801", "Newpass12");
        Host.waitFor("login", () -> Boolean.TRUE.equals(SpUtils.get(again, "isLogin", false)));
    }

    @Test
    public void resetChecksFieldsInOrderAndTheServerChecksTheCode() {
        backend.addStudent("13700000802", "Abc12345", "吴九", "430102198601020028");
        ForgetPasswordActivity fp = Host.start(ForgetPasswordActivity.class);
        // With the phone empty the format check fails first; a well-formed but unregistered number
        // is refused by the server and leaves the button enabled.
        Host.click(fp, R.id.btnGetCode);
        Host.waitToast("请输入正确的手机号码");
        Host.type(fp, R.id.etPhone, "13700000803");
        Host.click(fp, R.id.btnGetCode);
        Host.waitToast("该手机号尚未注册");
        assertTrue(fp.findViewById(R.id.btnGetCode).isEnabled());

        // Save is enabled once all four fields hold something; the checks come on tapping it.
        Host.type(fp, R.id.etPhone, "1370000080");
        Host.type(fp, R.id.etCode, "1");
        Host.type(fp, R.id.etNewPwd, "a");
        assertFalse(fp.findViewById(R.id.btnSavePwd).isEnabled());
        Host.type(fp, R.id.etConfirmPwd, "a");
        assertTrue(fp.findViewById(R.id.btnSavePwd).isEnabled());
        // Each fix moves the refusal on to the next check: phone format, code, length, letter
        // cases and digit, match, and finally the server's code check.
        saves(fp, "手机号格式错误");
        Host.type(fp, R.id.etPhone, "13700000802");
        saves(fp, "验证码无效");
        Host.type(fp, R.id.etCode, "123456");
        saves(fp, "密码长度不能小于8位");
        Host.type(fp, R.id.etNewPwd, "abcdefg1");
        // checks reads letter, number and length in that order; "abcdefg1" has no upper-case
        // letter, so only the letter mark is off.
        assertEquals("false true true", checks(fp));
        saves(fp, "密码需同时包含大小写字母与数字");
        Host.type(fp, R.id.etNewPwd, "Abcdefg1");
        assertEquals("true true true", checks(fp));
        saves(fp, "两次密码不一致");
        Host.type(fp, R.id.etConfirmPwd, "Abcdefg1");
        // In this test no code was ever sent to this phone, so the server refuses 123456.
        saves(fp, "验证码错误或已失效");
        // Every refusal above left the stored password unchanged.
        assertEquals("Abc12345", backend.student("13700000802").pwd);
    }

    private static void saves(ForgetPasswordActivity fp, String msg) {
        Host.click(fp, R.id.btnSavePwd);
        Host.waitToast(msg);
    }

    /** The rule marks: both letter cases, a digit, 8 or more characters. */
    private static String checks(ForgetPasswordActivity fp) {
        // The marks are joined with single spaces, e.g. "true true true" when all three rules
        // hold.
        return ((CheckBox) fp.findViewById(R.id.cbLetter)).isChecked() + " " + ((CheckBox) fp.findViewById(R.id.cbNumber)).isChecked()
                + " " + ((CheckBox) fp.findViewById(R.id.cbLength)).isChecked();
    }
}
