/*
 * Starts the about screen, checks its version text, and checks that tapping the hotline only shows
 * a not-yet-open notice. It then checks that the back icon finishes the activity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheInstalledVersion() {
        Host.backend();
        AboutUsActivity about = Host.start(AboutUsActivity.class);
        assertEquals("当前版本V1.0.39", Host.text(about, R.id.tvVersion));
        Host.click(about, R.id.tvHotLine);
        Host.waitToast("当前功能暂未开放");
        Host.click(about, R.id.ivBack);
        assertTrue(about.isFinishing());
    }
}
