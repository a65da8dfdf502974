/*
 * Checks the read-only summary page for a student at step "7". It covers the record loaded from
 * the backend: person, choices, files section, and the booked place with its contact. It also
 * checks that a reply arriving after the page is destroyed shows nothing. The button only closes
 * the page.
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeeInfoTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** The complete record: person, study, contact, choices, files and the booked place with its contact. */
    @Test
    public void showsTheCompleteRecord() {
        Backend.Student s = SignUpSeed.student("13940000001", "110101199001011237", "1", "7");
        SignUpSeed.files(s);
        // These three codes pick the city and the booked place; changing them changes the expected
        // place, address and contact below.
        s.jzzqx = "4301";
        s.szdm = "4301";
        s.bmddm = "430102";
        SeeInfoActivity a = Host.start(SeeInfoActivity.class);
        Host.waitFor("record", () -> "李四".equals(Host.text(a, R.id.tvName)));
        assertEquals("男", Host.text(a, R.id.tvSex));
        assertEquals("110101199001011237", Host.text(a, R.id.tvIdNo));
        assertEquals("湖南大学", Host.text(a, R.id.tvSch));
        assertEquals("13940000001", Host.text(a, R.id.tvUserPhone));
        assertEquals("长沙市岳麓区麓山路100号", Host.text(a, R.id.tvAdress));
        assertEquals("统一考试", Host.text(a, R.id.tvStuType));
        assertEquals("经济学", Host.text(a, R.id.tvMajor));
        assertEquals("长沙函授站", Host.text(a, R.id.tvTeach));
        // With this seed, llExemptTitle stays hidden, the graduation section shows and the no-file
        // section is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.llExemptTitle).getVisibility());
        assertEquals("居住证", Host.text(a, R.id.tvProveType));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGraduate).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llNoFile).getVisibility());
        assertEquals("长沙市", Host.text(a, R.id.tvLocation));
        assertEquals("长沙市", Host.text(a, R.id.tvCity));
        assertEquals("长沙市第二报名确认点", Host.text(a, R.id.tvPlace));
        assertEquals("长沙市芙蓉区五一大道2号", Host.text(a, R.id.tvOrderAdress));
        assertEquals("王老师", Host.text(a, R.id.tvContact));
        assertEquals("0731-88880002", Host.text(a, R.id.tvPhone));
        Host.click(a, R.id.tvBtn);
        assertTrue(a.isFinishing());
    }

    /** Closed before the record arrives: the late reply touches no view and shows nothing. */
    @Test
    public void closedBeforeTheRecordArrives() {
        // This student has files seeded as in the first test, so the reply would fill the same
        // views if the page were still alive.
        SignUpSeed.files(SignUpSeed.student("13940000002", "110101199001011237", "1", "7"));
        ShadowToast.reset();
        synchronized (Host.backend()) { // the backend answers once the screen is closed
            Robolectric.buildActivity(SeeInfoActivity.class).setup().pause().stop().destroy();
        }
        // settle runs what was queued once the lock was released; nothing may be shown as a toast.
        Host.settle();
        assertNull(Host.toast());
    }
}
