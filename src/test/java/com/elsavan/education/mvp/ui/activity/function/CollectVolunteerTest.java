/*
 * Checks the collection-round volunteer page, which shows a student's regular choices, admission
 * status and open collection plans in an expandable list of three groups. withChoices seeds a
 * logged-in student with stored choices, and ChangeVolunteerTest uses it for its setup too. A
 * student not yet admitted sees two open plans; an admitted one sees none.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.widget.ExpandableListView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job 28: the collection-round volunteers page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CollectVolunteerTest {

    /** A student who has applied for 专科起点升本科, 湘潭大学, 经济学, logged in. */
    static Backend.Student withChoices(String phone) {
        Backend.Student s = Host.backend().addStudent(phone, "Abc12345", "孙八", "430102199707071232");
        s.bm.put("whcddm", "6");
        // Keys and values alternate in this array, so the loop steps by two. An odd length would
        // throw ArrayIndexOutOfBoundsException.
        String[] zy = {"zslbdm", "1", "ccdm", "1", "kldm", "1", "wyyzdm", "1", "yxdm", "10530", "zydm", "020101", "hszmc", "湘潭函授站"};
        for (int i = 0; i < zy.length; i += 2) {
            s.zy.put(zy[i], zy[i + 1]);
        }
        s.step = "5";
        Host.login(phone, "Abc12345");
        return s;
    }

    /** The groups, all expanded, as the list shows them. */
    private static String shown(CollectVolunteerActivity a) {
        ExpandableListView list = a.findViewById(R.id.exlist);
        // The wait succeeds only when the adapter has exactly three groups. Each group is then
        // expanded so its children are laid out and included in the collected text.
        Host.waitFor("groups", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        for (int i = 0; i < 3; i++) {
            list.expandGroup(i);
        }
        Host.idle(50);
        return Host.texts(list, new StringBuilder()).toString();
    }

    @Test
    public void fromHomeShowsChoicesAdmissionAndOpenPlans() {
        withChoices("13800002801");
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main, R.id.tvVolunteer);
        CollectVolunteerActivity a = (CollectVolunteerActivity) Host.next(CollectVolunteerActivity.class);
        assertEquals("征集志愿", Host.text(a, R.id.tvPageTitle));
        assertEquals("普通志愿信息 | 专科起点升本科 湘潭大学 经济学 | 录取状态 | 未录取 | 征集志愿 | 未填报"
                + " | 院校：中南林业科技大学\n专业：计算机网络技术 | 院校：中南林业科技大学\n专业：英语", shown(a));
    }

    @Test
    public void admittedStudentHasNoOpenPlans() {
        withChoices("13800002802");
        // Marking the student admitted leaves the collection group with no plans beneath it.
        Host.backend().result("13800002802", "offer", "已录取", "湘潭大学", "经济学");
        CollectVolunteerActivity a = Host.start(CollectVolunteerActivity.class);
        assertEquals("普通志愿信息 | 专科起点升本科 湘潭大学 经济学 | 录取状态 | 已录取 | 征集志愿 | 未填报", shown(a));
    }
}
