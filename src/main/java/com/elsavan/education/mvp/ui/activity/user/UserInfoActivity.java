/*
 * Shows the signed-in user's personal details. setupActivityComponent has Dagger inject a
 * UserCentrePresenter built around this view, and initData asks it for the user info. The
 * presenter answers through getInfoSuccess, which copies eight values from the bean into the text
 * views. The other view callbacks of the shared contract do nothing here, so errors and unrelated
 * results leave the screen as it is.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.di.component.DaggerUserCentreComponent;
import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.jess.arms.di.component.AppComponent;

/**
 *  个人信息
 */
public class UserInfoActivity extends CustomNormalBaseActivity<UserCentrePresenter> implements UserCenterContract.View {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvIdType)
    TextView tvIdType;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the view, which is how presenter results reach
        // getInfoSuccess.
        DaggerUserCentreComponent
                .builder()
                .appComponent(appComponent)
                .userCentreModule(new UserCentreModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // If injection left no presenter, no request is made and the fields stay as in the layout.
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Messages from the presenter are not shown.
     */
    @Override
    public void showMessage(String message) {

    }

    @OnClick({ R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Back only closes the screen.
                finish();
                break;
            default:
        }
    }

    /**
     * A failed request shows nothing; the fields keep their layout text.
     */
    @Override
    public void requestFailed(String errorMsg) {

    }

    @Override
    public void resetSuccess() {

    }

    @Override
    public void checkPwdSuccess() {

    }

    @Override
    public void checkPwdFailed(String msg) {

    }

    @Override
    public void resetPwdSuccess() {

    }

    @Override
    public void getInfoSuccess(UserInfoBean userInfoBean) {
        // Each getter feeds one text view, and the values are shown as returned, with no
        // formatting.
        tvName.setText(userInfoBean.getXm());
        tvSex.setText(userInfoBean.getXbmc());
        tvIdType.setText(userInfoBean.getZjlxmc());
        tvIdNo.setText(userInfoBean.getSfzh());
        tvNation.setText(userInfoBean.getMzmc());
        tvBirth.setText(userInfoBean.getCsrq());
        tvExamNo.setText(userInfoBean.getKsh());
        tvPhone.setText(userInfoBean.getLxdh());
    }

    @Override
    public void changeTenantSuccess(String data) {

    }
}
