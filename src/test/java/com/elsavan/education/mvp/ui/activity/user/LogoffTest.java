/*
 * Drives account cancellation end to end under Robolectric. A student is seeded in the test
 * backend and logged in, and the fourth bottom-bar tab's tvLogoff row opens LogoffActivity. There
 * an SMS code is requested, then submitted first with a wrong value and then with the right one.
 * Submitting with no code or a wrong code must leave the student stored. The right code must
 * remove the student, finish both screens, clear the stored login values and make a later login
 * with the old password fail. Every tap on the cancel screen goes through tap, which first
 * advances the main looper's fake clock.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.ViewGroup;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.utils.SpUtils;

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
public class LogoffTest {

    @Test
    public void cancelAccountWithSmsCodeThenItCannotLogIn() {
        Backend backend = Host.backend();
        backend.addStudent("13700001201", "Abc12345", "陈四", "430102198907070071");
        Host.login("13700001201", "Abc12345");
        MainActivity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        Host.click(main, R.id.tvLogoff);
        LogoffActivity off = (LogoffActivity) Host.next(LogoffActivity.class);
        assertEquals("13700001201", Host.text(off, R.id.tvPhone));
        tap(off, R.id.tvLogoff);
        Host.waitToast("请输入验证码");
        tap(off, R.id.btnCode);
        Host.waitToast("验证码已发送, 请注意查收");
        assertFalse(off.findViewById(R.id.btnCode).isEnabled());
        String code = backend.lastSms("13700001201");
        // Builds a code that differs from the real one only in its first character: a '1' becomes
        // '2' and anything else becomes '1'. For example, "123456" turns into "223456" and
        // "523456" into "123456". The length is unchanged, so only the server's value check can
        // reject it.
        Host.type(off, R.id.etCode, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        tap(off, R.id.tvLogoff);
        Host.waitToast("验证码错误或已失效");
        // The rejected attempt must leave the student untouched in the backend.
        assertEquals("陈四", backend.student("13700001201").name());

        Host.type(off, R.id.etCode, code);
        tap(off, R.id.tvLogoff);
        Host.waitToast("注销成功");
        DomainLoginActivity login = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        // Both the main screen and the cancel screen must be finishing after success.
        assertTrue(main.isFinishing() && off.isFinishing());
        assertNull(backend.student("13700001201"));
        // The default of true means the check passes only if the app actually stored false for
        // isLogin.
        assertEquals(false, SpUtils.get(login, "isLogin", true));
        assertEquals("", SpUtils.get(login, "user_account", ""));
        Host.submitLogin(login, "13700001201", "Abc12345");
        Host.waitToast("账号或密码错误");
    }

    /** Taps a view as a user can: only when it is enabled (a tap locks it for a second). */
    private static void tap(LogoffActivity off, int id) {
        // Advances one second of fake time so the lock from the previous tap has run out. The
        // enabled check then fails the test at once if the view is still locked, instead of the
        // click silently doing nothing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(off.findViewById(id).isEnabled());
        Host.click(off, id);
    }
}
