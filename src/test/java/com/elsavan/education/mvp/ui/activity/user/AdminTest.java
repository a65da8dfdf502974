/*
 * Drives the administrator's on-site confirmation from login to submit. Students are first seeded
 * in the Backend as booked at a place code. An admin then logs in through DomainLoginActivity with
 * the user type switched, picks a confirmation place, searches a student by phone and submits.
 * Order matters: booked must run before the search so the data exists, and search returns only
 * once the student panel is visible, so a submit right after it acts on a loaded student. Results
 * are read from the screen's views and from the Backend.Student fields confirmed and zkzh, which
 * the submit changes.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;

import com.aliyun.identity.platform.api.IdentityPlatform;
import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    @Test
    public void adminLoginConfirmsABookedStudentAfterTheFaceCheck() {
        // Place code 430101 belongs to the place picked below, so this student is found there;
        // booked derives the region code "4301" from it.
        Backend.Student s = booked("13800001801", "郑十", "430102199506067712", "430101");
        AdminActivity admin = loginAsAdmin("13900001801");
        assertEquals("管理员", Host.text(admin, R.id.tvTitle));
        Host.click(admin, R.id.tvGroup);
        Host.pick("长沙市第一报名确认点");
        assertEquals("长沙市第一报名确认点", Host.text(admin, R.id.tvGroup));
        search(admin, "13800001801");
        assertEquals("郑十", Host.text(admin, R.id.tvName));
        assertEquals("430102199506067712", Host.text(admin, R.id.tvIdNo));
        assertEquals("长沙市第一报名确认点", Host.text(admin, R.id.tvPlace));
        Host.click(admin, R.id.tvSubmit);
        Host.waitToast("提交成功");
        assertTrue(s.confirmed);
        // A successful submit gives the student a non-empty zkzh, hides the student panel and
        // clears the phone field for the next search.
        assertFalse(s.zkzh.isEmpty());
        assertEquals(View.GONE, admin.findViewById(R.id.llStuInfo).getVisibility());
        assertEquals("", Host.text(admin, R.id.etCode));
    }

    @Test
    public void searchChecksFailedFaceCheckOtherDocumentsAndRepeatedSubmit() {
        // One student is booked under 430201, so the picked place cannot find it; the other two
        // are at 430101 and differ only in document type.
        Backend.Student other = booked("13800001802", "冯一", "430102199506067720", "430201");
        Backend.Student idCard = booked("13800001803", "陈二", "430102199506067739", "430101");
        Backend.Student passport = booked("13800001804", "褚三", "H12345678", "430101");
        // Setting zjlxdm to "2" in the student's bm map gives this student the non-ID document the
        // later submit depends on.
        passport.bm.put("zjlxdm", "2");
        AdminActivity admin = loginAsAdmin("13900001802");
        // A search before any place is picked is refused, so the place check comes before the
        // phone check.
        Host.type(admin, R.id.etCode, "13800001803");
        Host.click(admin, R.id.tvSearch);
        Host.waitToast("请选择报名点");
        Host.click(admin, R.id.tvGroup);
        Host.pick("长沙市第一报名确认点");
        // A phone made of a single space is refused like an empty one.
        Host.type(admin, R.id.etCode, " ");
        Host.click(admin, R.id.tvSearch);
        Host.waitToast("请输入考生手机号");
        // Booked at another place.
        Host.type(admin, R.id.etCode, "13800001802");
        Host.click(admin, R.id.tvSearch);
        Host.waitToast("未找到该考生在本确认点的预约信息");
        // An ID-card holder whose face check fails is not submitted.
        search(admin, "13800001803");
        IdentityPlatform.setNextResult(1001);
        Host.click(admin, R.id.tvSubmit);
        Host.waitToast("人脸认证失败");
        Host.idle(300);
        assertFalse(idCard.confirmed);
        // Other documents go without the face check; a second submit is refused.
        search(admin, "13800001804");
        Host.click(admin, R.id.tvSubmit);
        Host.waitToast("提交成功");
        assertTrue(passport.confirmed);
        // The already confirmed student still loads on a new search; only the submit is refused.
        search(admin, "13800001804");
        Host.click(admin, R.id.tvSubmit);
        Host.waitToast("该考生已完成现场确认");
        // The student booked at the other place was never confirmed by any of the submits above.
        assertFalse(other.confirmed);
    }

    /** A student who booked a confirmation place (step 7). */
    private static Backend.Student booked(String phone, String name, String sfzh, String bmddm) {
        Backend.Student s = Host.backend().addStudent(phone, "Abc12345", name, sfzh);
        s.step = "7";
        s.bmddm = bmddm;
        // szdm is the first four characters of the place code, e.g. "430101" gives "4301"; a place
        // code shorter than four characters makes substring throw.
        s.szdm = bmddm.substring(0, 4);
        return s;
    }

    /** Logs in on the login screen with the user type picked as 管理员; returns the screen that opens, its groups loaded. */
    private static AdminActivity loginAsAdmin(String phone) {
        // Every admin gets the same password, so each test uses its own phone to keep the accounts
        // apart.
        Host.backend().addAdmin(phone, "Admin123");
        Host.token();
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        Host.click(login, R.id.tvRightDetail);
        Host.pick("管理员");
        assertEquals("用户类型：管理员", Host.text(login, R.id.tvRightDetail));
        Host.submitLogin(login, phone, "Admin123");
        AdminActivity admin = (AdminActivity) Host.next(AdminActivity.class);
        // The admin screen loads its place groups behind a dialog; waiting until the latest dialog
        // is gone makes the tvGroup picker ready to use.
        Host.waitFor("groups", () -> !ShadowDialog.getLatestDialog().isShowing());
        return admin;
    }

    private static void search(AdminActivity admin, String phone) {
        Host.type(admin, R.id.etCode, phone);
        Host.click(admin, R.id.tvSearch);
        // The student panel becomes visible only once a search has loaded a student, so callers
        // can tap submit as soon as this returns.
        Host.waitFor("student", () -> admin.findViewById(R.id.llStuInfo).getVisibility() == View.VISIBLE);
    }
}
