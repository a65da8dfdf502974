/*
 * Checks the volunteer-choice screen. One test fills the linked pickers, saves them, reopens the
 * screen to find them restored, and applies to reach the upload step. The other shows that a saved
 * level the education does not allow comes back empty. It then shows that each picker refuses
 * until the picker it depends on is set, and that save names the first missing field in a fixed
 * order. Each student is seeded on step "4" with whcddm "1".
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.app.Activity;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.fragments.SignUpTab;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubmitVolunteerTest {

    /**
     * Resets the shadow toasts so waitToast can match only the toast caused by this click, not an
     * earlier one with the same text.
     */
    private static void says(Activity a, int id, String msg) {
        ShadowToast.reset();
        Host.click(a, id);
        Host.waitToast(msg);
    }

    /**
     * Joins the seven fields with "|" in screen order, so an empty field shows as an empty
     * segment, as in "统一考试||经济管理类|…".
     */
    private static String choices(Activity a) {
        int[] ids = {R.id.tvStuType, R.id.tvLevel, R.id.tvSubject, R.id.tvSch, R.id.tvMajor, R.id.tvLanguage, R.id.tvTeach};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? "|" : "").append(Host.text(a, id));
        }
        return sb.toString();
    }

    @Test
    public void chooseSaveReloadApplyThenFiles() {
        Backend.Student s = SignUpTab.student("13900350001", "430102199106065513", "4");
        s.bm.put("whcddm", "1");
        MainActivity main = SignUpTab.open();
        SignUpTab.tap(main, 3);
        Activity a = Host.next(SubmitVolunteerActivity.class);
        // The exam type fills by itself once the lists load, and the loading dialog must close
        // before the first picker is opened.
        Host.waitFor("lists", () -> "统一考试".equals(Host.text(a, R.id.tvStuType)));
        Host.settle();
        Host.click(a, R.id.tvLevel);
        Host.pick("高中起点升本科");
        Host.click(a, R.id.tvSubject);
        Host.pick("文科");
        Host.click(a, R.id.tvSch);
        Host.pick("湘潭大学");
        Host.click(a, R.id.tvMajor);
        Host.pick("汉语言文学");
        Host.click(a, R.id.tvLanguage);
        Host.pick("英语");
        Host.type(a, R.id.tvTeach, "湘潭大学长沙函授站");
        // Saving keeps the step at "4"; only the apply tap moves it on.
        says(a, R.id.tvSave, "保存成功");
        assertEquals("4", s.step);
        assertEquals("4", SpUtils.get(a, "signupstatus", ""));
        // The whole saved map is compared as text, so its key order and the empty mslbdm value
        // both matter.
        assertEquals("{zslbdm=1, mslbdm=, ccdm=4, kldm=1, wyyzdm=1, yxdm=10530, zydm=050101, hszmc=湘潭大学长沙函授站}", s.zy.toString());

        // A new instance loads the saved choices from the backend, and the language field fills
        // separately from the major.
        Activity again = Host.start(SubmitVolunteerActivity.class);
        Host.waitFor("saved choices", () -> "汉语言文学".equals(Host.text(again, R.id.tvMajor)) && Host.text(again, R.id.tvLanguage).length() > 0);
        assertEquals("统一考试|高中起点升本科|文科|湘潭大学|汉语言文学|英语|湘潭大学长沙函授站", choices(again));
        // Apply finishes this screen, opens uploads and stores step "5".
        Host.click(again, R.id.tvApply);
        Host.next(UploadFileActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("5", s.step);
        assertEquals("5", SpUtils.get(a, "signupstatus", ""));
    }

    @Test
    public void linkedPickersGuardsAndChecksInTheirOrder() {
        Backend.Student s = SignUpTab.student("13900350002", "430102199107075523", "4");
        s.bm.put("whcddm", "1");
        // The seeded choices have no wyyzdm or hszmc, so the language and teaching-site fields
        // start empty.
        String[] kv = {"zslbdm", "1", "ccdm", "1", "kldm", "1", "yxdm", "10530", "zydm", "020101"};
        for (int i = 0; i < kv.length; i += 2) {
            s.zy.put(kv[i], kv[i + 1]);
        }
        // a saved level the education does not allow comes back cleared
        Activity a = Host.start(SubmitVolunteerActivity.class);
        Host.waitFor("saved choices", () -> "经济学".equals(Host.text(a, R.id.tvMajor)));
        assertEquals("统一考试||经济管理类|湘潭大学|经济学||", choices(a));
        // Save checks in order: level, subject, language, school, major, then teaching site, and
        // reports only the first one missing. The following taps show that subject, school and
        // major each refuse while the level is missing.
        says(a, R.id.tvSave, "请选择报考层次");
        says(a, R.id.tvSubject, "请先选择报考层次");
        says(a, R.id.tvSch, "请先选择报考层次");
        says(a, R.id.tvMajor, "请先选择报考层次");
        ShadowToast.reset();
        Host.click(a, R.id.tvLevel);
        // This level is refused for the seeded education with the toast "不符合条件", so the next pick
        // is still needed.
        Host.pick("专科起点升本科");
        Host.waitToast("不符合条件");
        Host.click(a, R.id.tvLevel);
        Host.pick("高中起点升专科");
        // Picking a level clears the subject, school and major that depend on it.
        assertEquals("统一考试|高中起点升专科|||||", choices(a));
        says(a, R.id.tvSave, "请选择报考科类");
        says(a, R.id.tvSch, "请先选择报考科类");
        says(a, R.id.tvMajor, "请先选择报考科类");
        Host.click(a, R.id.tvSubject);
        Host.pick("理科");
        says(a, R.id.tvSave, "请选择外语语种");
        // The major needs a school, even though the subject is set.
        says(a, R.id.tvMajor, "请先选择报考院校");
        Host.click(a, R.id.tvLanguage);
        Host.pick("日语");
        says(a, R.id.tvSave, "请选择报考院校");
        Host.click(a, R.id.tvSch);
        Host.pick("湘潭大学");
        says(a, R.id.tvSave, "请选择报考专业");
        Host.click(a, R.id.tvMajor);
        Host.pick("计算机应用技术");
        says(a, R.id.tvSave, "请输入函授站");
        Host.type(a, R.id.tvTeach, "湘潭大学株洲函授站");
        says(a, R.id.tvSave, "保存成功");
        // The codes saved from the picks, read straight from the backend map.
        assertEquals("5 2 10530 510201 2", s.zy.get("ccdm") + " " + s.zy.get("kldm") + " " + s.zy.get("yxdm") + " "
                + s.zy.get("zydm") + " " + s.zy.get("wyyzdm"));

        // the previous step opens again from here
        Host.click(a, R.id.tvRight);
        Host.next(SignUpInfoActivity.class);
        assertTrue(a.isFinishing());
    }
}
