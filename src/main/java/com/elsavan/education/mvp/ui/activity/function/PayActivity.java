/*
 * Opens the payment web page inside the base web view screen, with the title bar and back action
 * shown, the tip area hidden and both page callbacks doing nothing.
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

public class PayActivity extends BaseWebviewWithBtnActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle(true);
        setOnclickBack(true);

        // initPage reads views from the base class, so it is called after super.onCreate and the
        // title setup.
        initPage();
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    public void initPage() {

        tvTitle.setText("缴费");

        llTip.setVisibility(View.GONE);

        // The stored H5 authorization query is appended, plus a timestamp to bypass caching
        String url = ServerApi.H5_SERVER + "ks/toapp.html#/jfxx?" + SpUtils.get(this, SpKeys.H5_HEADER_AUTH, "");
        // Unlike the notice page, the route carries no id: the stored authorization query follows
        // ? directly, and the timestamp is added with &.
        String targetUrl = url + "&t=" + System.currentTimeMillis();

        loadPage(targetUrl);

    }
}
