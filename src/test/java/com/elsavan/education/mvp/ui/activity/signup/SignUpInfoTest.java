/*
 * Drives the personal-information page of sign-up. The first test reaches it from the sign-up tab,
 * fills the missing fields, saves and applies. The second empties fields and taps save after each
 * step, fixing the order of the checks and the ID number rules. The third shows that a non-ID-card
 * type is free of those rules. Saving keeps the step at "3", applying moves it to "4" and opens
 * the volunteer page, and picks are stored as codes in the student's bm map.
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
public class SignUpInfoTest {

    /**
     * Toasts are reset before each tap, so a message equal to the last one still has to come from
     * this save.
     */
    private static void saveSays(Activity a, String msg) {
        ShadowToast.reset();
        Host.click(a, R.id.tvSave);
        Host.waitToast(msg);
    }

    /**
     * Waits until the ID type shows, then settles the rest of the load before the test edits any
     * field.
     */
    private static Activity openLoaded() {
        Activity a = Host.start(SignUpInfoActivity.class);
        Host.waitFor("record", () -> "居民身份证".equals(Host.text(a, R.id.tvIdType)));
        Host.settle();
        return a;
    }

    @Test
    public void loadPickSaveApplyThenVolunteers() {
        Backend.Student s = SignUpTab.student("13900340001", "430102199003035512", "3");
        MainActivity main = SignUpTab.open();
        SignUpTab.tap(main, 2);
        Activity a = Host.next(SignUpInfoActivity.class);
        Host.waitFor("record", () -> "汉族".equals(Host.text(a, R.id.tvNation)) && "男".equals(Host.text(a, R.id.tvSex))
                && "居民身份证".equals(Host.text(a, R.id.tvIdType)));
        // Name, ID and phone come from the seeded record; sex and birth date match
        // 430102199003035512, whose digits 19900303 give the date and whose 17th digit, 1, is odd.
        assertEquals("李四 | 居民身份证 | 430102199003035512 | 男 | 1990-03-03 | 13900340001", Host.text(a, R.id.tvName) + " | "
                + Host.text(a, R.id.tvIdType) + " | " + Host.text(a, R.id.tvIdNo) + " | " + Host.text(a, R.id.tvSex) + " | "
                + Host.text(a, R.id.tvBirth) + " | " + Host.text(a, R.id.tvPhone));
        Host.pickOn(a, R.id.tvEdu, "大学专科");
        Host.pickOn(a, R.id.tvPolitic, "群众");
        Host.type(a, R.id.tvSch, "长沙职业技术学院");
        Host.click(a, R.id.tvSchData);
        Host.pick("2010", "6", "30");
        Host.type(a, R.id.tvSchNo, "1234520100601");
        Host.pickOn(a, R.id.tvWorkType, "工人");
        Host.click(a, R.id.tvWorkDate);
        Host.pick("2011", "7", "1");
        Host.type(a, R.id.tvCode, "410000");
        Host.type(a, R.id.tvAdress, "湖南省长沙市岳麓区麓山南路1号");
        saveSays(a, "保存成功");
        assertEquals("3", s.step);
        assertEquals("3", SpUtils.get(a, "signupstatus", ""));
        // The picks are stored as codes, 大学专科 as "6", 群众 as "13" and 工人 as "1", and the dates as
        // yyyy-MM-dd.
        assertEquals("6 13 2010-06-30 1 2011-07-01 410000", s.bm.get("whcddm") + " " + s.bm.get("zzmmdm") + " " + s.bm.get("byrq")
                + " " + s.bm.get("zylbdm") + " " + s.bm.get("gzrq") + " " + s.bm.get("yzbm"));

        Host.click(a, R.id.tvApply);
        Host.next(SubmitVolunteerActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("4", s.step);
        assertEquals("4", SpUtils.get(a, "signupstatus", ""));
        SignUpTab.comeBack();
        assertEquals("+++*---", SignUpTab.states(main));
    }

    @Test
    public void fieldChecksInTheirOrderAndTheIdNumberRules() {
        Backend.Student s = SignUpTab.student("13900340002", "430102199104045531", "3");
        // With these keys removed, the loaded page has no sex, nation, birth date or contact
        // phone, so each of those checks is reached below.
        for (String k : new String[]{"xbdm", "mzdm", "csrq", "lxdh"}) {
            s.bm.remove(k);
        }
        Activity a = openLoaded();
        Host.type(a, R.id.tvName, "");
        saveSays(a, "请输入姓名");
        Host.type(a, R.id.tvName, "李四");
        saveSays(a, "请选择性别");
        Host.click(a, R.id.tvSex);
        Host.pick("女");
        // The 17th digit of 430102199104045531 is 3, which is odd, so 女 is refused.
        saveSays(a, "性别与证件不符");
        Host.click(a, R.id.tvSex);
        Host.pick("男");
        saveSays(a, "请选择民族");
        Host.click(a, R.id.tvNation);
        Host.pick("汉族");
        saveSays(a, "请选择出生日期");
        Host.click(a, R.id.tvBirth);
        Host.pick("1991", "4", "5");
        // The number's digits 19910404 give 1991-04-04, so the picked 5th is refused.
        saveSays(a, "出生日期与证件不符");
        Host.click(a, R.id.tvBirth);
        Host.pick("1991", "4", "4");
        saveSays(a, "请选择文化程度");
        Host.click(a, R.id.tvEdu);
        Host.pick("高中");
        saveSays(a, "请选择政治面貌");
        Host.click(a, R.id.tvPolitic);
        Host.pick("共青团员");
        saveSays(a, "请输入毕业学校");
        Host.type(a, R.id.tvSch, "长沙市第一中学");
        saveSays(a, "请选择毕业时间");
        Host.click(a, R.id.tvSchData);
        Host.pick("2009", "6", "30");
        saveSays(a, "请输入毕业证编号");
        Host.type(a, R.id.tvSchNo, "20090630");
        saveSays(a, "请选择职业类别");
        Host.click(a, R.id.tvWorkType);
        Host.pick("其他");
        saveSays(a, "请输入联系电话");
        // A 10-digit phone is refused as badly formed and 11 digits pass; likewise a 5-digit
        // postcode is refused and 6 digits pass.
        Host.type(a, R.id.tvPhone, "1390034000");
        saveSays(a, "联系电话格式不正确");
        Host.type(a, R.id.tvPhone, "13900340002");
        saveSays(a, "请输入邮政编码");
        Host.type(a, R.id.tvCode, "41000");
        saveSays(a, "邮政编码格式不正确");
        Host.type(a, R.id.tvCode, "410001");
        saveSays(a, "请输入通讯地址");
        Host.type(a, R.id.tvAdress, "湖南省长沙市岳麓区");
        // 湖南省长沙市岳麓区 has 9 characters, one short of the 10 required; adding 1号 makes 11.
        saveSays(a, "通讯地址至少10个字");
        Host.type(a, R.id.tvAdress, "湖南省长沙市岳麓区1号");
        saveSays(a, "保存成功");
        // 男 is saved as xbdm "1", next to the picked birth and graduation dates.
        assertEquals("1 1991-04-04 2009-06-30", s.bm.get("xbdm") + " " + s.bm.get("csrq") + " " + s.bm.get("byrq"));

        // the ID number comes first; an 18-character ID card number gives sex and birth date
        Host.type(a, R.id.tvName, "");
        Host.type(a, R.id.tvIdNo, "");
        saveSays(a, "请输入证件号码");
        Host.type(a, R.id.tvIdNo, "43010219950505662");
        saveSays(a, "请输入正确的证件号码");
        Host.type(a, R.id.tvIdNo, "4301021995050566X8");
        saveSays(a, "请输入正确的证件号码");
        Host.type(a, R.id.tvIdNo, "430102199505056628");
        // 430102199505056628 rewrites both fields at once: its 17th digit, 2, is even, and digits
        // 19950505 give the date.
        assertEquals("女 1995-05-05", Host.text(a, R.id.tvSex) + " " + Host.text(a, R.id.tvBirth));
        Host.type(a, R.id.tvName, "李四");
        // The new number differs from the registered one, so save is refused, and the stored sfzh
        // and xbdm stay as seeded.
        saveSays(a, "证件号码与注册信息不一致");
        assertEquals("430102199104045531 1", s.bm.get("sfzh") + " " + s.bm.get("xbdm"));
    }

    @Test
    public void anotherIdTypeIsFreeOfTheIdCardRules() {
        Backend.Student s = SignUpTab.student("13900340003", "H01234567", "3");
        // The record is seeded with zjlxdm "2" and a code for every field the page asks for, so
        // apply passes without any typing.
        String[] kv = {"zjlxdm", "2", "xbdm", "2", "csrq", "1988-08-08", "whcddm", "1", "zzmmdm", "13", "byxx", "香港培正中学",
                "byrq", "2006-07-01", "byzsbh", "HK2006", "zylbdm", "4", "yzbm", "999077", "txdz", "香港九龙旺角弥敦道100号"};
        for (int i = 0; i < kv.length; i += 2) {
            s.bm.put(kv[i], kv[i + 1]);
        }
        Activity a = Host.start(SignUpInfoActivity.class);
        // Loaded codes are shown as words: xbdm "2" as 女, zjlxdm "2" as 港澳居民来往内地通行证, whcddm "1" as
        // 高中, zzmmdm "13" as 群众 and zylbdm "4" as 其他.
        Host.waitFor("record", () -> "女 港澳居民来往内地通行证 汉族 高中 群众 其他".equals(SignUpSeed.coded(a)));
        Host.click(a, R.id.tvApply);
        Host.next(SubmitVolunteerActivity.class);
        assertEquals("4", s.step);
    }
}
