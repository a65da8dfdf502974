package com.elsavan.education.mvp.ui.fragments;

import android.app.Activity;
import android.view.ViewGroup;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.user.AboutUsActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.ForgetPasswordActivity;
import com.elsavan.education.mvp.ui.activity.user.LogoffActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.activity.user.VerifyPhoneActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private MainActivity openMineTab(String phone, String name, String sfzh) {
        Host.backend().addStudent(phone, "Abc12345", name, sfzh);
        Host.login(phone, "Abc12345");
        MainActivity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        Host.waitFor("user data", () -> name.equals(Host.text(main, R.id.tv_userName)));
        return main;
    }

    @Test
    public void showsUserAndOpensEachAccountAction() {
        MainActivity main = openMineTab("13800001701", "孙七", "430102199304045516");
        assertEquals("430102199304045516", Host.text(main, R.id.tv_phoneNum));
        int[] ids = {R.id.tvUserInfo, R.id.tvChangePhone, R.id.tvResetPwd, R.id.tvAboutUs, R.id.tvLogoff};
        Class<?>[] screens = {UserInfoActivity.class, VerifyPhoneActivity.class, ForgetPasswordActivity.class,
                AboutUsActivity.class, LogoffActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Host.click(main, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = openMineTab("13800001702", "周九", "430102199304045524");
        String auth = (String) SpUtils.get(main, "Authorization", "");
        Host.click(main, R.id.tvLogout);
        ViewGroup hint = (ViewGroup) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        assertEquals("确认退出登录？", ((android.widget.TextView) hint.findViewById(R.id.tvHintContent)).getText().toString());
        hint.findViewById(R.id.tvEnsure).performClick();
        Activity login = Host.next(DomainLoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(false, SpUtils.get(login, "isLogin", true));
        Host.waitFor("logout on the server", () -> Host.http("api/api/Person/PersonInfo", auth, null).contains("\"Code\":300"));
    }
}
