/*
 * Checks UserInfoActivity against the test backend. One test seeds a student with an exam number
 * and compares every shown field with the expected text. The other ends this device's session by
 * logging the same student in again through raw HTTP. It then expects the screen to clear the
 * stored login and lead to DomainLoginActivity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.utils.SpUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void showsTheStoredStudent() {
        // Sets ksh on the stored student; it is expected back in tvExamNo.
        Host.backend().addStudent("13800001301", "Abc12345", "赵六", "430102199102023322").ksh = "25430100001";
        Host.login("13800001301", "Abc12345");
        UserInfoActivity info = Host.start(UserInfoActivity.class);
        // The fields fill after an asynchronous fetch, so the test waits for the name before
        // reading the rest.
        Host.waitFor("person info", () -> "赵六".equals(Host.text(info, R.id.tvName)));
        // ids and shown pair up by index. The expected birth date 1991-02-02 matches digits 7 to
        // 14 of the ID number, 19910202.
        int[] ids = {R.id.tvSex, R.id.tvIdType, R.id.tvIdNo, R.id.tvNation, R.id.tvBirth, R.id.tvExamNo, R.id.tvPhone};
        String[] shown = {"女", "居民身份证", "430102199102023322", "汉族", "1991-02-02", "25430100001", "13800001301"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], Host.text(info, ids[i]));
        }
        Host.click(info, R.id.ivBack);
        assertTrue(info.isFinishing());
    }

    @Test
    public void sessionTakenByAnotherDeviceLeadsBackToLogin() {
        Host.backend().addStudent("13800001302", "Abc12345", "钱八", "430102199102023340");
        Host.login("13800001302", "Abc12345");
        // The same student logs in elsewhere, which ends this device's session.
        String token = JsonParser.parseString(Host.http("api/api/Basic/GetToken?app_key=k&app_secret=s", "", null))
                .getAsJsonObject().getAsJsonObject("Response").get("TokenString").getAsString();
        // A password login for the same student with this token replaces the session the app
        // holds.
        Host.http("api/api/Login/LoginByPassword", "Bearer " + token, "{\"sjh\":\"13800001302\",\"mm\":\"Abc12345\",\"yhlx\":\"0\"}");
        UserInfoActivity info = Host.start(UserInfoActivity.class);
        Host.waitToast("帐号已在其他设备登录");
        Host.next(DomainLoginActivity.class);
        assertEquals(false, SpUtils.get(info, "isLogin", true));
        // The name stays empty because the profile request was refused.
        assertEquals("", Host.text(info, R.id.tvName));
    }
}
