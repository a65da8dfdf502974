/*
 * Exercises VerifyPhoneActivity, which needs a code from the current phone and a code from the new
 * phone before saving. Three flows are covered: the change flow reached from the Mine tab, the
 * checks on both codes, and the bind flow selected by the isResetPhone extra. ShadowLooper
 * advances fake time so the two 60-second countdowns can be told apart. A successful change logs
 * the user out and hands over to DomainLoginActivity. A successful bind keeps the stored login and
 * opens MainActivity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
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
public class VerifyPhoneTest {
    /**
     * Filled in setUp, so every test seeds and reads the backend that Host returns.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    @Test
    public void changePhoneFromMineTabWithTwoCodesThenLogInWithTheNewPhone() {
        backend.addStudent("13700001001", "Abc12345", "郑一", "430102198804040041");
        Host.login("13700001001", "Abc12345");
        MainActivity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        Host.click(main, R.id.tvChangePhone);
        VerifyPhoneActivity vp = (VerifyPhoneActivity) Host.next(VerifyPhoneActivity.class);
        assertEquals("修改手机号码", Host.text(vp, R.id.tv_phoneTitle));
        Host.type(vp, R.id.etPhone, "13700001001");
        Host.click(vp, R.id.btnGetCode);
        Host.waitToast("当前手机号验证码已发送, 请注意查收");
        Host.type(vp, R.id.etVerCode, backend.lastSms("13700001001"));
        Host.type(vp, R.id.etNewPhone, "13700001002");
        // Thirty fake seconds pass between the two requests so their countdowns differ by 30.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Host.click(vp, R.id.btnGetNewCode);
        Host.waitToast("新手机号验证码已发送, 请注意查收");
        // Each code button counts down its own 60 s.
        assertTrue(Host.text(vp, R.id.btnGetCode).matches("(29|30)秒后重发"));
        assertTrue(Host.text(vp, R.id.btnGetNewCode).matches("(59|60)秒后重发"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After 60 s in total, the first countdown has ended and its button is enabled again,
        // while the second still has about 30 s left.
        assertTrue(vp.findViewById(R.id.btnGetCode).isEnabled());
        assertFalse(vp.findViewById(R.id.btnGetNewCode).isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // A further 30 s ends the second countdown, and its label resets.
        assertEquals("重新获取", Host.text(vp, R.id.btnGetNewCode));
        assertTrue(vp.findViewById(R.id.btnGetNewCode).isEnabled());

        Host.type(vp, R.id.etNewVerCode, backend.lastSms("13700001002"));
        Host.click(vp, R.id.btnSavePhone);
        Host.waitToast("修改手机号成功，请重新登录");
        DomainLoginActivity login = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        assertTrue(main.isFinishing() && vp.isFinishing());
        // The old phone no longer finds a student; the login below with the new phone must
        // succeed.
        assertNull(backend.student("13700001001"));
        Host.submitLogin(login, "13700001002", "Abc12345");
        // Polls until the login screen has stored isLogin as true.
        Host.waitFor("login", () -> Boolean.TRUE.equals(SpUtils.get(login, "isLogin", false)));
    }

    @Test
    public void codesMustBeSixDigitsAndTheServerChecksBothPhones() {
        backend.addStudent("13700001003", "Abc12345", "王二", "430102198805050051");
        backend.addStudent("13700001004", "Abc12345", "冯三", "430102198806060061");
        Host.login("13700001003", "Abc12345");
        VerifyPhoneActivity vp = Host.start(VerifyPhoneActivity.class);
        // Another registered student's phone entered as the current phone must be refused.
        Host.type(vp, R.id.etPhone, "13700001004");
        Host.click(vp, R.id.btnGetCode);
        Host.waitToast("手机号与当前登录账号不一致");
        // A new phone that already belongs to a student must be refused.
        Host.type(vp, R.id.etNewPhone, "13700001004");
        Host.click(vp, R.id.btnGetNewCode);
        Host.waitToast("该手机号已被注册");
        // A refused request starts no countdown, so both buttons stay enabled.
        assertTrue(vp.findViewById(R.id.btnGetCode).isEnabled() && vp.findViewById(R.id.btnGetNewCode).isEnabled());

        Host.type(vp, R.id.etPhone, "13700001003");
        // With both codes five digits long, saving fails with one message. The same message
        // appears while only the current code has six digits. A different message, the
        // wrong-or-expired one, appears only once both have six digits.
        Host.type(vp, R.id.etVerCode, "12345");
        Host.type(vp, R.id.etNewPhone, "13700001005");
        Host.type(vp, R.id.etNewVerCode, "12345");
        saves(vp, "验证码无效");
        Host.type(vp, R.id.etVerCode, "123456");
        // A real code is sent to the current phone, but the typed 123456 is not that code.
        Host.click(vp, R.id.btnGetCode);
        Host.waitToast("当前手机号验证码已发送, 请注意查收");
        saves(vp, "验证码无效");
        Host.type(vp, R.id.etNewVerCode, "123456");
        // Now both codes have six digits, so the save reaches the code comparison and fails there.
        saves(vp, "验证码错误或已失效");
        // The failed saves leave the student unchanged.
        assertEquals("王二", backend.student("13700001003").name());
    }

    @Test
    public void bindModeFromTheLaunchExtraKeepsTheUserLoggedIn() {
        backend.addStudent("13700001006", "Abc12345", "陈四", "430102198807070071");
        Host.login("13700001006", "Abc12345");
        // isResetPhone false selects bind mode: a different title and a hidden back button.
        Intent intent = new Intent(Host.app(), VerifyPhoneActivity.class).putExtra("isResetPhone", false);
        VerifyPhoneActivity vp = Host.start(VerifyPhoneActivity.class, intent);
        assertEquals("绑定手机号码", Host.text(vp, R.id.tv_phoneTitle));
        assertEquals(View.GONE, vp.findViewById(R.id.ivBack).getVisibility());
        Host.type(vp, R.id.etPhone, "13700001006");
        Host.click(vp, R.id.btnGetCode);
        Host.waitToast("当前手机号验证码已发送, 请注意查收");
        Host.type(vp, R.id.etVerCode, backend.lastSms("13700001006"));
        Host.type(vp, R.id.etNewPhone, "13700001007");
        Host.click(vp, R.id.btnGetNewCode);
        Host.waitToast("新手机号验证码已发送, 请注意查收");
        Host.type(vp, R.id.etNewVerCode, backend.lastSms("13700001007"));
        saves(vp, "手机号码设置成功");
        // The screen keeps the user's data and opens the main screen (the server then ends the old session).
        assertEquals(true, SpUtils.get(vp, "isLogin", false));
        assertEquals("13700001006", SpUtils.get(vp, "loginphone", ""));
        Host.next(MainActivity.class);
    }

    private static void saves(VerifyPhoneActivity vp, String msg) {
        Host.click(vp, R.id.btnSavePhone);
        Host.waitToast(msg);
    }
}
