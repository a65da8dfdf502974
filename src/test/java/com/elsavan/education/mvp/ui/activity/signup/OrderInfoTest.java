/*
 * Checks the page that shows a student's sign-up record before a place is booked. It covers the
 * record loaded from the backend, the files section chosen by the seeded data, the confirm
 * button's 5-second wait, and a reply that arrives after the page is gone. Students are seeded
 * through SignUpSeed, with files added only where a test needs them.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;

import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** The whole record is shown; the confirm button waits login's t3 (5 s), then leads to the place. */
    @Test
    public void showsTheRecordAndConfirmsAfterTheWait() {
        Backend.Student s = SignUpSeed.student("13937000001", "110101199001011237", "1", "6");
        SignUpSeed.files(s);
        OrderInfoActivity a = Host.start(OrderInfoActivity.class);
        Host.waitFor("record", () -> "李四".equals(Host.text(a, R.id.tvName)));
        assertEquals("居民身份证", Host.text(a, R.id.tvIdType));
        assertEquals("大学专科", Host.text(a, R.id.tvEdu));
        assertEquals("专科起点升本科", Host.text(a, R.id.tvLevel));
        assertEquals("经济学", Host.text(a, R.id.tvMajor));
        assertEquals("居住证", Host.text(a, R.id.tvProveType));
        // The seeded files give the graduation section but not the work section.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGraduate).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llWork).getVisibility());

        assertTrue(Host.text(a, R.id.tvBtn).startsWith("请核实各项信息"));
        assertFalse(a.findViewById(R.id.tvBtn).isEnabled());
        // After 4 seconds the button is still disabled; one more second, 5 in total, enables it
        // and changes its text to the confirm word.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(a.findViewById(R.id.tvBtn).isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.findViewById(R.id.tvBtn).isEnabled());
        assertEquals("确认", Host.text(a, R.id.tvBtn));
        Host.click(a, R.id.tvBtn);
        Host.next(OrderPlaceActivity.class);
        assertTrue(a.isFinishing());
    }

    /** A local student of a level with no certificate to give sees that no files are needed. */
    @Test
    public void saysSoWhenNoFilesAreNeeded() {
        Backend.Student s = SignUpSeed.student("13937000002", "430102199001011232", "1", "6");
        // Only the stored ccdm changes and no files are seeded; together with the 43 number, this
        // leaves no proof or graduation file asked for.
        s.zy.put("ccdm", "5");
        OrderInfoActivity a = Host.start(OrderInfoActivity.class);
        Host.waitFor("record", () -> "李四".equals(Host.text(a, R.id.tvName)));
        assertEquals(View.GONE, a.findViewById(R.id.llProve).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llGraduate).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llNoFile).getVisibility());
    }

    /** Closed before the record arrives: the late reply touches no view and shows nothing. */
    @Test
    public void closedBeforeTheRecordArrives() {
        SignUpSeed.files(SignUpSeed.student("13937000003", "110101199001011237", "1", "6"));
        ShadowToast.reset();
        synchronized (Host.backend()) { // the backend answers once the screen is closed
            Robolectric.buildActivity(OrderInfoActivity.class).setup().pause().stop().destroy();
        }
        // settle lets the queued reply run after the page is destroyed; no toast may come from it.
        Host.settle();
        assertNull(Host.toast());
    }
}
