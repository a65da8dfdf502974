package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** BindPhoneActivity and ResetInitialPwdActivity: nothing in the app starts them; each is started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneResetPwdTest {
    private Backend backend;
    private String token;

    @Before
    public void setUp() {
        backend = Host.backend();
        token = Host.token();
    }

    @Test
    public void bindPhoneThenSetFirstPasswordThenLogIn() {
        backend.addStudent("13700001101", "Abc12345", "褚五", "430102198908080081");
        SpUtils.put(Host.app(), "verifyToken", token);
        BindPhoneActivity bind = Host.start(BindPhoneActivity.class,
                new Intent(Host.app(), BindPhoneActivity.class).putExtra("account", "13700001101"));
        Host.type(bind, R.id.etPhone, "13700001102");
        Host.click(bind, R.id.btnGetCode);
        Host.waitToast("验证码已发送, 请注意查收");
        Host.type(bind, R.id.etVerCode, backend.lastSms("13700001102"));
        Host.click(bind, R.id.btnSavePhone);
        ResetInitialPwdActivity reset = (ResetInitialPwdActivity) Host.next(ResetInitialPwdActivity.class);
        assertTrue(bind.isFinishing());
        assertNull(backend.student("13700001101"));
        assertEquals("13700001102|13700001101|" + token, reset.getIntent().getStringExtra("phone") + "|"
                + reset.getIntent().getStringExtra("account") + "|" + reset.getIntent().getStringExtra("verifyToken"));

        Host.type(reset, R.id.etPwd, "Firstpw12");
        Host.type(reset, R.id.etConfirmPwd, "Firstpw12");
        Host.click(reset, R.id.btnConfirmInit);
        Host.waitFor("the new password", () -> "Firstpw12".equals(backend.student("13700001102").pwd));
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        Host.submitLogin(login, "13700001102", "Firstpw12");
        Host.waitFor("login", () -> Boolean.TRUE.equals(SpUtils.get(login, "isLogin", false)));
    }

    @Test
    public void bindPhoneRefusesShortCodeAndExpiredToken() {
        SpUtils.put(Host.app(), "verifyToken", "expired");
        BindPhoneActivity bind = Host.start(BindPhoneActivity.class,
                new Intent(Host.app(), BindPhoneActivity.class).putExtra("account", "13700001103"));
        Host.type(bind, R.id.etPhone, "13700001104");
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
        Host.type(reset, R.id.etPwd, "Abcdefg1");
        Host.type(reset, R.id.etConfirmPwd, "abcdefg1");
        assertFalse(reset.findViewById(R.id.btnConfirmInit).isEnabled());
        Host.type(reset, R.id.etConfirmPwd, "Abcdefg2");
        assertTrue(reset.findViewById(R.id.btnConfirmInit).isEnabled());
        Host.click(reset, R.id.btnConfirmInit);
        Host.waitToast("两次密码不一致");
    }
}
