package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.SpUtils;

/**
 * 报考须知: sign-up step 0. The notes are a web page. The confirm button unlocks after the
 * "timetip" wait, and confirming moves the sign-up on to the agreement step.
 */
public class SignUpTipActivity extends SignUpStepActivity {

    @BindView(R.id.webView)
    WebView webView;

    public SignUpTipActivity() {
        super(R.layout.activity_sign_up_tip, "报考须知", SpKeys.TIMETIP, 1, "已阅读报考须知", "我已认真阅读报考须知",
                SignAgreeActivity.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = ServerApi.H5_SERVER + "ks/static/bkxz.html?" + SpUtils.get(this, SpKeys.H5_HEADER_AUTH, "");
        url += "&t=" + System.currentTimeMillis();
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, which clears the bound fields.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
