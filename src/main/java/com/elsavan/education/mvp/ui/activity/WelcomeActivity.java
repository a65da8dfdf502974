/*
 * Shows the welcome screen. Seven informational text entries each open H5PageActivity with a
 * numeric page type, and a start button routes by login state. Click handling is wired through
 * ButterKnife annotations.
 */
package com.elsavan.education.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class WelcomeActivity extends CustomNormalBaseActivity {

    /**
     * Left empty: this activity uses no injected dependencies or presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Maps the clicked view to an h5Type: tv_bmxz keeps the default 0, and the other six get 1
     * through 6 in the order of the cases. An unlisted id would also fall back to 0.
     */
    @OnClick({R.id.tv_bmxz,R.id.tv_bmlc,R.id.tv_sybz,R.id.tv_cxyxxx,R.id.tv_cxzyml,R.id.tv_cxbmqrd,R.id.tv_cxkskm})
    public void clickView(View v){
        Intent intent = new Intent();
        intent.setClass(this, H5PageActivity.class);
        int h5Type = 0;
        switch (v.getId()){
            case R.id.tv_bmlc:
                h5Type = 1;
                break;
            case R.id.tv_sybz:
                h5Type = 2;
                break;
            case R.id.tv_cxyxxx:
                h5Type = 3;
                break;
            case R.id.tv_cxzyml:
                h5Type = 4;
                break;
            case R.id.tv_cxbmqrd:
                h5Type = 5;
                break;
            case R.id.tv_cxkskm:
                h5Type = 6;
                break;
        }
        intent.putExtra("h5Type",h5Type);
        ArmsUtils.startActivity(intent);
    }


    /**
     * Logged-in users go to MainActivity, and everyone else goes to DomainLoginActivity. This
     * activity is not finished, so Back returns here.
     */
    @OnClick(R.id.btn_start)
    public void onClickStartView(View v){
        boolean isLogin = (boolean) SpUtils.get(this,SpKeys.IS_LOGIN,false);
        if(isLogin){
            ArmsUtils.startActivity(MainActivity.class);
        }else {
            ArmsUtils.startActivity(DomainLoginActivity.class);
        }

    }


}
