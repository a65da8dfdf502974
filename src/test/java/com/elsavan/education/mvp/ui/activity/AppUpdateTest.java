/*
 * Robolectric tests drive the app's update flow against the backend from Host: the test sets the
 * latest version code and name on the backend, starts a screen and finds the update prompt by id
 * among the live window views. A confirmed download is judged by the intent the app then starts
 * (action, MIME type, content URI, flags) and by the bytes read back through the content resolver.
 * setUp grants camera and storage so the splash start reaches the update check without a
 * permission dialog. tearDown resets the backend's latest version after each test.
 */
package com.elsavan.education.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.user.AboutUsActivity;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the update check at the start and on the About page, the download and the hand-over to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Backend whose latest version each test changes and tearDown resets.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the 1040 set inside a test never reaches
        // the next test.
        backend.latestVersion(1039, "1.0.39");
    }

    @Test
    public void startOffersNewerVersionAndHandsTheDownloadToTheInstaller() throws Exception {
        // Version name "1.0.40" is what the prompt text below must contain.
        backend.latestVersion(1040, "1.0.40");
        // "Not now" goes on with the start.
        Host.start(SplashActivity.class);
        assertEquals("检测到有更新版本1.0.40，是否更新？", ((TextView) popup(R.id.tvHintContent)).getText().toString());
        popup(R.id.tvCancel).performClick();
        Host.next(PrivacyPageActivity.class);

        // Second start: the ensure button is only waited for, not clicked, so the failure path can
        // be driven by calling downloadApp directly.
        SplashActivity splash = Host.start(SplashActivity.class);
        // A download whose connection drops is a failure, not handed to the installer.
        popup(R.id.tvEnsure);
        splash.downloadApp(Host.droppedDownload());
        Host.waitToast("下载失败，请重试");
        // getNextStartedActivity takes the intent off the queue, so null means the failed download
        // started no activity at all.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        popup(R.id.tvEnsure).performClick();
        // shown rather than popup: the bar is grabbed at once after the click, before the finished
        // download can remove its window.
        ProgressBar progress = (ProgressBar) shown(R.id.pb_progress);
        Intent install = Host.waitFor("installer", () -> shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(100, progress.getProgress());
        // When the installer is started, the bar has reached 100 and its window has been removed.
        assertFalse(progress.isAttachedToWindow());
        checkInstall(install, splash);
    }

    @Test
    public void aboutSaysUpToDateOrInstallsOnlyAnUpdateSignedLikeTheApp() throws Exception {
        // No newer version is set yet in this test, so the check only toasts that the app is
        // current.
        AboutUsActivity about = Host.start(AboutUsActivity.class);
        Host.click(about, R.id.tvCheckUpdate);
        Host.waitToast("当前已是最新版本");

        backend.latestVersion(1040, "1.0.40");
        ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
        // The shadow package manager keys archive info by this path, so it must match where the
        // download is written.
        String path = about.getExternalCacheDir().getPath() + File.separator + "update.apk";
        // Gives the installed package the signature "a1b2"; the archive below reports "c3d4", so
        // the two differ.
        pm.getInternalMutablePackageInfo(about.getPackageName()).signatures = new Signature[]{new Signature("a1b2")};
        // The system's parser reads the downloaded archive as another maker's build: it is deleted, not installed.
        pm.setPackageArchiveInfo(path, archive(about.getPackageName(), "c3d4"));
        Host.click(about, R.id.tvCheckUpdate);
        assertEquals("检测到有更新版本1.0.40，是否更新？", ((TextView) popup(R.id.tvHintContent)).getText().toString());
        popup(R.id.tvEnsure).performClick();
        Host.waitToast("下载失败，请重试");
        // The mismatched download must be gone from disk and no installer started.
        assertFalse(new File(path).exists());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // Signed like the installed app: handed to the installer.
        pm.setPackageArchiveInfo(path, archive(about.getPackageName(), "a1b2"));
        // A new check downloads to the same path again, and this time the archive signature equals
        // the installed one.
        Host.click(about, R.id.tvCheckUpdate);
        popup(R.id.tvEnsure).performClick();
        checkInstall(Host.waitFor("installer", () -> shadowOf(Host.app()).getNextStartedActivity()), about);
    }

    /**
     * Builds the PackageInfo the shadow returns for an archive: the given package name and one
     * signature made from the given hex text.
     */
    private static PackageInfo archive(String packageName, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature(signature)};
        return info;
    }

    /** The installer gets the downloaded file through the app's FileProvider, readable for it. */
    private void checkInstall(Intent install, Activity a) throws Exception {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.iflytek.education.fileProvider", install.getData().getAuthority());
        // Bit tests: each flag must be set, and any other flags are ignored.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Reads the file through the content URI with the activity's resolver, which is the access
        // the granted read permission covers.
        try (InputStream in = a.getContentResolver().openInputStream(install.getData())) {
            byte[] got = new byte[8192];
            int n = 0, r;
            // One read may return fewer bytes than asked, so the loop keeps filling from offset n;
            // it ends at end of stream (-1) or when the buffer is full and the requested length is
            // 0.
            while ((r = in.read(got, n, got.length - n)) > 0) {
                n += r;
            }
            // The served file must be exactly 4096 bytes and start with "PK", the zip header an
            // APK has.
            assertEquals(4096, n);
            assertEquals('P', got[0]);
            assertEquals('K', got[1]);
        }
    }

    /** A view of a popup window now showing (the newest window holding that id); waits for it. */
    private static View popup(int id) {
        return Host.waitFor("popup view", () -> shown(id));
    }

    private static View shown(int id) {
        // Root views of all windows added through the window manager, oldest first.
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Searching from the end returns the newest window's view, so a popup shown over the
        // activity wins over a view with the same id underneath.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // null rather than an exception, so popup's waitFor can keep polling.
        return null;
    }
}
