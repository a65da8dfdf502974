/*
 * Opens one notice's detail as a web page inside the base web view screen, with the title bar and
 * back action shown, the tip area hidden and both page callbacks left empty.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.SpUtils;

public class NoticeDetailActivity extends BaseWebviewWithBtnActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle(true);
        setOnclickBack(true);

        // initPage uses tvTitle and llTip from the base class, so it runs only after
        // super.onCreate.
        initPage();
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    public void initPage() {

        tvTitle.setText("公告详情");

        llTip.setVisibility(View.GONE);

        // The stored H5 authorization query is appended, plus a timestamp to bypass caching
        String url = ServerApi.H5_SERVER + "ks/toapp.html#/notice/" + getIntent().getStringExtra("ggdm") + "?" + SpUtils.get(this, SpKeys.H5_HEADER_AUTH, "");
        // The time suffix is joined with & because the stored authorization query already follows
        // the ?, which gives a URL ending in ?<auth>&t=<millis>.
        String targetUrl = url + "&t=" + System.currentTimeMillis();

        loadPage(targetUrl);

    }
}
