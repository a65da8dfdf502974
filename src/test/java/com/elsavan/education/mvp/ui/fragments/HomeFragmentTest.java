/*
 * Tests the home tab of MainActivity: the latest notices, a notice's detail page, the full notice
 * list, the sign-up shortcut and pull to refresh. setUp prepares the backend and a logged-in
 * student through Fn before each test. rows lays out a RecyclerView so its child views exist and
 * joins their titles. The refresh test holds the backend's lock to keep a reload in flight. It
 * checks that the emptied list shows and opens nothing, and that the reload ends with the same
 * three rows and no duplicates.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.function.Fn;
import com.elsavan.education.mvp.ui.activity.function.NoticeActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.adapter.HomeBannerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Host.backend();
        Fn.student();
    }

    /** Titles of the notice rows shown, in order. */
    private static String rows(RecyclerView rv) {
        // A RecyclerView creates its child rows only after measure and layout. A width of exactly
        // 1080 and a height of at most 4000 lets every row of these lists be laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The separator goes only before the second and later titles, giving for example
            // "A|B|C".
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) rv.getChildAt(i).findViewById(R.id.tvTitle)).getText());
        }
        return sb.toString();
    }

    private static String loadedUrl(NoticeDetailActivity detail) {
        // The web view's shadow records the last URL it was asked to load.
        return shadowOf(detail.mWebView).getLastLoadedUrl();
    }

    @Test
    public void homeShowsLatestThreeNoticesOpensThemAndTheFullList() {
        MainActivity main = Fn.home();
        View home = Fn.homeView(main);
        assertTrue(((Banner<?, ?>) home.findViewById(R.id.banner)).getAdapter() instanceof HomeBannerAdapter);
        RecyclerView rv = home.findViewById(R.id.rv);
        // The adapter fills asynchronously, so the test waits for three items before reading rows.
        Host.waitFor("three notices", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("株洲市报名确认点须知|长沙市报名确认点须知|报名确认工作安排", rows(rv));

        // Child 1 is the second row; its notice code is expected to be 1003.
        rv.getChildAt(1).performClick();
        NoticeDetailActivity detail = (NoticeDetailActivity) Host.next(NoticeDetailActivity.class);
        assertEquals("1003", detail.getIntent().getStringExtra("ggdm"));
        // The URL is passed as the failure message so a mismatch shows what was loaded.
        assertTrue(loadedUrl(detail), loadedUrl(detail).startsWith(Host.backend().url() + "ks/toapp.html#/notice/1003?"));

        NoticeActivity list = Fn.open(main, R.id.tvCourseMore, NoticeActivity.class);
        RecyclerView all = list.findViewById(R.id.recyclerView);
        // The full list holds four notices; its first three match the home rows in the same order.
        Host.waitFor("all notices", () -> all.getAdapter().getItemCount() == 4);
        assertEquals("株洲市报名确认点须知|长沙市报名确认点须知|报名确认工作安排|关于成人高考网上报名的公告", rows(all));
        // While a pull to refresh is pending the emptied list shows no row, and tapping opens nothing.
        assertEquals(0, Fn.rowsWhileRefreshing(list.findViewById(R.id.refreshLayout), all));
        // Waits for the refresh triggered by the helper to fill the list again before tapping.
        Host.waitFor("notices again", () -> all.getAdapter().getItemCount() == 4);
        // Nothing may have been started by taps made while the list was empty.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // The fourth row is the notice with code 1001.
        all.getChildAt(3).performClick();
        detail = (NoticeDetailActivity) Host.next(NoticeDetailActivity.class);
        assertTrue(loadedUrl(detail).contains("#/notice/1001?"));

        // the sign-up shortcut turns to the sign-up tab
        home.findViewById(R.id.tvSignUp).performClick();
        // The shortcut switches MainActivity's title to that of the sign-up tab.
        assertEquals("报名", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheNoticesWithoutDuplicates() {
        MainActivity main = Fn.home();
        View home = Fn.homeView(main);
        RecyclerView rv = home.findViewById(R.id.rv);
        Host.waitFor("three notices", () -> rv.getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // The backend answers under its lock: holding it keeps the reload pending while the list is checked.
        synchronized (Host.backend()) {
            // Starts a reload; the waitFor loop runs queued work in 50 ms steps until the layout
            // reports it is refreshing.
            refresh.autoRefresh();
            Host.waitFor("refresh started", () -> {
                Fn.run(50);
                return refresh.isRefreshing();
            });
            // The list is emptied when the refresh starts, before the new answer can arrive.
            assertEquals(0, rv.getAdapter().getItemCount());
            // A notice row still shown would open a notice that is no longer in the list.
            for (int i = 0; i < rv.getChildCount(); i++) {
                rv.getChildAt(i).performClick();
            }
            assertNull(shadowOf(Host.app()).getNextStartedActivity());
        }
        // Leaving the synchronized block lets the backend answer; the loop waits until refreshing
        // stops with three items.
        Host.waitFor("refresh done", () -> {
            Fn.run(50);
            return !refresh.isRefreshing() && rv.getAdapter().getItemCount() == 3;
        });
        // Runs a further second so that a late second load, which would append duplicates, has
        // time to show up.
        Fn.run(1000);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
        assertEquals("株洲市报名确认点须知|长沙市报名确认点须知|报名确认工作安排", rows(rv));
    }
}
