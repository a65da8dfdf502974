/*
 * Tests the bonus-points form (AddScoreActivity, stored on the backend student as kstz) and the
 * exemption form (ExemptActivity, stored as ms), both opened from the home screen. setUp keeps the
 * phone returned by Fn.student() to look that student up on the backend. Tests either submit and
 * then check the pending status, its color and the stored value, or set a reviewed state on the
 * backend first and check the result text, color and locked controls. Endpoints added to
 * backend.failing fail until the list is cleared in finally.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 22 and 23: apply for bonus points or an exemption, then follow the review. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    /**
     * Key for Host.backend().student(...) in every test.
     */
    private String phone;

    @Before
    public void setUp() {
        Host.backend();
        phone = Fn.student();
    }

    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Resolves a color resource to an ARGB int, the same form getCurrentTextColor returns.
     */
    private static int res(Activity a, int color) {
        return a.getResources().getColor(color);
    }

    /**
     * Index 0–3 picks the radio button; any other index throws ArrayIndexOutOfBoundsException.
     */
    private static RadioButton rb(Activity a, int i) {
        return a.findViewById(new int[]{R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3}[i]);
    }

    @Test
    public void bonusPointsAppliedFromHomeThenPending() {
        AddScoreActivity a = Fn.open(Fn.home(), R.id.tvAddScore, AddScoreActivity.class);
        // Both the type row and the submit row must show before the form counts as loaded.
        Host.waitFor("form", () -> Fn.shown(a, R.id.llSelectType) && Fn.shown(a, R.id.llAddScore));
        assertFalse(Fn.shown(a, R.id.llAddStatus));
        Fn.settled();
        Host.click(a, R.id.tvSelectType);
        Fn.pick(1);
        // Entry 1 reads 少数民族; the backend later stores it as kstz "02".
        assertEquals("少数民族", Host.text(a, R.id.tvSelectType));
        Host.click(a, R.id.tvAddScore);
        Host.waitToast("提交成功");
        // After a successful submit the submit row hides and the status reads pending.
        Host.waitFor("status", () -> "待审核".equals(Host.text(a, R.id.tvAddStatus)) && !Fn.shown(a, R.id.llAddScore));
        assertEquals("少数民族", Host.text(a, R.id.tvAddType));
        assertEquals(res(a, R.color.text_blue_color), color(a, R.id.tvAddStatus));
        assertFalse(Fn.shown(a, R.id.llSelectType));
        assertEquals("02", Host.backend().student(phone).kstz);
    }

    @Test
    public void typeListFailedThenSubmitAsksForAType() {
        // Both type-list requests fail, so no type can be picked on either form.
        Host.backend().failing.add("api/api/basic/getkstz");
        Host.backend().failing.add("api/api/basic/getmslx");
        try {
            MainActivity main = Fn.home();
            AddScoreActivity a = Fn.open(main, R.id.tvAddScore, AddScoreActivity.class);
            Host.waitFor("form", () -> Fn.shown(a, R.id.llAddScore));
            Fn.settled();
            Host.click(a, R.id.tvAddScore);
            Host.waitToast("请选择加分类型");
            Fn.run(1100);
            ExemptActivity b = Fn.open(main, R.id.tvExempt, ExemptActivity.class);
            Host.waitFor("form", () -> Fn.shown(b, R.id.llExempt));
            Fn.settled();
            Host.click(b, R.id.tvExempt);
            Host.waitToast("请选择免试类型");
            // Both values stay "00" and "0", so neither refused submit changed the student.
            assertEquals("00|0", Host.backend().student(phone).kstz + "|" + Host.backend().student(phone).ms);
        } finally {
            // Cleared in finally so the failing endpoints never leak into another test.
            Host.backend().failing.clear();
        }
    }

    @Test
    public void reviewedBonusPointsStayLockedAndShowTheResult() {
        Backend.Student s = Host.backend().student(phone);
        // Type "03" and a rejected review ("-1") are set on the backend, so the screen opens
        // already reviewed with nothing submitted.
        s.kstz = "03";
        Host.backend().review(phone, "kstz", "-1", "");
        MainActivity main = Fn.home();
        AddScoreActivity a = Fn.open(main, R.id.tvAddScore, AddScoreActivity.class);
        Host.waitFor("status", () -> "退役军人".equals(Host.text(a, R.id.tvAddType)));
        assertEquals("审核不通过", Host.text(a, R.id.tvAddStatus));
        assertEquals(res(a, R.color.red_hint_color), color(a, R.id.tvAddStatus));
        assertFalse(Fn.shown(a, R.id.llAddScore));

        // The review is changed to passed; a new AddScoreActivity must show it in main blue.
        Host.backend().review(phone, "kstz", "1", "");
        Fn.run(1100);
        AddScoreActivity b = Fn.open(main, R.id.tvAddScore, AddScoreActivity.class);
        Host.waitFor("status", () -> "审核通过".equals(Host.text(b, R.id.tvAddStatus)));
        assertEquals(res(b, R.color.main_blue_color), color(b, R.id.tvAddStatus));
    }

    @Test
    public void exemptionAppliedFromHomeThenLocked() {
        ExemptActivity a = Fn.open(Fn.home(), R.id.tvExempt, ExemptActivity.class);
        // The fourth button's text appears only once the type list has loaded.
        Host.waitFor("form", () -> Fn.shown(a, R.id.llExempt) && "全国技术能手".equals(rb(a, 3).getText().toString()));
        assertEquals("获得高级专业技术职务|全国劳动模范|奥运会获奖运动员", rb(a, 0).getText() + "|" + rb(a, 1).getText() + "|" + rb(a, 2).getText());
        Host.click(a, R.id.rb3);
        Host.click(a, R.id.tvExempt);
        Host.waitToast("提交成功");
        Host.waitFor("status", () -> "待审核".equals(Host.text(a, R.id.tvExemptStatus)) && Fn.shown(a, R.id.llExemptStatus));
        // Button index 3 is stored as "4", and below ms "1" checks index 0: the stored value is
        // the index plus one.
        assertEquals("4", Host.backend().student(phone).ms);
        assertFalse(Fn.shown(a, R.id.llExempt));
        assertEquals(res(a, R.color.text_blue_color), color(a, R.id.tvExemptStatus));
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3, rb(a, i).isChecked());
            // After submitting, only the chosen button stays checked and none can be clicked.
            assertFalse(rb(a, i).isClickable());
        }
    }

    @Test
    public void reviewedExemptionShowsTheResultWithTheTypeLocked() {
        Backend.Student s = Host.backend().student(phone);
        s.ms = "1";
        Host.backend().review(phone, "ms", "1", "");
        ExemptActivity a = Fn.open(Fn.home(), R.id.tvExempt, ExemptActivity.class);
        Host.waitFor("status", () -> "审核通过".equals(Host.text(a, R.id.tvExemptStatus)));
        assertEquals(res(a, R.color.main_blue_color), color(a, R.id.tvExemptStatus));
        assertTrue(rb(a, 0).isChecked());
        assertFalse(rb(a, 1).isChecked() || rb(a, 1).isClickable());
        assertFalse(Fn.shown(a, R.id.llExempt));

        // Rejected with a reason; a new screen shows the status in red.
        Host.backend().review(phone, "ms", "-1", "材料不全");
        ExemptActivity b = Fn.open(Fn.home(), R.id.tvExempt, ExemptActivity.class);
        Host.waitFor("status", () -> "审核不通过".equals(Host.text(b, R.id.tvExemptStatus)));
        assertEquals(res(b, R.color.red_hint_color), color(b, R.id.tvExemptStatus));
    }
}
