/*
 * Checks the main screen's four-tab bottom bar and back key after a logged-in start. Each click on
 * a bar child must set the title, leave exactly one of the four fragments unhidden and mark that
 * child selected. The visit order ends back on tab 0, so returning to a fragment that already
 * exists is covered. setUp adds a student to the backend and logs in before MainActivity starts.
 */
package com.elsavan.education.mvp.ui.activity;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.fragments.AttentionFragment;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        Host.backend().addStudent("13800001601", "Abc12345", "王五", "430102199203031235");
        Host.login("13800001601", "Abc12345");
    }

    @Test
    public void bottomBarSwitchesTabsAndFirstBackOnlyWarns() {
        MainActivity main = Host.start(MainActivity.class);
        // Both arrays are indexed by bar position.
        Class<?>[] pages = {HomeFragment.class, AttentionFragment.class, SignUpFragment.class, MineFragment.class};
        String[] titles = {"首页", "注意事项", "报名", "个人中心"};
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        assertEquals(4, bar.getChildCount());
        // The final 0 returns to the first tab after every other tab has been shown.
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            bar.getChildAt(i).performClick();
            Host.idle(50);
            assertEquals(titles[i], Host.text(main, R.id.tvTitle));
            assertEquals(pages[i], shown(main));
            assertEquals(true, bar.getChildAt(i).isSelected());
        }
        // The first back press only warns; a second one within 2 s would end the process.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.waitToast("再按一次返回键退出");
        // After a single press the activity is still running.
        assertFalse(main.isFinishing());
    }

    /** The class of the one fragment shown. */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Every tab's fragment must be in the manager, shown or hidden.
        assertEquals(4, fragments.size());
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                // A second unhidden fragment fails here; if all are hidden, the null returned
                // fails the caller's comparison.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
