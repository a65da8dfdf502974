/*
 * Checks the sign-up tab's seven steps against the stored signupstatus value. SignUpTab seeds a
 * student with a status, opens the tab, reports each step's state as one character per step and
 * taps a step. opened taps a step and returns either the class name of the started screen or, when
 * nothing started, the toast text. The test then moves the status from 4 to 6 and then 7 by
 * writing SpUtils and refreshing. Finally it turns cancancel off to see the booking step stop
 * opening.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.content.Intent;

import com.elsavan.education.Host;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.signup.OrderInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.OrderPlaceActivity;
import com.elsavan.education.mvp.ui.activity.signup.SeeInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignAgreeActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignUpTipActivity;
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    private static String opened(int position, MainActivity main) {
        // Clears earlier toasts so a stale message cannot be returned for this tap.
        ShadowToast.reset();
        SignUpTab.tap(main, position);
        Intent i = shadowOf(Host.app()).getNextStartedActivity();
        // With no started activity, the step's answer is read from the toast instead.
        return i == null ? Host.toast() : i.getComponent().getClassName();
    }

    @Test
    public void stepsShowTheStoredStepAndOpenTheirScreens() {
        SignUpTab.student("13900320001", "430102199001011234", "4");
        MainActivity main = SignUpTab.open();
        assertEquals("4", SpUtils.get(main, "signupstatus", ""));
        // One character per step. The single '*' sits at index 3 for status 4 and moves to index 5
        // for status 6 and index 6 for status 7.
        assertEquals("+++*---", SignUpTab.states(main));
        SignUpTab.tap(main, 0);
        Intent tip = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SignUpTipActivity.class.getName(), tip.getComponent().getClassName());
        // The tip screen receives a SignUpProcessBean whose process status is 2.
        assertEquals(2, ((SignUpProcessBean) tip.getSerializableExtra("bean")).getProcessStutas());
        assertEquals(SignAgreeActivity.class.getName(), opened(1, main));
        assertEquals("当前步骤已完成", opened(2, main));
        assertEquals(SubmitVolunteerActivity.class.getName(), opened(3, main));
        assertEquals("请先完成之前的步骤", opened(4, main));
        assertEquals("请先完成之前的步骤", opened(6, main));

        // files given: choosing a place is current
        SpUtils.put(main, "signupstatus", "6");
        // Re-reads the stored status so the step states follow the new value.
        SignUpTab.refresh(main);
        assertEquals("+++++*-", SignUpTab.states(main));
        assertEquals(OrderInfoActivity.class.getName(), opened(5, main));

        // place booked: the booking opens again only while it may be cancelled; the record is open
        SpUtils.put(main, "signupstatus", "7");
        SignUpTab.refresh(main);
        assertEquals("++++++*", SignUpTab.states(main));
        // At status 7 the stored cancancel flag reads "1", which keeps the booking step openable.
        assertEquals("1", SpUtils.get(main, "cancancel", ""));
        assertEquals(OrderPlaceActivity.class.getName(), opened(5, main));
        assertEquals(SeeInfoActivity.class.getName(), opened(6, main));
        SpUtils.put(main, "cancancel", "0");
        // With cancancel at "0" the booking step answers only with a toast.
        assertEquals("当前步骤已完成", opened(5, main));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }
}
