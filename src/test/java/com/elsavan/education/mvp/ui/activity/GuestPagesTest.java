/*
 * Checks that each of seven entries opens H5PageActivity with its title and URL, both from the
 * Welcome screen before login and from the Attention tab after login. ENTRIES and PAGES are
 * parallel arrays: the view id at index i must open the title and path in PAGES[i]. checkEntries
 * reads the stored H5 authorization and expects each loaded URL to be the H5 server, the page
 * path, that authorization and a numeric t parameter.
 */
package com.elsavan.education.mvp.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: the seven information pages from the Welcome screen and from the Attention tab. */
@RunWith(RobolectricTestRunner.class)
public class GuestPagesTest {
    /**
     * Order matters: index i pairs with PAGES[i], so an added entry needs a row in both arrays.
     */
    private static final int[] ENTRIES = {R.id.tv_bmxz, R.id.tv_bmlc, R.id.tv_sybz, R.id.tv_cxyxxx, R.id.tv_cxzyml, R.id.tv_cxbmqrd, R.id.tv_cxkskm};
    private static final String[][] PAGES = {
            {"报考须知", "ks/static/bkxz.html"}, {"报名流程", "ks/static/bmlc.html"}, {"使用帮助", "ks/static/ksbz.html"},
            {"查询院校信息", "ks/toapp.html#/cxyxxx"}, {"查询专业目录", "ks/toapp.html#/cxzyml"},
            {"查询报名确认点", "ks/toapp.html#/cxbmd"}, {"查询考试科目", "ks/toapp.html#/cxkskm"}};

    @Test
    public void welcomeAndAttentionEntriesOpenTheirPagesWithTheToken() {
        Host.backend();
        // Called before Welcome starts because checkEntries fails when H5_Authorization is empty.
        Host.token();
        checkEntries(Host.start(WelcomeActivity.class));

        Host.backend().addStudent("13911100021", "Pass1234", "王一", "430102199005051234");
        Host.login("13911100021", "Pass1234");
        MainActivity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        // The title check confirms that child 1 of the bar is the Attention tab.
        Host.idle(100);
        assertEquals("注意事项", Host.text(main, R.id.tvTitle));
        checkEntries(main);
    }

    /** Each entry opens H5PageActivity on its page under H5_SERVER, the stored H5 authorization in its query. */
    private static void checkEntries(Activity screen) {
        String auth = (String) SpUtils.get(screen, "H5_Authorization", "");
        assertTrue(auth.startsWith("head=Bearer&token="));
        for (int i = 0; i < ENTRIES.length; i++) {
            Host.click(screen, ENTRIES[i]);
            H5PageActivity page = (H5PageActivity) Host.next(H5PageActivity.class);
            assertEquals(PAGES[i][0], Host.text(page, R.id.tvTitle));
            // Every page's WebView must refuse mixed content.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.mWebView.getSettings().getMixedContentMode());
            String url = Host.loadPage(page.mWebView);
            // For the first entry this is H5_SERVER + "ks/static/bkxz.html?" + auth + "&t="; what
            // follows must be digits only, and their value is not compared.
            String start = ServerApi.H5_SERVER + PAGES[i][1] + "?" + auth + "&t=";
            assertTrue(url, url.startsWith(start) && url.substring(start.length()).matches("\\d+"));
        }
    }
}
