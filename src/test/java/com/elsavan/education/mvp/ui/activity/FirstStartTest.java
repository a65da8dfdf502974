/*
 * Robolectric tests of the splash start: token fetch and storage, the runtime permission request
 * with its grant and denial outcomes, the update check, and privacy consent, plus the delayed
 * routing once consent is stored. answer plays the user's part in the system dialog: it waits for
 * the request the shadow recorded, checks the permissions and their order against its arguments,
 * grants those marked true and calls onRequestPermissionsResult itself. nextStart advances the
 * paused main looper in 100 ms steps until some activity is started, so delayed navigation shows
 * up without real waiting.
 */
package com.elsavan.education.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the first start (token, permissions, update check, privacy consent) and the later starts. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        // Called only for what it sets up; the returned backend is not used here.
        Host.backend();
    }

    @Test
    public void firstStartGetsTokenAsksPermissionsAndConsentThenWelcomes() {
        SplashActivity splash = Host.start(SplashActivity.class);
        // SpUtils.get returns the default "" until the splash has stored a token; mapping "" to
        // null keeps waitFor polling.
        String auth = Host.waitFor("token", () -> {
            String a = (String) SpUtils.get(splash, "Authorization", "");
            return a.isEmpty() ? null : a;
        });
        assertTrue(auth.startsWith("Bearer "));
        // The H5 form of the same token: "Bearer xyz".substring(7) drops the 7-character "Bearer "
        // prefix, giving "head=Bearer&token=xyz".
        assertEquals("head=Bearer&token=" + auth.substring(7), SpUtils.get(splash, "H5_Authorization", ""));
        // Camera first, then storage: answer fails if the activity asked in another order.
        answer(splash, CAMERA, true, STORAGE, true);
        // The update check finds no newer version (jump() runs only from its answer): the privacy page.
        PrivacyPageActivity privacy = (PrivacyPageActivity) Host.next(PrivacyPageActivity.class);
        assertTrue(splash.isFinishing());
        Host.click(privacy, R.id.tv_agree);
        Host.next(WelcomeActivity.class);
        // Reading with default false and getting true shows the flag was written by agreeing.
        assertEquals(true, SpUtils.get(privacy, "isAgreePrivacy", false));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void laterStartsWaitTwoSecondsThenWelcomeOrMain() {
        // Permissions already held and consent stored, so no dialog and no privacy page come up.
        shadowOf(Host.app()).grantPermissions(CAMERA, STORAGE);
        SpUtils.put(Host.app(), "isAgreePrivacy", true);
        // uptimeMillis is Robolectric's clock and moves only as the looper is advanced, so the
        // check at the next assertion proves navigation was posted with at least a 2000 ms delay.
        long t0 = SystemClock.uptimeMillis();
        SplashActivity splash = Host.start(SplashActivity.class);
        assertEquals(WelcomeActivity.class.getName(), nextStart().getComponent().getClassName());
        assertTrue(SystemClock.uptimeMillis() - t0 >= 2000);
        assertTrue(splash.isFinishing());

        // A login has left isLogin set (DomainLoginActivity.loginSuccess).
        SpUtils.put(Host.app(), "isLogin", true);
        // Same start with isLogin true goes to MainActivity instead of Welcome.
        Host.start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStart().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsGoOnButDisagreeStopsTheStart() {
        // Denied once (the system may ask again): a toast, then the start goes on (update check, privacy page).
        SplashActivity splash = Host.start(SplashActivity.class);
        // A rationale flag of true after a denial is Android's sign that the user may be asked
        // again.
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        answer(splash, CAMERA, false, STORAGE, false);
        Host.waitToast("拒绝了权限");
        assertEquals(PrivacyPageActivity.class.getName(), nextStart().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Denied for good: the app's settings page opens, and the start goes on.
        splash = Host.start(SplashActivity.class);
        // Rationale false after a denial is how Android reports a permanent denial.
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        answer(splash, CAMERA, false, STORAGE, false);
        Host.waitToast("被永久拒绝授权，请手动授予相机和存储权限");
        // The settings page is started before the privacy page, so it comes off the queue first
        // and nextStart gets the next one.
        Intent settings = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + Host.app().getPackageName(), settings.getDataString());
        assertEquals(PrivacyPageActivity.class.getName(), nextStart().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Partly granted: told so, and the start goes on once.
        splash = Host.start(SplashActivity.class);
        // Only storage is denied here, and it may still be asked again.
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        answer(splash, CAMERA, true, STORAGE, false);
        // showedToast searches every toast shown so far, not just the latest one.
        Host.waitFor("toasts", () -> ShadowToast.showedToast("获取部分权限成功，但部分权限未正常授予"));
        assertEquals(PrivacyPageActivity.class.getName(), nextStart().getComponent().getClassName());
        Host.settle();
        // After the looper settles, nothing else is started: a partial grant moves on exactly
        // once.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // All granted, but the user disagrees with the privacy policy: the page closes, no consent.
        splash = Host.start(SplashActivity.class);
        // Camera was granted in the previous step and grants stay on the shadow app, so this
        // request holds storage alone; answer checks a length of 1.
        answer(splash, STORAGE, true);
        PrivacyPageActivity privacy = (PrivacyPageActivity) Host.next(PrivacyPageActivity.class);
        Host.click(privacy, R.id.tv_disagree);
        assertTrue(privacy.isFinishing());
        assertEquals(false, SpUtils.get(privacy, "isAgreePrivacy", false));
        // Disagreeing starts no further activity.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    /** Answers the permission request the activity made, as the user does in the system's dialog. */
    private static void answer(Activity a, Object... permissionAndGrant) {
        ShadowActivity.PermissionsRequest request = Host.waitFor("permission request",
                () -> shadowOf(a).getLastRequestedPermission());
        // Robolectric records the request as a started activity with ACTION_REQUEST_PERMISSIONS;
        // taking it off the queue keeps it from being mistaken for the next navigation.
        Intent dialog = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        String[] asked = request.requestedPermissions;
        // Arguments alternate permission and grant flag, e.g. (CAMERA, true, STORAGE, false) means
        // 2 permissions asked.
        assertEquals(permissionAndGrant.length / 2, asked.length);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            assertEquals(permissionAndGrant[2 * i], asked[i]);
            boolean grant = (Boolean) permissionAndGrant[2 * i + 1];
            if (grant) {
                // Granting on the shadow app before the callback lets later permission checks
                // agree with the result array.
                shadowOf(Host.app()).grantPermissions(asked[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Uses the request's own code, as the framework does, so the activity's result handling
        // matches it.
        a.onRequestPermissionsResult(request.requestCode, asked, results);
        // Runs whatever the callback posted to the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app starts, letting the (paused) main looper's clock run on. */
    private static Intent nextStart() {
        return Host.waitFor("next start", () -> {
            // Each poll moves the clock 100 ms and runs due tasks, so a start delayed by 2000 ms
            // appears after about 20 polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(Host.app()).getNextStartedActivity();
        });
    }
}
