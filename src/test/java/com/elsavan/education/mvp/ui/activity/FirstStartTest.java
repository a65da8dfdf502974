package com.elsavan.education.mvp.ui.activity;

import android.Manifest;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Before
    public void setUp() {
        Host.backend();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartGetsTokenAsksConsentThenWelcomes() {
        SplashActivity splash = Host.start(SplashActivity.class);
        String auth = Host.waitFor("token", () -> {
            String a = (String) SpUtils.get(splash, "Authorization", "");
            return a.isEmpty() ? null : a;
        });
        assertTrue(auth.startsWith("Bearer "));
        PrivacyPageActivity privacy = (PrivacyPageActivity) Host.next(PrivacyPageActivity.class);
        Host.click(privacy, R.id.tv_agree);
        Host.next(WelcomeActivity.class);
        assertEquals(true, SpUtils.get(privacy, "isAgreePrivacy", false));
    }
}
