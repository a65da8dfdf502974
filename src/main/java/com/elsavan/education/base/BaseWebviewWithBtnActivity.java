/*
 * Shows a web page over CustomNormalBaseActivity, in a layout that adds a tip strip and a row of
 * two text buttons. initView(Bundle) supplies the layout id. onCreate then runs super.onCreate,
 * then initHydra to build and configure the WebView, then the no-argument initView to place it in
 * fl_webview and bind the title, tip and button views. The WebViewClient shows a loading overlay
 * above the WebView on page start and removes it on finish. It also calls the two page hooks,
 * which are empty here and open for subclasses to override.
 */
package com.elsavan.education.base;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elsavan.education.R;
import com.jess.arms.di.component.AppComponent;

import timber.log.Timber;

/**
 * CustomNormalBaseActivity is used as a raw type, so no presenter type is fixed for this class.
 */
public class BaseWebviewWithBtnActivity extends CustomNormalBaseActivity implements ISupportWebViewActivity{

    public WebView mWebView;
    /**
     * Starts true, and no code in this class changes it. setOnclickBack's non-native branch
     * depends on it.
     */
    public boolean isFirstLoad = true;
    /**
     * This field and the title view fields below share names with protected fields of
     * CustomNormalBaseActivity and hide them. Code in that class reads its own copies, which this
     * class's initTitle never assigns.
     */
    protected ImmersionBar mImmersionBar;

    protected View layout_title;
    protected View divider_line;
    protected TextView tvTitle;
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected TextView tvRightDetail;
    protected TextView tvLeft;

    protected LinearLayout llTip;
    protected TextView tvTip;

    protected LinearLayout llBtn;
    protected TextView tvBtn1;
    protected TextView tvBtn2;

    public boolean shouldInterceptRequest = false; // 是否拦截跳转

    private FrameLayout webContainer; // WebView容器View

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id instead of setting content. The no-argument initView calls
        // findViewById without setContentView, so it relies on this layout being in place once
        // super.onCreate returns.
        return R.layout.activity_base_webview_with_btn;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        // CustomNormalBaseActivity.onCreate sets up ImmersionBar again into its own hidden field,
        // so status-bar setup runs twice.
        super.onCreate(savedInstanceState);

        // Must run before initView, which adds mWebView to the container.
        initHydra();
        initView();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy already dismisses the progress dialog and calls ImmersionBar.destroy, so
        // that release is repeated below.
        super.onDestroy();

        // 销毁WebView
        if (mWebView != null){
            mWebView.destroy();
        }

        ImmersionBar.destroy(this, new Dialog(this));
    }



    public void initView() {
        webContainer = findViewById(R.id.fl_webview);
        // The splash methods treat child index 1 as the overlay. That assumes fl_webview holds
        // only the WebView before loading starts.
        webContainer.addView(mWebView);

        initTitle();
    }

    public void initHydra() {
        mWebView = new WebView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A static, process-wide switch that turns off debugging for every WebView.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // HTTPS pages may not pull in any HTTP subresource.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");


        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            // true also deletes disk files, and the cache is shared by every WebView in the app.
            mWebView.clearCache(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            }

            mWebView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条

            mWebView.setWebViewClient(new WebViewClient() {
                // String overload of the URL check. Returning true drops the navigation; false
                // lets the WebView load it.
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    // The allowed prefix is ServerApi.H5_SERVER up to its first '#'. With
                    // "abc#def", only URLs containing "abc" pass. A value without '#' makes
                    // substring throw.
                    if(shouldInterceptRequest && !url.contains(ServerApi.H5_SERVER.substring(0,ServerApi.H5_SERVER.indexOf("#")))){ // 需要拦截的链接方式处理
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Timber.i("onPageStarted:" + url);
                    // Called on each page start, so the overlay is replaced rather than stacked.
                    showSplashView();
                    onWebViewPageStarted(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    Timber.i("onPageFinished:" + url);
                    removeSplashView();
                    onWebViewPageFinished(view, url);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }
            });
        }

    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }

    /**
     * 显示Loading页面
     */
    private void showSplashView(){
        if (webContainer != null){
            // Two children (WebView plus old splash) drop to one before the new splash is added,
            // so at most one overlay shows.
            if (webContainer.getChildCount() > 1){
                webContainer.removeViewAt(1);
            }
            View view = getLayoutInflater().inflate(R.layout.view_hydra_splash,null);
            webContainer.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView imageView = view.findViewById(R.id.iv_loadGif);
            Glide.with(this).load(R.drawable.progress).into(imageView);
        }
    }

    /**
     * 移除Loading页面
     */
    private void removeSplashView(){
        // When only the WebView is left, there is nothing to remove.
        if (webContainer != null && webContainer.getChildCount() > 1){

            webContainer.removeViewAt(1);
            Timber.i("test1111:removeSplashView ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity even when the WebView has history. The event still reaches
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initTitle() {
        layout_title = findViewById(R.id.layout_title);
        divider_line = findViewById(R.id.divider_line);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTextSize(18);
        ivLeft = findViewById(R.id.ivNavHome);
        ivRight = findViewById(R.id.ivRight);
        ivRight.setVisibility(View.GONE);
        tvRightDetail = findViewById(R.id.tvRightDetail);

        llTip = findViewById(R.id.llTip);
        tvLeft = findViewById(R.id.tvLeft);
        tvTip = findViewById(R.id.tvTip);
        // A TextView marquee scrolls only while the view is selected or focused, so this lets a
        // marquee-ellipsized tip scroll.
        tvTip.setSelected(true);
        llBtn = findViewById(R.id.llBtn);
        tvBtn1 = findViewById(R.id.tvBtn1);
        tvBtn2 = findViewById(R.id.tvBtn2);

    }

    /**
     * 显示/隐藏title标题栏
     */
    public void showTitle(boolean isShow) {
        // Needs initTitle to have bound layout_title and divider_line.
        if (isShow) {
            layout_title.setVisibility(View.VISIBLE);
            divider_line.setVisibility(View.VISIBLE);
        } else {
            layout_title.setVisibility(View.GONE);
            divider_line.setVisibility(View.GONE);
        }
    }

    public void loadPage(String pageUrl) {
        // Does nothing when no WebView exists.
        if (mWebView != null) {
            mWebView.loadUrl(pageUrl);
        }
    }

    /**
     * 点击返回事件
     */
    public void setOnclickBack(boolean isNative) {
        // isNative true always finishes. With false, a tap finishes only while isFirstLoad is
        // true; once a subclass sets it false, the tap is ignored.
        ivLeft.setOnClickListener(v -> {
            if (isNative) {
                finish();
            } else {
                if (isFirstLoad) {
                    finish();
                }
            }
        });
    }

    public void setShouldInterceptRequest(boolean shouldInterceptRequest) {
        // Read by the WebViewClient on each navigation, so it applies to the next link.
        this.shouldInterceptRequest = shouldInterceptRequest;
    }


}
