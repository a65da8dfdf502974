/*
 * Drives the volunteer-change screens under Robolectric against the test backend. Each test seeds
 * a student with stored choices, opens ChangeVolunteerActivity, moves between its current-choices
 * tab and its edit tab, and checks the picker rules, the SMS-code dialog and the toasts. Submitted
 * requests are then read back on VolunteerListActivity and their review history on
 * LogListActivity. The submit helper makes requests straight over HTTP, so a list can hold several
 * requests, one of them already reviewed, without going through the form. The helpers tab and row
 * poll until a fragment view or a list row exists before returning it.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.fragments.ChangeVolunteerFragment;
import com.elsavan.education.mvp.ui.fragments.NowVolunteerFragment;
import com.elsavan.education.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 29: change the volunteer choices by a work order; its request list, cancel and review log. */
@RunWith(RobolectricTestRunner.class)
public class ChangeVolunteerTest {

    /**
     * Returns the view of the first fragment of the given class that has already created its view.
     * The check returns null until such a view exists, and the class's simple name labels the
     * wait.
     */
    private static View tab(ChangeVolunteerActivity a, Class<? extends Fragment> cls) {
        return Host.waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) return f.getView();
            }
            return null;
        });
    }

    /**
     * Clicks the view with the given id inside root, then calls Host.idle(0) so that work posted
     * by the click can run before the caller checks its effects.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(0);
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException; an id missing from root
     * gives a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The edit tab, with the current choices loaded into it. */
    private static View editTab(ChangeVolunteerActivity a) {
        ((TabLayout) a.findViewById(R.id.tl)).getTabAt(1).select();
        // Selecting tab index 1 brings up the edit fragment. Waiting until the major shows the
        // seeded 经济学 means the stored choices are in the form before any pick is made.
        View edit = tab(a, ChangeVolunteerFragment.class);
        Host.waitFor("choices", () -> "经济学".equals(text(edit, R.id.tvMajor)));
        Host.settle();
        return edit;
    }

    /**
     * Returns a six-digit code that always differs from the real one: 000000, or 111111 when the
     * real code is itself 000000.
     */
    private static String other(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Follows the full path from the home page. The current tab shows the seeded choices, and the
     * edit tab enables apply only after a change. A wrong SMS code is rejected, and the right one
     * submits a request that the list then shows as under review.
     */
    @Test
    public void fromHomeChangeSchoolAndMajorWithSmsCheck() {
        CollectVolunteerTest.withChoices("13800002901");
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main, R.id.tvChangeVolunteer);
        ChangeVolunteerActivity a = (ChangeVolunteerActivity) Host.next(ChangeVolunteerActivity.class);
        View now = tab(a, NowVolunteerFragment.class);
        // Waiting for the school name ensures the texts compared below come from the loaded
        // choices.
        Host.waitFor("current", () -> "湘潭大学".equals(text(now, R.id.tvSch)));
        assertEquals("当前志愿 | 文化程度 | 大学专科 | 报考层次 | 专科起点升本科 | 报考科类 | 经济管理类 | 外语语种 | 英语"
                + " | 报考院校 | 湘潭大学 | 报考专业 | 经济学", Host.texts(now, new StringBuilder()).toString());
        // The top-right button, which opens the request list, is hidden on the current tab and
        // shown on the edit tab.
        assertEquals(View.GONE, a.findViewById(R.id.tvRight).getVisibility());

        View edit = editTab(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvRight).getVisibility());
        // Apply starts disabled while the form holds the stored choices; picking another school
        // enables it.
        assertFalse(edit.findViewById(R.id.tvApply).isEnabled());
        tap(edit, R.id.tvSch);
        Host.pick("中南林业科技大学");
        // Changing the school clears the major, so an immediate apply is refused with the
        // select-major toast.
        assertEquals("", text(edit, R.id.tvMajor));
        assertTrue(edit.findViewById(R.id.tvApply).isEnabled());
        tap(edit, R.id.tvApply);
        Host.waitToast("请选择报考专业");
        tap(edit, R.id.tvMajor);
        Host.pick("会计学");

        tap(edit, R.id.tvApply);
        // The latest dialog is the SMS-code dialog that apply opened. Its text hides the middle
        // four digits of the phone number.
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("短信验证码将发送至手机号\n138****2901", ((TextView) code.findViewById(R.id.tvContent)).getText().toString());
        code.findViewById(R.id.btnCode).performClick();
        Host.waitToast("验证码已发送, 请注意查收");
        // After a code is sent, the send button shows a 60-second countdown.
        assertEquals("60秒后重发", ((TextView) code.findViewById(R.id.btnCode)).getText().toString());
        String sms = Host.backend().lastSms("13800002901");
        ((TextView) code.findViewById(R.id.etCode)).setText(other(sms));
        code.findViewById(R.id.tvEnsure).performClick();
        Host.waitToast("验证码错误或已失效");
        // Tapping apply again after the wrong code leaves the same dialog showing, so the right
        // code can be typed into it.
        tap(edit, R.id.tvApply);
        assertTrue(code.isShowing());
        ((TextView) code.findViewById(R.id.etCode)).setText(sms);
        code.findViewById(R.id.tvEnsure).performClick();
        Host.waitToast("提交成功");
        assertFalse(edit.findViewById(R.id.tvApply).isEnabled());

        Host.click(a, R.id.tvRight);
        VolunteerListActivity list = (VolunteerListActivity) Host.next(VolunteerListActivity.class);
        // Row 0 holds the newest request. Its old and new school and major are joined so both
        // sides are checked in one comparison.
        View row = row(list, 0);
        assertEquals("审核中", text(row, R.id.tvStatus));
        assertEquals("湘潭大学 经济学 中南林业科技大学 会计学", text(row, R.id.tvSchoolOld) + " " + text(row, R.id.tvMajorOld)
                + " " + text(row, R.id.tvSchool) + " " + text(row, R.id.tvMajor));
    }

    /**
     * Checks the cascade rules of the pickers. A new education clears level, subject, school and
     * major but keeps the language, and each picker or apply is refused while a field above it is
     * empty.
     */
    @Test
    public void pickerRulesAndMissingChoices() {
        CollectVolunteerTest.withChoices("13800002902");
        ChangeVolunteerActivity a = Host.start(ChangeVolunteerActivity.class);
        View edit = editTab(a);
        // A new education clears everything below it; 专科起点升本科 needs a college education.
        tap(edit, R.id.tvEdu);
        Host.pick("高中");
        assertEquals("高中|||||英语|", text(edit, R.id.tvEdu) + "|" + text(edit, R.id.tvLevel) + "|" + text(edit, R.id.tvSubject)
                + "|" + text(edit, R.id.tvSch) + "|" + text(edit, R.id.tvMajor) + "|" + text(edit, R.id.tvLanguage) + "|");
        tap(edit, R.id.tvLevel);
        Host.pick("专科起点升本科");
        Host.waitToast("不符合条件");
        assertEquals("", text(edit, R.id.tvLevel));
        tap(edit, R.id.tvSubject);
        Host.waitToast("请先选择报考层次");
        tap(edit, R.id.tvApply);
        Host.waitToast("请选择报考层次");
        tap(edit, R.id.tvLevel);
        Host.pick("高中起点升本科");
        tap(edit, R.id.tvSch);
        Host.waitToast("请先选择报考科类");
        tap(edit, R.id.tvSubject);
        Host.pick("理科");
        tap(edit, R.id.tvApply);
        Host.waitToast("请选择报考院校");
    }

    /**
     * A logged-in student with no stored choices is refused by the change screen with a toast, and
     * the request list loads with no items.
     */
    @Test
    public void noChoicesYetIsRefusedAndTheListIsEmpty() {
        Host.backend().addStudent("13800002903", "Abc12345", "周九", "430102199808081234");
        Host.login("13800002903", "Abc12345");
        Host.start(ChangeVolunteerActivity.class);
        Host.waitToast("尚未提交志愿信息");
        VolunteerListActivity list = Host.start(VolunteerListActivity.class);
        Host.settle();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Makes two requests over HTTP and reviews the first as refused between them. It then checks
     * the list order, the refused request's review log, pull to refresh on both lists, and that
     * only the pending request can be cancelled.
     */
    @Test
    public void requestListCancelAndReviewLog() {
        CollectVolunteerTest.withChoices("13800002904");
        submit("13800002904", "10538", "120203");
        // Reads the work-order number (gdbh) from the first item of the Response array. At this
        // point that is the only request, and it is the one the review below refuses.
        String refused = com.google.gson.JsonParser.parseString(Host.http("api/api/WorkOrder/GetZhiYuanWorkOrderList",
                (String) SpUtils.get(Host.app(), "Authorization", ""), null)).getAsJsonObject().getAsJsonArray("Response")
                .get(0).getAsJsonObject().get("gdbh").getAsString();
        Host.backend().review("13800002904", refused, "-1", "院校计划已满");
        // The second request takes row 0 and pushes the refused one to row 1, so the list shows
        // the newest request first.
        submit("13800002904", "10538", "120203");
        VolunteerListActivity list = Host.start(VolunteerListActivity.class);
        assertEquals("审核中", text(row(list, 0), R.id.tvStatus));
        View done = row(list, 1);
        assertEquals("审核不通过|" + refused, text(done, R.id.tvStatus) + "|" + text(done, R.id.tvNo));

        done.findViewById(R.id.tvLog).performClick();
        LogListActivity log = (LogListActivity) Host.next(LogListActivity.class);
        // The log lists the applicant's submission first, then the reviewer's refusal with its
        // reason.
        assertEquals("孙八 | 提交申请", texts(row(log, 0), R.id.tvName, R.id.tvStatus));
        assertEquals("审核员 | 审核不通过 | 院校计划已满", texts(row(log, 1), R.id.tvName, R.id.tvStatus, R.id.tvContent));
        // While a pull to refresh is pending the emptied lists show no row.
        assertEquals(0, Fn.rowsWhileRefreshing(log.findViewById(R.id.refreshLayout), log.findViewById(R.id.recyclerView)));
        // After the reload, the log shows the same first row again.
        assertEquals("孙八 | 提交申请", texts(row(log, 0), R.id.tvName, R.id.tvStatus));

        // A reviewed request cannot be cancelled. The pending one at row 0 can be, and its status
        // then turns to cancelled.
        done.findViewById(R.id.tvCancel).performClick();
        Host.waitToast("该申请已审核，不能撤销");
        row(list, 0).findViewById(R.id.tvCancel).performClick();
        Host.waitToast("撤销成功");
        Host.waitFor("cancelled", () -> "已撤销".equals(text(row(list, 0), R.id.tvStatus)));
        // rowsWhileRefreshing holds the backend's lock while it pulls the list down, so the reload
        // stays unanswered and the rows are counted while the list is empty. It returns only after
        // items are back, so row 0 can be read again below.
        assertEquals(0, Fn.rowsWhileRefreshing(list.findViewById(R.id.refreshLayout), list.findViewById(R.id.recyclerView)));
        assertEquals("已撤销", text(row(list, 0), R.id.tvStatus));
    }

    /**
     * Even when the request for the phone number fails, apply still opens the code dialog, and
     * sending a code still works.
     */
    @Test
    public void applyAsksForTheCodeAfterThePhoneRequestFailed() {
        CollectVolunteerTest.withChoices("13800002905");
        Host.backend().failing.add("api/api/workorder/getmobilenumber");
        try {
            ChangeVolunteerActivity a = Host.start(ChangeVolunteerActivity.class);
            View edit = editTab(a);
            tap(edit, R.id.tvSch);
            Host.pick("中南林业科技大学");
            tap(edit, R.id.tvMajor);
            Host.pick("会计学");
            tap(edit, R.id.tvApply);
            Dialog code = ShadowDialog.getLatestDialog();
            assertTrue(code.isShowing());
            code.findViewById(R.id.btnCode).performClick();
            Host.waitToast("验证码已发送, 请注意查收");
        } finally {
            // Clearing the failing routes in finally means a failed assertion does not leave the
            // phone-number request broken for later tests.
            Host.backend().failing.clear();
        }
    }

    /** Submits a change of school and major over HTTP, as the edit tab does (SMS code, check, work order). */
    private static void submit(String phone, String yxdm, String zydm) {
        // Sends three calls with the token saved at login as the Authorization header, in this
        // order: send a code, verify the code the backend recorded for the phone, then submit the
        // work order. The body sets education, level, subject and language to the same codes the
        // seeded student holds, so only the school and major change.
        String auth = (String) SpUtils.get(Host.app(), "Authorization", "");
        Host.http("api/api/WorkOrder/SendMobileVerifyCode", auth, null);
        Host.http("api/api/WorkOrder/VerifyMobileVerifyCode?code=" + Host.backend().lastSms(phone), auth, null);
        String r = Host.http("api/api/WorkOrder/SubmitZhiYuanWorkOrder", auth, "{\"whcddm\":\"6\",\"ccdm\":\"1\",\"kldm\":\"1\","
                + "\"wyyzdm\":\"1\",\"yxdm\":\"" + yxdm + "\",\"zydm\":\"" + zydm + "\"}");
        // Passing r as the assertion message shows the server's reply when the submit fails.
        assertTrue(r, r.contains("提交成功"));
    }

    /** Row i of the screen's list, once it shows. */
    static View row(android.app.Activity a, int i) {
        // Each try scrolls position i into view and lets the looper run, because RecyclerView
        // binds a holder only for laid-out positions. The check stays null until a holder for i
        // exists.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return Host.waitFor("row " + i, () -> {
            rv.scrollToPosition(i);
            Host.idle(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            return h == null ? null : h.itemView;
        });
    }

    /**
     * Joins the texts of the given ids with " | " between them; with no ids the result is an empty
     * string.
     */
    static String texts(View row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? " | " : "").append(text(row, id));
        }
        return sb.toString();
    }
}
