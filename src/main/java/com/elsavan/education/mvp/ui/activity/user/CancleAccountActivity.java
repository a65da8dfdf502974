/*
 * Shows the cancel-account screen: it supplies the layout, calls initTitle from the base class,
 * sets the title text and hides the right-hand icon.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * description: 注销账号
 */
public class CancleAccountActivity extends CustomNormalBaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("注销账号");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cancle_account;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
