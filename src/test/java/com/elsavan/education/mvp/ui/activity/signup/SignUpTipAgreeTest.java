/*
 * Checks that the tips and agreement screens each hold their confirm button through a ten-second
 * countdown, and that confirming them moves the saved step from "1" to "2" and then "3". The step
 * is checked both on the backend record and in SpUtils under "signupstatus". After both are done,
 * the test goes back to the tab and checks that the tips cannot be confirmed a second time.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.app.Activity;
import android.webkit.WebView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.fragments.SignUpTab;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTipAgreeTest {

    /** The confirm button stays locked through the login's wait (10 s), counting down, then unlocks. */
    private static void waitOut(Activity a, String unlocked) {
        // The first reading allows "10s" or "9s" because a tick may already have run. After 9 s it
        // must be "1s" or "0s" and still locked, and only one more second unlocks it with the
        // given label.
        assertFalse(a.findViewById(R.id.tvBtn).isEnabled());
        assertTrue(Host.text(a, R.id.tvBtn).matches("(10|9)s"));
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(a.findViewById(R.id.tvBtn).isEnabled());
        assertTrue(Host.text(a, R.id.tvBtn).matches("[01]s"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.findViewById(R.id.tvBtn).isEnabled());
        assertEquals(unlocked, Host.text(a, R.id.tvBtn));
    }

    @Test
    public void tipsThenAgreementEachAfterItsWaitMoveTheSignUpOn() {
        Backend.Student s = SignUpTab.student("13900330001", "430102199202023318", "1");
        MainActivity main = SignUpTab.open();
        // The wait length kept in preferences under "timetip" is the ten seconds that waitOut
        // counts down.
        assertEquals("10", SpUtils.get(main, "timetip", ""));
        assertEquals("*------", SignUpTab.states(main));
        SignUpTab.tap(main, 0);
        Activity tip = Host.next(SignUpTipActivity.class);
        // The tips page is a web page loaded from the backend's address, with a query string after
        // it.
        assertTrue(shadowOf((WebView) tip.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(Host.backend().url() + "ks/static/bkxz.html?"));
        waitOut(tip, "我已认真阅读报考须知");
        Host.click(tip, R.id.tvBtn);
        Activity agree = Host.next(SignAgreeActivity.class);
        // Confirming the tips finishes that screen and saves the step in both places before the
        // agreement screen is used.
        assertTrue(tip.isFinishing());
        assertEquals("2", s.step);
        assertEquals("2", SpUtils.get(main, "signupstatus", ""));

        waitOut(agree, "我已阅读并同意报名协议");
        Host.click(agree, R.id.tvBtn);
        Host.next(SignUpInfoActivity.class);
        assertEquals("3", s.step);
        assertEquals("3", SpUtils.get(main, "signupstatus", ""));

        // back on the tab: both done; the tips read again cannot be confirmed again
        SignUpTab.comeBack();
        assertEquals("++*----", SignUpTab.states(main));
        SignUpTab.tap(main, 0);
        Activity again = Host.next(SignUpTipActivity.class);
        // Twenty seconds is twice the wait, yet the button stays disabled and shows the
        // already-read label.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(again.findViewById(R.id.tvBtn).isEnabled());
        assertEquals("已阅读报考须知", Host.text(again, R.id.tvBtn));
    }
}
