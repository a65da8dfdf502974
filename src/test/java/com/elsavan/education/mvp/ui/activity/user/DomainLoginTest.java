/*
 * Exercises DomainLoginActivity, entered from the welcome screen's start button, by a direct
 * start, or after the splash screen. The tests seed a Backend through Host, type into fields and
 * tap views. They then read toasts, view states and SpUtils preferences such as isLogin,
 * logintype, loginphone and user_pwd. The server test runs a second Backend and points every
 * service address at it through the login screen's dialog. It then drives the forget-password, H5
 * and SMS-login paths against it, and its finally block switches back and stops it so later tests
 * see the first server. switchServers and smsTab are the steps the tests share: confirm the server
 * dialog, or select the SMS tab.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.simple_request.RetrofitCallbackImpl;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.elsavan.education.mvp.ui.activity.WelcomeActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.Backend;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6: log in with a password or an SMS code, and the server dialog of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class DomainLoginTest {

    @Test
    public void passwordLoginWithTipUserTypeAndRememberMe() {
        Backend b = Host.backend();
        b.addStudent("13911100011", "Pass1234", "李一", "430102199002021234");
        String token = Host.token();
        // A release build logs no request (the tip's carries the token) to the device log.
        StringBuilder logged = new StringBuilder();
        // Captures what the OkHttp client's java.util.logging logger records while the tip loads,
        // so the test can check afterwards that the token is not in it.
        Logger okLog = Logger.getLogger("okhttp3.OkHttpClient");
        Handler logs = new Handler() {
            @Override public void publish(LogRecord r) { logged.append(r.getMessage()).append('\n'); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler is attached before the welcome screen starts, so the tip's request falls
        // inside the capture; it is removed once the tip is showing.
        okLog.addHandler(logs);
        WelcomeActivity welcome = Host.start(WelcomeActivity.class);
        Host.click(welcome, R.id.btn_start);
        DomainLoginActivity login = (DomainLoginActivity) Host.next(DomainLoginActivity.class);
        // The tip arrives from a request, so the test waits until its view becomes visible.
        Host.waitFor("login tip", () -> login.findViewById(R.id.tvTip).getVisibility() == View.VISIBLE);
        assertEquals("报名期间请使用本人手机号登录，如有疑问请拨打服务热线。", Host.text(login, R.id.tvTip));
        okLog.removeHandler(logs);
        // The captured text doubles as the failure message, so a failure shows what was logged.
        assertFalse(logged.toString(), logged.toString().contains(token));
        assertEquals("用户类型：考生", Host.text(login, R.id.tvRightDetail));

        // Remember-me is ticked now; its effect shows on the second login screen below.
        Host.click(login, R.id.cbRemember);
        Host.type(login, R.id.etAccount, "13911100011");
        Host.type(login, R.id.etPwd, "Wrong1234");
        // Account and password are both filled, yet the button stays off until the privacy box is
        // ticked.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        Host.click(login, R.id.cbPrivacy);
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        // The eye shows the password, and hides it again.
        EditText pwd = login.findViewById(R.id.etPwd);
        Host.click(login, R.id.ivPwdCover);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        Host.click(login, R.id.ivPwdCover);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Host.click(login, R.id.btnLogin);
        // A wrong password for a seeded student gets the server's refusal toast.
        Host.waitToast("账号或密码错误");

        // The picked user type goes to the server: no administrator has this phone.
        Host.click(login, R.id.tvRightDetail);
        Host.pick("管理员");
        assertEquals("用户类型：管理员", Host.text(login, R.id.tvRightDetail));
        Host.type(login, R.id.etPwd, "Pass1234");
        // The expected toast repeats the text of the last one, so earlier toasts are cleared
        // first.
        ShadowToast.reset();
        Host.click(login, R.id.btnLogin);
        Host.waitToast("账号或密码错误");
        assertFalse(login.isFinishing());

        Host.click(login, R.id.tvRightDetail);
        Host.pick("考生");
        // Switching back to 考生, with the right password still typed, lets the login through.
        Host.click(login, R.id.btnLogin);
        Host.next(MainActivity.class);
        assertTrue(login.isFinishing());
        // The student type is stored as logintype "0", and the phone as loginphone.
        assertEquals(true, SpUtils.get(login, "isLogin", false));
        assertEquals("0", SpUtils.get(login, "logintype", ""));
        assertEquals("13911100011", SpUtils.get(login, "loginphone", ""));

        // Remembered: the next login screen is filled in; not remembered, the password is not kept.
        DomainLoginActivity again = Host.start(DomainLoginActivity.class);
        assertEquals("13911100011", Host.text(again, R.id.etAccount));
        assertEquals("Pass1234", Host.text(again, R.id.etPwd));
        // The screen restored remember-me as ticked, so this tap unticks it; the privacy box is
        // not restored and must be ticked again for the login to go through.
        Host.click(again, R.id.cbRemember);
        Host.click(again, R.id.cbPrivacy);
        Host.click(again, R.id.btnLogin);
        Host.next(MainActivity.class);
        // The default "x" tells a missing key apart from a stored empty password, so the check
        // needs user_pwd present and empty.
        assertEquals("", SpUtils.get(again, "user_pwd", "x"));
        DomainLoginActivity third = Host.start(DomainLoginActivity.class);
        assertFalse(((CheckBox) third.findViewById(R.id.cbRemember)).isChecked());
        assertEquals("", Host.text(third, R.id.etPwd));
    }

    /** RequestHelper's answers (the login tip's): a 200 answer without its Result, or without a body, is an error. */
    @Test
    public void answerWithoutResultIsReportedAsAnError() {
        // Records each callback in order: 200 for onSuccess, or the code passed to onError.
        List<Integer> codes = new ArrayList<>();
        RetrofitCallbackImpl<BaseResponse> callback = new RetrofitCallbackImpl<>(new ServerCallback<BaseResponse>() {
            @Override public void onSuccess(Response<BaseResponse> body) { codes.add(200); }
            @Override public void onError(int code, String errMsg) { codes.add(code); }
        });
        // No Call is passed; the two answers are a 200 with an empty BaseResponse and a 200 with
        // no body.
        callback.onResponse(null, Response.success(new BaseResponse()));
        callback.onResponse(null, Response.success((BaseResponse) null));
        assertEquals(Arrays.asList(RetrofitCallbackImpl.REQUEST_FAILURE_CODE, RetrofitCallbackImpl.REQUEST_FAILURE_CODE), codes);
        // After the two failed answers the callback reports no success.
        assertFalse(callback.isSuccessFul());
    }

    @Test
    public void smsCodeLoginWithItsChecksAndCountdown() {
        Backend b = Host.backend();
        b.addStudent("13911100012", "Pass1234", "李二", "430102199003031234");
        Host.token();
        DomainLoginActivity login = Host.start(DomainLoginActivity.class);
        smsTab(login);
        // The SMS tab hides the account-and-password block.
        assertEquals(View.GONE, login.findViewById(R.id.rlAcPwd).getVisibility());

        // A ten-digit number that starts with 2 is refused before any code is sent.
        Host.type(login, R.id.etPhone, "2391110001");
        Host.click(login, R.id.btnGetCode);
        Host.waitToast("请输入正确的手机号码");
        Host.type(login, R.id.etPhone, "13911100012");
        Host.click(login, R.id.btnGetCode);
        Host.waitToast("验证码已发送, 请注意查收");
        TextView getCode = login.findViewById(R.id.btnGetCode);
        assertFalse(getCode.isEnabled());
        // The text reads 60 or 59 depending on whether the first tick has run; the same one-second
        // slack is allowed at 30.
        assertTrue(getCode.getText().toString().matches("(60|59)秒后重发"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(getCode.getText().toString().matches("(30|29)秒后重发"));
        assertFalse(getCode.isEnabled());
        // Another 31 seconds carries the countdown past 60 in all, so the button is enabled again
        // and offers a new code.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = b.lastSms("13911100012");
        Host.click(login, R.id.cbPrivacy);
        // A three-digit code is refused as invalid, while a wrong six-digit code reaches the
        // server and is refused there.
        Host.type(login, R.id.etVCode, "123");
        Host.click(login, R.id.btnLogin);
        Host.waitToast("验证码无效");
        // The wrong code is made to differ from the real one: 111111 if the sent code happens to
        // be 000000, otherwise 000000.
        Host.type(login, R.id.etVCode, code.equals("000000") ? "111111" : "000000");
        Host.click(login, R.id.btnLogin);
        Host.waitToast("验证码错误或已失效");
        assertFalse(login.isFinishing());
        Host.type(login, R.id.etVCode, code);
        Host.click(login, R.id.btnLogin);
        Host.next(MainActivity.class);
        assertEquals(true, SpUtils.get(login, "isLogin", false));
        assertEquals("13911100012", SpUtils.get(login, "loginphone", ""));
    }

    @Test
    public void serverDialogPointsTheAppAtTheChosenServers() throws Exception {
        Backend b1 = Host.backend();
        // The student exists only on this second server, so any success below shows that the
        // requests went to it.
        Backend b2 = Backend.start(0);
        try {
            b2.addStudent("13911100013", "Pass1234", "李三", "430102199004041234");
            // The start gets the token (and builds the app's services) on the first server.
            shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity splash = Host.start(SplashActivity.class);
            // Polls the stored Authorization, returning null to keep waiting, until the splash has
            // written one.
            String auth = Host.waitFor("token", () -> {
                String a = (String) SpUtils.get(splash, "Authorization", "");
                return a.isEmpty() ? null : a;
            });
            // The text after the first space of the stored value, e.g. "X abc" gives "abc", is
            // accepted by the second server, so the app's token works there too.
            b2.acceptToken(auth.substring(auth.indexOf(' ') + 1));
            // Waiting for the splash's next started activity lets its update check finish before
            // the login screen starts.
            Host.waitFor("the splash's update check and next screen", () -> shadowOf(Host.app()).getNextStartedActivity());
            DomainLoginActivity login = Host.start(DomainLoginActivity.class);

            // Each of the three addresses is needed.
            View dialog = switchServers(login, b2.url(), "", "");
            Host.waitToast("服务地址不能为空");
            assertTrue(dialog.isShown());
            assertEquals(b1.url(), ServerApi.PLATFORM_SERVER);
            assertEquals(b1.url(), ServerApi.SSO_SERVER);
            // The refused dialog stays open, so it is dismissed by hand.
            ShadowDialog.getLatestDialog().dismiss();

            // With all three addresses filled the dialog closes and both ServerApi addresses point
            // at the second server.
            dialog = switchServers(login, b2.url(), b2.url(), b2.url());
            assertFalse(dialog.isShown());
            assertEquals(b2.url(), ServerApi.SSO_SERVER);
            assertEquals(b2.url(), ServerApi.PLATFORM_SERVER);

            // ApiManager's services: a code for a phone only the new server knows.
            Host.click(login, R.id.tvForgetPwd);
            Activity forget = Host.next(ForgetPasswordActivity.class);
            Host.type(forget, R.id.etPhone, "13911100013");
            Host.click(forget, R.id.btnGetCode);
            Host.waitToast("验证码已发送, 请注意查收");
            // The reset code is kept so the later login-code wait can tell a new SMS apart from
            // it.
            String resetCode = b2.lastSms("13911100013");
            // Finishing the forget screen leaves the same login activity in front.
            forget.finish();

            // The H5 pages.
            Host.click(login, R.id.tvPrivacy);
            H5PageActivity page = (H5PageActivity) Host.next(H5PageActivity.class);
            String url = Host.loadPage(page.mWebView);
            // The privacy page URL is built from the H5 address, with the stored H5_Authorization
            // as its query and a &t= parameter after it.
            assertTrue(url, url.startsWith(b2.url() + "ks/static/ysxy.html?" + SpUtils.get(page, "H5_Authorization", "") + "&t="));

            // RequestHelper's code request and the MVPArms login.
            smsTab(login);
            Host.type(login, R.id.etPhone, "13911100013");
            Host.click(login, R.id.btnGetCode);
            // Returns null, and so keeps waiting, while the last SMS is still the reset code.
            String code = Host.waitFor("login code", () -> resetCode.equals(b2.lastSms("13911100013")) ? null : b2.lastSms("13911100013"));
            Host.type(login, R.id.etVCode, code);
            Host.click(login, R.id.cbPrivacy);
            Host.click(login, R.id.btnLogin);
            Host.next(MainActivity.class);
        } finally {
            // Back to the first server, through the same dialog, for the tests that follow.
            switchServers(Host.start(DomainLoginActivity.class), b1.url(), b1.url(), b1.url());
            Host.backend();
            // The second server is stopped last, once the app no longer points at it.
            b2.stop();
        }
    }

    /** Opens the server dialog, fills it in and taps "确定"; returns the dialog's view. */
    private static View switchServers(Activity login, String sso, String platform, String h5) {
        // Opens the latest dialog, sets its three fields directly on the views and clicks
        // tvEnsure. It then runs the main looper so that the click's effects are done before
        // returning.
        Host.click(login, R.id.btnSwitchServer);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.getWindow().getDecorView();
        ((TextView) v.findViewById(R.id.etSSO)).setText(sso);
        ((TextView) v.findViewById(R.id.etPlatform)).setText(platform);
        ((TextView) v.findViewById(R.id.etH5Server)).setText(h5);
        v.findViewById(R.id.tvEnsure).performClick();
        ShadowLooper.idleMainLooper();
        return v;
    }

    private static void smsTab(Activity login) {
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
    }
}
