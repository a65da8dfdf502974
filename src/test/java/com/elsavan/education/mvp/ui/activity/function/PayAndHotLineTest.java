/*
 * Checks the pay page reached from the home page, which loads a payment web page with the login
 * token in its URL, and the hotline page, which is started directly. Each page closes from its
 * navigation button.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.webkit.WebSettings;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26, the pay page, and job 31, the hotline page (which nothing starts). */
@RunWith(RobolectricTestRunner.class)
public class PayAndHotLineTest {

    @Test
    public void payPageFromHomeShowsThePaymentInfoPage() {
        Host.backend().addStudent("13800002601", "Abc12345", "钱七", "430102199606061236");
        Host.login("13800002601", "Abc12345");
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main, R.id.tvPay);
        PayActivity pay = (PayActivity) Host.next(PayActivity.class);
        assertEquals("缴费", Host.text(pay, R.id.tvTitle));
        // The pay web view must refuse mixed content, so insecure resources are never loaded into
        // a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, pay.mWebView.getSettings().getMixedContentMode());
        String url = Host.loadPage(pay.mWebView);
        // The URL doubles as the assertion message. It must start at the backend's base URL with
        // head=Bearer and a token, and it must carry a t parameter.
        assertTrue(url, url.startsWith(Host.backend().url() + "ks/toapp.html#/jfxx?head=Bearer&token=") && url.contains("&t="));
        Host.click(pay, R.id.ivNavHome);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void hotLineOpensAndBackCloses() {
        // No student logs in here; the hotline page opens without one.
        HotLineActivity hot = Host.start(HotLineActivity.class);
        assertEquals("服务热线", Host.text(hot, R.id.tvPageTitle));
        Host.click(hot, R.id.ivBack);
        assertTrue(hot.isFinishing());
    }
}
