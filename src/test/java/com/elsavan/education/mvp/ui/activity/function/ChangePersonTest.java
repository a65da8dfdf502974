/*
 * Tests the personal-data change screen, an eight-row list, and the request list behind it. Rows
 * are reached through ChangeVolunteerTest.row and texts: text rows are edited in etContent, while
 * choice rows are tapped on tvContent and answered with Host.pick. Apply is enabled only once a
 * value has changed, checks the rows in order on submit, and the resulting request appears in
 * PersonListActivity with its status, changed fields, log and cancel action. The scroll test
 * overrides the class's 800 dp screen height with 300 dp so that rows leave the screen.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

import static com.elsavan.education.mvp.ui.activity.function.ChangeVolunteerTest.row;
import static com.elsavan.education.mvp.ui.activity.function.ChangeVolunteerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 30: change personal data by a work order, and its request list. Rows: 姓名 证件号码 性别 民族 出生日期 政治面貌 通讯地址 邮政编码. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChangePersonTest {

    /**
     * Adds a student with a fixed name and ID number and logs in, returning the backend record so
     * a test can fill bm fields before the screen loads.
     */
    private static Backend.Student login(String phone) {
        Backend.Student s = Host.backend().addStudent(phone, "Abc12345", "吴十", "430102199909091231");
        Host.login(phone, "Abc12345");
        return s;
    }

    private static ChangePersonActivity loaded(ChangePersonActivity a) {
        // Waits until the adapter holds all eight rows; returns the activity for chaining.
        Host.waitFor("rows", () -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 8);
        return a;
    }

    /**
     * Sets text straight on the row's EditText, as typing would.
     */
    private static void edit(Activity a, int row, String text) {
        ((TextView) row(a, row).findViewById(R.id.etContent)).setText(text);
    }

    private static void tap(Activity a, int row) {
        // Taps the choice text, then lets the looper run so the picker the tap opens is showing
        // before Host.pick.
        row(a, row).findViewById(R.id.tvContent).performClick();
        Host.idle(0);
    }

    @Test
    public void fromHomeChangeNameAndNationThenSeeTheRequest() {
        Backend.Student s = login("13800003001");
        // Fills political status, address and postcode so that a submit changing only name and
        // nation passes the in-order checks.
        s.bm.put("zzmmdm", "13");
        s.bm.put("txdz", "长沙市岳麓区麓山南路100号");
        s.bm.put("yzbm", "410000");
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main, R.id.tvChangePerson);
        ChangePersonActivity a = loaded((ChangePersonActivity) Host.next(ChangePersonActivity.class));
        assertEquals("姓名 | 吴十", texts(row(a, 0), R.id.tvTitle, R.id.etContent));
        assertEquals("民族 | 汉族", texts(row(a, 3), R.id.tvTitle, R.id.tvContent));
        // Disabled while every row still holds its loaded value.
        assertFalse(a.findViewById(R.id.tvApply).isEnabled());
        edit(a, 0, "吴拾");
        assertTrue(a.findViewById(R.id.tvApply).isEnabled());
        tap(a, 3);
        Host.pick("回族");
        assertEquals("回族", texts(row(a, 3), R.id.tvContent));
        Host.click(a, R.id.tvApply);
        Host.waitToast("提交成功");
        // Disabled again after a successful submit.
        assertFalse(a.findViewById(R.id.tvApply).isEnabled());

        Host.click(a, R.id.tvRight);
        PersonListActivity list = (PersonListActivity) Host.next(PersonListActivity.class);
        assertEquals("申请记录", Host.text(list, R.id.tvTitle));
        View card = row(list, 0);
        assertEquals("审核中", texts(card, R.id.tvStatus));
        // Header cells first, then a field, old value and new value for each changed row.
        assertEquals("修改项 | 原值 | 新值 | 姓名 | 吴十 | 吴拾 | 民族 | 汉族 | 回族", Host.texts(card.findViewById(R.id.rv), new StringBuilder()).toString());
    }

    @Test
    public void lockedFieldMissingValuesAndServerRefusals() {
        login("13800003002");
        ChangePersonActivity a = loaded(Host.start(ChangePersonActivity.class));
        // Row 1, the ID number, refuses edits.
        tap(a, 1);
        Host.waitToast("此项不可修改");
        tap(a, 4);
        // Year, month and day columns; day "9" is shown as "09".
        Host.pick("1999", "10", "9");
        assertEquals("1999-10-09", texts(row(a, 4), R.id.tvContent));
        // Every row must hold a value, checked in order; this student never gave them.
        Host.click(a, R.id.tvApply);
        // This student has no political status, address or postcode, so each submit stops at the
        // first missing one.
        Host.waitToast("请选择政治面貌");
        tap(a, 5);
        Host.pick("群众");
        Host.click(a, R.id.tvApply);
        Host.waitToast("请输入通讯地址");
        edit(a, 6, "长沙市芙蓉区五一大道200号");
        // Four digits are refused here; six digits pass below.
        edit(a, 7, "4100");
        Host.click(a, R.id.tvApply);
        Host.waitToast("邮政编码格式不正确");
        edit(a, 7, "410000");
        Host.click(a, R.id.tvApply);
        Host.waitToast("提交成功");
        edit(a, 7, "410001");
        Host.click(a, R.id.tvApply);
        // A second request while the first is under review is refused.
        Host.waitToast("已有审核中的信息修改申请");
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void scrolledRowsKeepTheirOwnValues() {
        Backend.Student s = login("13800003004");
        s.bm.put("txdz", "长沙市岳麓区麓山南路100号");
        s.bm.put("yzbm", "410000");
        ChangePersonActivity a = loaded(Host.start(ChangePersonActivity.class));
        edit(a, 0, "吴拾");
        // Rows scrolled out and back, as a finger does, are rebound in recycled views.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < 80; i++) {
            // 40 steps of 20 px down, then 40 of 20 px up, ending back at the top.
            rv.scrollBy(0, i < 40 ? 20 : -20);
        }
        // Each row must show its own value after rebinding, not text left over from a recycled
        // view.
        assertEquals("吴拾", texts(row(a, 0), R.id.etContent));
        assertEquals("长沙市岳麓区麓山南路100号", texts(row(a, 6), R.id.etContent));
        assertEquals("410000", texts(row(a, 7), R.id.etContent));
    }

    @Test
    public void requestListIsEmptyThenCancelAndLog() {
        login("13800003003");
        PersonListActivity list = Host.start(PersonListActivity.class);
        Host.settle();
        // A new student starts with no requests.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ChangePersonActivity a = loaded(Host.start(ChangePersonActivity.class));
        // Name and nation come loaded; gender, political status, address and postcode are set so
        // the submit passes.
        tap(a, 2);
        Host.pick("女");
        tap(a, 5);
        Host.pick("共青团员");
        edit(a, 6, "株洲市天元区长江北路300号");
        edit(a, 7, "412000");
        Host.click(a, R.id.tvApply);
        Host.waitToast("提交成功");

        // Started again after the submit so the list loads the new request.
        list = Host.start(PersonListActivity.class);
        View card = row(list, 0);
        card.findViewById(R.id.tvLog).performClick();
        LogListActivity log = (LogListActivity) Host.next(LogListActivity.class);
        assertEquals("审核日志", Host.text(log, R.id.tvPageTitle));
        // The log's first entry names the student and the submit action.
        assertEquals("吴十 | 提交申请", texts(row(log, 0), R.id.tvName, R.id.tvStatus));
        card.findViewById(R.id.tvCancel).performClick();
        Host.waitToast("撤销成功");
        // list was reassigned earlier, so the lambda needs this effectively final copy.
        PersonListActivity shown = list;
        Host.waitFor("cancelled", () -> "已撤销".equals(texts(row(shown, 0), R.id.tvStatus)));
    }
}
