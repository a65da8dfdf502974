/*
 * Shows a web page in an activity whose WebView is built in code rather than inflated. onCreate
 * sets up the status bar, then initHydra creates and configures the WebView, then initView sets
 * the content layout, puts the WebView into fl_webview and binds the title views. That order
 * matters: initView adds mWebView, and initTitle needs the content view. While a page loads, a
 * loading overlay sits above the WebView in the same container and is removed when the page
 * finishes. Public setters let a subclass change link interception, the title bar, the back arrow
 * and a bottom button.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elsavan.education.R;

import timber.log.Timber;

/**
 * Abstract activity that builds its WebView in code and places it into the layout's fl_webview
 * container. Both ISupportWebViewActivity callbacks are called from here, and subclasses implement
 * both.
 */
public abstract class BaseWebviewActivity extends AppCompatActivity implements ISupportWebViewActivity{

    /**
     * Created in initHydra and destroyed in onDestroy. It is public so subclasses and callers can
     * reach it directly.
     */
    public WebView mWebView;
    /**
     * Starts true, and no code in this class changes it.
     */
    public boolean isFirstLoad = true;
    protected ImmersionBar mImmersionBar;

    protected View layout_title;
    protected View divider_line;
    protected TextView tvTitle;
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected TextView tvRightDetail;
    protected TextView tvLeft;

    /**
     * The WebViewClient reads this on every navigation, so a change applies to the next link
     * without rebuilding the client.
     */
    public boolean shouldInterceptRequest = false; // 是否拦截跳转

    private Button btn_bottom; // 底部Button
    private FrameLayout webContainer; // WebView容器View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        super.onCreate(savedInstanceState);

        // Must run before initView, which adds mWebView to the container; otherwise addView would
        // get null and throw.
        initHydra();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after super.onDestroy. The null check skips destroy when no
        // WebView was created.
        super.onDestroy();

        // 销毁WebView
        if (mWebView != null){
            mWebView.destroy();
        }

