/*
 * Tests the Mine tab of MainActivity. openMineTab seeds and logs in a student and builds
 * MainActivity through an ActivityController so the caller can pause and resume it. It then
 * switches to the fourth bottom-bar tab and waits until the name has loaded. The tests check that
 * each account row starts its screen and that confirmed logout returns to login and ends the token
 * on the server. They also cover avatar upload and full-size view, the update prompt, and a
 * dropped download. The avatar test uses native graphics so decoded pixel colours can be compared,
 * and it restores the backend's latest version in finally.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.presenter.MinePresenter;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.user.AboutUsActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.ForgetPasswordActivity;
import com.elsavan.education.mvp.ui.activity.user.LogoffActivity;
import com.elsavan.education.mvp.ui.activity.user.UserImageActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.activity.user.VerifyPhoneActivity;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private ActivityController<MainActivity> openMineTab(String phone, String name, String sfzh) {
        Host.backend().addStudent(phone, "Abc12345", name, sfzh);
        Host.login(phone, "Abc12345");
        // The controller is returned, not only the activity, so tests can drive the lifecycle
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // The tab's user data arrives asynchronously.
        Host.waitFor("user data", () -> name.equals(Host.text(main, R.id.tv_userName)));
        return controller;
    }

    @Test
    public void showsUserAndOpensEachAccountAction() {
        MainActivity main = openMineTab("13800001701", "孙七", "430102199304045516").get();
        // tv_phoneNum is expected to show the value passed as sfzh.
        assertEquals("430102199304045516", Host.text(main, R.id.tv_phoneNum));
        int[] ids = {R.id.tvUserInfo, R.id.tvChangePhone, R.id.tvResetPwd, R.id.tvAboutUs, R.id.tvLogoff};
        // ids and screens pair up by index.
        Class<?>[] screens = {UserInfoActivity.class, VerifyPhoneActivity.class, ForgetPasswordActivity.class,
                AboutUsActivity.class, LogoffActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Host.click(main, ids[i]);
            // getNextStartedActivity removes what it returns, so each click's start is checked on
            // its own.
            assertEquals(screens[i].getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = openMineTab("13800001702", "周九", "430102199304045524").get();
        // Saves the token before logout so the server-side rejection can be checked afterwards.
        String auth = (String) SpUtils.get(main, "Authorization", "");
        Host.click(main, R.id.tvLogout);
        ViewGroup hint = (ViewGroup) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        assertEquals("确认退出登录？", ((android.widget.TextView) hint.findViewById(R.id.tvHintContent)).getText().toString());
        hint.findViewById(R.id.tvEnsure).performClick();
        Activity login = Host.next(DomainLoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(false, SpUtils.get(login, "isLogin", true));
        // The server-side logout may end after the screen change, so the old token is polled until
        // PersonInfo answers with Code 300.
        Host.waitFor("logout on the server", () -> Host.http("api/api/Person/PersonInfo", auth, null).contains("\"Code\":300"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedFromTheHeaderRowShowsOnTheTabAndFullSizeAndANewerVersionIsOffered() throws Exception {
        ActivityController<MainActivity> controller = openMineTab("13800001703", "郑十", "430102199304045532");
        MainActivity main = controller.get();
        Host.settle();
        // No popup may be showing at this point.
        assertNull(shadowOf(Host.app()).getLatestPopupWindow());
        ImageView icon = main.findViewById(R.id.iv_userInfo);

        Host.click(main, R.id.llUserInfo);
        // Host.pick is handed the album option's label.
        Host.pick("从相册选择");
        UserImageActivity upload = (UserImageActivity) Host.next(UserImageActivity.class);
        File picture = new File(Host.app().getFilesDir(), "picked.png");
        BufferedImage img = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
        // The loop runs i from 0 to 143 over every pixel of the 12 x 12 image, with x = i % 12 and
        // y = i / 12. For example, i = 13 gives (1, 1).
        for (int i = 0; i < 144; i++) {
            img.setRGB(i % 12, i / 12, 0x3366CC);
        }
        ImageIO.write(img, "png", picture);
        // The upload screen started the selector; the test answers it directly with the picture's
        // path, skipping the selector screen.
        ShadowActivity.IntentForResult selector = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(selector.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Host.waitFor("upload", upload::isFinishing);
        // Pausing and resuming MainActivity makes the tab show the uploaded avatar.
        controller.pause().resume();
        // The colour was written without alpha; the decoded bitmap reports it as opaque 0xFF3366CC
        // at centre pixel (6, 6).
        Host.waitFor("the uploaded avatar", () -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(6, 6) == 0xFF3366CC);

        Host.click(main, R.id.llUserInfo);
        Host.pick("查看大图");
        UserImageActivity view = (UserImageActivity) Host.next(UserImageActivity.class);
        assertEquals(0xFF3366CC, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_imgzoom)).getDrawable()).getBitmap().getPixel(6, 6));

        // Offers a newer version; finally puts back 1039 so other tests see the usual value.
        Host.backend().latestVersion(1040, "1.0.40");
        try {
            MainActivity again = Host.start(MainActivity.class);
            // waitFor returns the popup once one exists.
            PopupWindow popup = Host.waitFor("the update hint", () -> shadowOf(Host.app()).getLatestPopupWindow());
            assertEquals("检测到有更新版本1.0.40，是否更新？", ((TextView) popup.getContentView().findViewById(R.id.tvHintContent)).getText().toString());
            popup.getContentView().findViewById(R.id.tvCancel).performClick();
            assertFalse(popup.isShowing());

            // A download whose connection drops is reported as a failure, not handed to the installer.
            shadowOf(Host.app()).clearNextStartedActivities();
            // Reads BaseFragment's private mPresenter by reflection so downloadApp can be called
            // directly on the MineFragment's presenter.
            Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
            presenter.setAccessible(true);
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    ((MinePresenter) presenter.get(f)).downloadApp(again, Host.droppedDownload());
                }
            }
            Host.waitToast("下载失败，请重试");
            // No activity, such as an installer, may be started after the failure.
            assertNull(shadowOf(Host.app()).getNextStartedActivity());
            assertFalse(again.isFinishing());
        } finally {
            Host.backend().latestVersion(1039, "1.0.39");
        }
    }
}
