/*
 * Checks the admission-result and exam-score pages opened from the home screen, using a seeded
 * student and the test backend. setUp seeds the student and puts two numbers on its record. Each
 * test then publishes a result, or none, through the backend before opening the page, waits for
 * the asynchronous load and reads the views. With no published record, each page shows a hint and
 * closes once the hint is confirmed.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.app.Activity;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 20 and 21: the admission result and the exam score, once published and before. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private String phone;

    @Before
    public void setUp() {
        Host.backend();
        phone = Fn.student();
        Backend.Student s = Host.backend().student(phone);
        // These two values come back as the first two fields, tvUserNo and tvExamNo, in both
        // result tests, so changing them means changing those expected strings too.
        s.ksh = "2443010000123";
        s.zkzh = "4301000456";
    }

    /**
     * Joins the text of each view with "|" between them and none before the first: views reading
     * A, B and C give "A|B|C", and no ids give an empty string.
     */
    private static String fields(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? "|" : "").append(Host.text(a, id));
        }
        return sb.toString();
    }

    @Test
    public void admissionResultOpensFromHome() {
        Host.backend().result(phone, "offer", "已录取", "湖南大学", "会计学");
        AdmitResultActivity a = Fn.open(Fn.home(), R.id.tvAdmitResult, AdmitResultActivity.class);
        Host.waitFor("result", () -> !Host.text(a, R.id.tvAdmitResult).isEmpty());
        assertEquals("2443010000123|4301000456|李四|已录取|湖南大学|会计学",
                fields(a, R.id.tvUserNo, R.id.tvExamNo, R.id.tvName, R.id.tvAdmitResult, R.id.tvAdmitSchool, R.id.tvAdmitMajor));
        // Only the shape of the update time is checked: four digits, then two-digit month, day,
        // hours, minutes and seconds.
        assertTrue(Host.text(a, R.id.tvUpdateTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void examScoreOpensFromHome() {
        Host.backend().result(phone, "score", "236", "湖南大学", "会计学");
        SearchScoreActivity a = Fn.open(Fn.home(), R.id.tvSearchScore, SearchScoreActivity.class);
        Host.waitFor("score", () -> !Host.text(a, R.id.tvScore).isEmpty());
        assertEquals("成绩查询", Host.text(a, R.id.tvTitle));
        assertEquals("2443010000123|4301000456|李四|236|湖南大学|会计学",
                fields(a, R.id.tvUserNo, R.id.tvExamNo, R.id.tvName, R.id.tvScore, R.id.tvSchool, R.id.tvMajor));
    }

    @Test
    public void unpublishedResultAndScoreAreRefusedAndTheirPagesClose() {
        MainActivity main = Fn.home();
        Activity admit = Fn.open(main, R.id.tvAdmitResult, AdmitResultActivity.class);
        android.widget.TextView hint = Fn.hint();
        assertEquals("暂无录取信息", hint.getText().toString());
        Fn.confirm(hint);
        // Confirming the hint must finish the page; the same MainActivity then opens the score
        // page for the second half.
        assertTrue(admit.isFinishing());

        Activity score = Fn.open(main, R.id.tvSearchScore, SearchScoreActivity.class);
        hint = Fn.hint();
        assertEquals("暂无成绩信息", hint.getText().toString());
        Fn.confirm(hint);
        assertTrue(score.isFinishing());
        // The score view stays empty because nothing was published for this student.
        assertEquals("", Host.text(score, R.id.tvScore));
    }
}