        ImmersionBar.destroy(this, new Dialog(this));
    }



    public void initView() {

        // The content view must be set before any findViewById here or in initTitle; without it
        // those lookups return null.
        setContentView(R.layout.activity_base_webview);
        webContainer = findViewById(R.id.fl_webview);
        // The splash methods treat child index 1 of this container as the overlay. That assumes
        // the WebView is the container's only child before any page starts.
        webContainer.addView(mWebView);
        btn_bottom = findViewById(R.id.btn_bottom);

        // Runs after setContentView so its lookups find the title views.
        initTitle();
    }

    public void initHydra() {
        mWebView = new WebView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static setting, so remote debugging of web contents is off for every
            // WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on, and DOM storage is enabled below, so pages can use localStorage and
        // sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode: pages honour their viewport meta tag and first appear
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // An HTTPS page may not load any HTTP subresource.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Scripts may open windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");


        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            // Passing true also deletes disk cache files. WebView's cache is per application, so
            // this empties it for every WebView in the app.
            mWebView.clearCache(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies are accepted for this WebView. Meanwhile, scripts in file
                // URLs may not reach other file URLs or other origins.
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            }

            mWebView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条

            // All page-load handling goes through this client; this class sets no WebChromeClient.
            mWebView.setWebViewClient(new WebViewClient() {
                // Returning true cancels the navigation and false lets the WebView load it. With
                // interception on, a link outside the allowed prefix is dropped silently; with it
                // off, every link loads.
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    // The allowed prefix is the part of ServerApi.H5_SERVER before its first '#'.
                    // For a value "abc#def", only URLs containing "abc" pass. H5_SERVER must
                    // contain '#', or indexOf returns -1 and substring throws.
                    if(shouldInterceptRequest && !url.contains(ServerApi.H5_SERVER.substring(0,ServerApi.H5_SERVER.indexOf("#")))){ // 需要拦截的链接方式处理
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Timber.i("onPageStarted:" + url);
                    // Runs on every page start, so showSplashView must replace an earlier overlay
                    // rather than stack a new one on top.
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

    /**
     * 显示Loading页面
     */
    private void showSplashView(){
        // webContainer is null until initView runs, so a page start before then shows nothing.
        if (webContainer != null){
            // Keeps a single overlay. WebView plus an old splash is 2 children; removing index 1
            // leaves 1, and the new splash brings it back to 2.
            if (webContainer.getChildCount() > 1){
                webContainer.removeViewAt(1);
            }
            // Inflated with a null parent, so its root layout params are dropped; MATCH_PARENT
            // params are supplied on the next line.
            View view = getLayoutInflater().inflate(R.layout.view_hydra_splash,null);
            webContainer.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView imageView = view.findViewById(R.id.iv_loadGif);
            // Glide reloads the progress drawable into the overlay image each time the overlay
            // appears, tied to this activity's lifecycle.
            Glide.with(this).load(R.drawable.progress).into(imageView);
        }
    }

    /**
     * 移除Loading页面
     */
    private void removeSplashView(){
        // With one child, only the WebView remains, so nothing is removed.
        if (webContainer != null && webContainer.getChildCount() > 1){

            webContainer.removeViewAt(1);
            Timber.i("test1111:removeSplashView ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity without stepping back through the WebView's history.
        // The event still goes to super, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initTitle() {
        layout_title = findViewById(R.id.layout_title);
        divider_line = findViewById(R.id.divider_line);
        tvTitle = findViewById(R.id.tvTitle);
        // setTextSize(float) takes scaled pixels, so the title is 18sp.
        tvTitle.setTextSize(18);
        ivLeft = findViewById(R.id.ivNavHome);
        ivRight = findViewById(R.id.ivRight);
        ivRight.setVisibility(View.GONE);
        tvRightDetail = findViewById(R.id.tvRightDetail);
        tvLeft = findViewById(R.id.tvLeft);
    }

    /**
     * 显示/隐藏title标题栏
     */
    public void showTitle(boolean isShow) {
        // Uses layout_title and divider_line, so initTitle must have run first.
        if (isShow) {
            layout_title.setVisibility(View.VISIBLE);
            divider_line.setVisibility(View.VISIBLE);
        } else {
            layout_title.setVisibility(View.GONE);
            divider_line.setVisibility(View.GONE);
        }
    }

    public void loadPage(String pageUrl) {
        // Does nothing if no WebView was created.
        if (mWebView != null) {
            mWebView.loadUrl(pageUrl);
        }
    }

    /**
     * 点击返回事件
     */
    public void setOnclickBack(boolean isNative) {
        // Replaces any earlier listener on the left icon. Either value of isNative finishes the
        // activity.
        ivLeft.setOnClickListener(v -> {
            if (isNative) {
                finish();
            } else {
                finish();
            }
        });
    }

    public void setShouldInterceptRequest(boolean shouldInterceptRequest) {
        // Applies from the next navigation the client sees.
        this.shouldInterceptRequest = shouldInterceptRequest;
    }

    /**
     * 设置底部Button可见性
     */
    public void setBottomBtnVisible(int visibility){
        // Expects View.VISIBLE, INVISIBLE or GONE. Before initView, btn_bottom is null and the
        // call does nothing.
        if (btn_bottom != null){
            btn_bottom.setVisibility(visibility);
        }
    }

    /**
     * 设置底部Button显示样式
     */
    public void setBottomBtnStyle(String content, Integer bgresid, Integer textColor){
        if (btn_bottom != null){
            // The text is always replaced. A null bgresid or textColor keeps the current
            // background or colour. textColor is a colour value for setTextColor(int), not a
            // resource id.
            btn_bottom.setText(content);
            if (bgresid != null){
                btn_bottom.setBackgroundResource(bgresid);
            }
            if (textColor != null){
                btn_bottom.setTextColor(textColor);
            }
        }
    }

    public void setOnButtonClickListener(View.OnClickListener l){
        // A null listener is ignored and the current one stays. There is no null check on
        // btn_bottom here, so initView must already have found it.
        if (l != null){
            btn_bottom.setOnClickListener(l);
        }
    }

}
