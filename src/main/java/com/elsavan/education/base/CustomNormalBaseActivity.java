/*
 * Base for presenter-backed activities that adds status-bar setup, one shared progress dialog and
 * a standard title bar. onCreate configures ImmersionBar before super.onCreate, then sets the
 * soft-input mode and, from Lollipop on, a transparent navigation bar. onDestroy dismisses the
 * dialog if it is still showing and releases ImmersionBar. Subclasses call initTitle once their
 * content view exists.
 */
package com.elsavan.education.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.ProgressDialog;
import com.jess.arms.mvp.IPresenter;

public abstract class CustomNormalBaseActivity<T extends IPresenter> extends BaseSupportActivity<T>{

    protected ImmersionBar mImmersionBar;
    private ProgressDialog progressDialog;

    protected ImageView ivLeft;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected TextView tvRightDetail;
    protected TextView tvLeft;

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
        // ADJUST_PAN shifts the window so the focused field stays visible, instead of resizing the
        // layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Window.setNavigationBarColor exists only from Lollipop, hence the version check.
            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still open keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        ImmersionBar.destroy(this, new Dialog(this));
    }

    /**
     * A single ProgressDialog is created lazily and shared with showSubmitProgress. Hiding
     * dismisses it only while it is showing, so repeated hides are harmless.
     */
    protected void showProgress(boolean isShow){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }

        if (isShow){
            progressDialog.show();
            progressDialog.showProgress();
        }else{
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shares the dialog that showProgress lazily creates; only the mode call differs, and hiding
     * behaves the same way.
     */
    protected void showSubmitProgress(boolean isShow){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }

        if (isShow){
            progressDialog.show();
            progressDialog.showSubmitProgress();
        }else{
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    protected void initTitle() {
        tvTitle = findViewById(R.id.tvTitle);
        ivLeft = findViewById(R.id.ivNavHome);
        ivRight = findViewById(R.id.ivRight);
        tvRightDetail = findViewById(R.id.tvRightDetail);
        tvLeft = findViewById(R.id.tvLeft);

        // The left icon finishes the activity. The content view must contain ivNavHome, or this
        // line throws.
        ivLeft.setOnClickListener(v -> finish());
    }

}
