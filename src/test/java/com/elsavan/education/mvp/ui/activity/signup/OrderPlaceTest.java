/*
 * Drives the place-booking page. open starts it, waits for the booking info and settles pending
 * work, so each test reads a fully loaded page. Booking writes the step, the booked place code and
 * the saved signupstatus together, and cancelling rolls all three back. An assigned place or a
 * confirmed booking locks the page.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderPlaceTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    private static OrderPlaceActivity open() {
        OrderPlaceActivity a = Host.start(OrderPlaceActivity.class);
        Host.waitFor("booking info", () -> "李四".equals(Host.text(a, R.id.tvName)));
        SignUpSeed.settle();
        return a;
    }

    /** City, then place (with its details and the city's notices), booked; booked again it can only be cancelled. */
    @Test
    public void booksAPlaceOfACityThenCancels() {
        Backend.Student s = SignUpSeed.student("13938000001", "110101199001011237", "1", "6");
        s.bm.put("zjlxdm", "2"); // a travel permit: no face check
        s.jzzqx = "4302";
        OrderPlaceActivity a = open();
        // The location comes from the seeded jzzqx "4302", so the city name shown here depends on
        // it.
        assertEquals("株洲市", Host.text(a, R.id.tvLocation));
        // With no city chosen, the button gives one toast, and the place picker refuses to open
        // until a city is picked.
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请选择市州");
        Host.click(a, R.id.tvPlace);
        Host.waitToast("请先选择市州");

        Host.click(a, R.id.tvCity);
        SignUpSeed.pick("长沙市");
        RecyclerView rv = a.findViewById(R.id.rv);
        // Picking a city loads its notices into the list; the seed gives this city one.
        Host.waitFor("city notices", () -> rv.getAdapter().getItemCount() == 1);
        Host.click(a, R.id.tvBtn);
        Host.waitToast("请选择地点");
        Host.click(a, R.id.tvPlace);
        SignUpSeed.pick("长沙市第一报名确认点");
        Host.waitFor("place details", () -> !Host.text(a, R.id.tvNum).isEmpty());
        // The remaining count is kept so the reopened page can be checked for exactly one fewer
        // after this booking.
        int left = Integer.parseInt(Host.text(a, R.id.tvNum));
        assertEquals("长沙市岳麓区麓山南路1号", Host.text(a, R.id.tvAdress));
        assertEquals("李老师", Host.text(a, R.id.tvContact));
        assertEquals("0731-88880001", Host.text(a, R.id.tvPhone));

        Host.click(a, R.id.tvBtn);
        assertTrue(SignUpSeed.confirmHint().startsWith("预约成功"));
        Host.next(SeeInfoActivity.class);
        // Booking moves step from "6" to "7", stores the place code, and copies the step into the
        // saved signupstatus.
        assertEquals("7", s.step);
        assertEquals("430101", s.bmddm);
        assertEquals("7", SpUtils.get(a, "signupstatus", ""));

        OrderPlaceActivity b = open();
        Host.waitFor("booked place", () -> String.valueOf(left - 1).equals(Host.text(b, R.id.tvNum)));
        assertEquals("长沙市", Host.text(b, R.id.tvCity));
        // A booked page offers only cancel; changing the city is refused until the booking is
        // cancelled.
        assertEquals("取消选择", Host.text(b, R.id.tvBtn));
        Host.click(b, R.id.tvCity);
        Host.waitToast("请先取消选择");
        Host.click(b, R.id.tvBtn);
        Host.waitFor("cancelled", b::isFinishing);
        // Cancelling restores step "6", clears the place code to an empty string and finishes the
        // page.
        assertEquals("6", s.step);
        assertEquals("", s.bmddm);
        assertEquals("6", SpUtils.get(b, "signupstatus", ""));
    }

    /** A place the office assigned cannot be changed; once confirmed on site the booking cannot be cancelled. */
    @Test
    public void assignedPlaceIsLockedAndConfirmedBookingStays() {
        Backend.Student s = SignUpSeed.student("13938000002", "110101199001011237", "1", "6");
        s.bm.put("zjlxdm", "2");
        s.szdm = "4303";
        s.bmddm = "430301";
        OrderPlaceActivity a = open();
        // The seeded szdm and bmddm give an assigned place, which loads without any pick.
        Host.waitFor("assigned place", () -> !Host.text(a, R.id.tvNum).isEmpty());
        assertEquals("湘潭市报名确认点", Host.text(a, R.id.tvPlace));
        Host.click(a, R.id.tvCity);
        Host.waitToast("已指定报名确认点,不允许修改");
        Host.click(a, R.id.tvBtn);
        SignUpSeed.confirmHint();
        assertEquals("7", s.step);

        // Setting confirmed on the record makes the next cancel tap refused, leaving the step and
        // the place unchanged.
        s.confirmed = true;
        OrderPlaceActivity b = open();
        Host.click(b, R.id.tvBtn);
        Host.waitToast("已完成现场确认，不能取消");
        assertEquals("7", s.step);
        assertEquals("430301", s.bmddm);
    }
}
