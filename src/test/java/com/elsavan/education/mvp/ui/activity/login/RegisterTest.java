/*
 * Drives the registration page against the test backend. The first test registers from the login
 * page, waits out the code countdown and logs in with the new account. The second taps register
 * after each field is filled, fixing the order of the refusals. Both wait for the four dictionary
 * lists to load before any pick. The ID card number fills in sex and birth date, and the backend
 * refuses a number that already has an account.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.content.Intent;
import android.view.View;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        Host.token();
    }

    @Test
    public void registerFromLoginThenLogInWithTheNewAccount() {
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        Host.click(login, R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) Host.next(RegisterActivity.class);
        // Picks are made only after all four lists hold the backend's entries.
        Host.waitFor("dictionaries", () -> reg.sexCodeList.size() == 2 && reg.zjlxCodeList.size() == 3
                && reg.mzCodeList.size() == 4 && reg.jzzxqCodeList.size() == 3);
        Host.click(reg, R.id.tv_idcardType);
        Host.pick("居民身份证");
        // An ID card number fills in sex (17th digit even: female) and birth date; a "43" ID needs no residence place.
        Host.type(reg, R.id.et_sfzh, "430102198507082346");
        assertEquals("女", Host.text(reg, R.id.tv_sex));
        // Digits 7 to 14 of 430102198507082346 are 19850708, shown as 1985-07-08.
        assertEquals("1985-07-08", Host.text(reg, R.id.tv_onYearMonthDay));
        assertEquals(View.GONE, reg.findViewById(R.id.jzzqx_layout).getVisibility());
        Host.type(reg, R.id.et_phone, "13700000701");
        Host.type(reg, R.id.et_name, "李四");
        Host.type(reg, R.id.et_psw, "Abcdef12");
        Host.type(reg, R.id.et_cpsw, "Abcdef12");
        Host.click(reg, R.id.tv_nation);
        Host.pick("苗族");
        Host.click(reg, R.id.btn_getCode);
        Host.waitToast("验证码已发送, 请注意查收");
        // While the countdown runs, the button is disabled and its text ends with the seconds-left
        // suffix; after 60 seconds of main-looper time it is enabled again with the retry text.
        assertFalse(reg.findViewById(R.id.btn_getCode).isEnabled());
        assertTrue(Host.text(reg, R.id.btn_getCode).endsWith("秒后重发"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", Host.text(reg, R.id.btn_getCode));
        assertTrue(reg.findViewById(R.id.btn_getCode).isEnabled());

        // The code is whatever the backend last sent to this phone, so the test does not need to
        // know how it is made.
        Host.type(reg, R.id.et_vcode, backend.lastSms("13700000701"));
        Host.click(reg, R.id.tv_register);
        Host.waitToast("注册成功");
        Backend.Student s = backend.student("13700000701");
        // The stored codes follow the picks: 女 gives xbdm "2", 苗族 gives mzdm "09", 居民身份证 gives
        // zjlxdm "1", and csrq is the date read from the number.
        assertEquals("李四|2|1985-07-08|09|1", s.name() + "|" + s.bm.get("xbdm") + "|" + s.bm.get("csrq")
                + "|" + s.bm.get("mzdm") + "|" + s.bm.get("zjlxdm"));

        Host.click(reg, R.id.tv_goLogin);
        assertTrue(reg.isFinishing());
        Host.submitLogin(login, "13700000701", "Abcdef12");
        Intent main = Host.waitFor("main", () -> shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void registerChecksEachFieldInOrderAndRefusesASecondAccount() {
        // This account already holds the ID number the test registers with, which drives the two
        // refusals at the end.
        backend.addStudent("13700000703", "Abc12345", "赵六", "320102198809091357");
        RegisterActivity reg = Host.start(RegisterActivity.class);
        Host.waitFor("dictionaries", () -> reg.zjlxCodeList.size() == 3 && reg.jzzxqCodeList.size() == 3);
        // Each refuses call taps register with the form as filled so far, so the expected messages
        // list the checks in the order the page runs them.
        refuses(reg, "请输入正确的手机号码");
        Host.type(reg, R.id.et_phone, "13700000702");
        refuses(reg, "请输入证件号码");
        Host.type(reg, R.id.et_sfzh, "320102198809091357");
        // A number starting with 32, unlike the 43 number in the other test, makes the residence
        // place row visible and required.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.jzzqx_layout).getVisibility());
        refuses(reg, "请选择居住证申请地");
        Host.click(reg, R.id.tv_jzzqx);
        Host.pick("长沙市");
        refuses(reg, "请输入姓名");
        Host.type(reg, R.id.et_name, "赵六");
        refuses(reg, "请输入密码");
        Host.type(reg, R.id.et_psw, "Abc1234");
        refuses(reg, "密码长度不能小于8位");
        Host.type(reg, R.id.et_psw, "abcdefg1");
        refuses(reg, "密码需同时包含大小写字母与数字");
        Host.type(reg, R.id.et_psw, "Abcdefg1");
        refuses(reg, "请输入确认密码");
        Host.type(reg, R.id.et_cpsw, "Abcdefg2");
        refuses(reg, "密码不一致");
        Host.type(reg, R.id.et_cpsw, "Abcdefg1");
        refuses(reg, "请选择证件类型");
        Host.click(reg, R.id.tv_idcardType);
        Host.pick("港澳居民来往内地通行证");
        refuses(reg, "请输入正确的验证码");
        Host.type(reg, R.id.et_vcode, "123456");
        refuses(reg, "请选择性别");
        Host.click(reg, R.id.tv_sex);
        Host.pick("男");
        refuses(reg, "请选择民族");
        Host.click(reg, R.id.tv_nation);
        Host.pick("回族");
        refuses(reg, "请选择出生日期");
        Host.click(reg, R.id.tv_onYearMonthDay);
        Host.pick("1988", "9", "10");
        // Other ID types skip the checks against the number.
        refuses(reg, "请先获取验证码");
        Host.click(reg, R.id.tv_idcardType);
        Host.pick("居民身份证");
        // Switching back to 居民身份证 rereads the typed number, replacing the picked 1988-09-10 with
        // 1988-09-09.
        assertEquals("1988-09-09", Host.text(reg, R.id.tv_onYearMonthDay));
        // A 17-character number is refused as malformed.
        Host.type(reg, R.id.et_sfzh, "32010219880909135");
        refuses(reg, "请输入正确的证件号码");
        // A letter where the sex digit stands is refused as well, not read.
        Host.type(reg, R.id.et_sfzh, "3201021988090913X7");
        ShadowToast.reset();
        refuses(reg, "请输入正确的证件号码");
        Host.type(reg, R.id.et_sfzh, "320102198809091357");
        Host.click(reg, R.id.tv_sex);
        Host.pick("女");
        // The 17th digit of 320102198809091357 is 5, which is odd, so only 男 matches.
        refuses(reg, "性别与证件不符");
        Host.click(reg, R.id.tv_sex);
        Host.pick("男");
        Host.click(reg, R.id.tv_onYearMonthDay);
        Host.pick("1988", "9", "10");
        refuses(reg, "出生日期与证件不符");
        Host.click(reg, R.id.tv_onYearMonthDay);
        Host.pick("1988", "9", "9");
        refuses(reg, "请先获取验证码");

        // The ID number already has an account: the server refuses the code, then GetRegistStatus refuses the account.
        Host.click(reg, R.id.btn_getCode);
        Host.waitToast("该证件号码已注册");
        // After this refusal the button stays enabled, so no countdown started.
        assertTrue(reg.findViewById(R.id.btn_getCode).isEnabled());
        ShadowToast.reset();
        Host.click(reg, R.id.tv_register);
        Host.waitToast("该证件号码已注册");
        // No student exists for the new phone, so neither call created an account.
        assertNull(backend.student("13700000702"));
    }

    private static void refuses(RegisterActivity reg, String msg) {
        Host.click(reg, R.id.tv_register);
        Host.waitToast(msg);
    }
}
