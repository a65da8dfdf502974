/*
 * Shows the privacy agreement in the web view from BaseWebviewActivity, with a visible title and
 * back handling; the page start and finish hooks are left empty.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewActivity;

public class PrivacyDetailActivity extends BaseWebviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        tvTitle.setText("隐私协议");
        loadPage("");
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
    }
}
