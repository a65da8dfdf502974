package com.elsavan.education.base;

import android.webkit.WebView;

/**
 * Page-load callbacks for the WebView activities. Their WebViewClient calls onWebViewPageStarted
 * after the splash is shown, and onWebViewPageFinished after the splash has been removed.
 */
public interface ISupportWebViewActivity {
    void onWebViewPageStarted(WebView view, String url);
    void onWebViewPageFinished(WebView view, String url);
}
