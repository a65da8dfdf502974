package com.elsavan.education.mvp.ui.activity.signup;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A sign-up step that is read and then confirmed (SignUpTipActivity, SignAgreeActivity). The
 * confirm button unlocks after the wait the login stored under timeKey, and confirming moves the
 * sign-up on to the next screen.
 */
public abstract class SignUpStepActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvBtn)
    TextView tvBtn;

    private final int layout;
    private final String title;
    private final String timeKey;
    /**
     * This screen's step of signupstatus; a confirmed step stores tag + 1.
     */
    private final int tag;
    private final String doneText;
    private final String readyText;
    private final Class<? extends Activity> next;

    private SignUpProcessBean bean;

    // countdown length in seconds, overridden from preferences
    private int time = 60;
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;

    protected SignUpStepActivity(int layout, String title, String timeKey, int tag, String doneText, String readyText,
                                 Class<? extends Activity> next) {
        this.layout = layout;
        this.title = title;
        this.timeKey = timeKey;
        this.tag = tag;
        this.doneText = doneText;
        this.readyText = readyText;
        this.next = next;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText(title);
        ivRight.setVisibility(View.GONE);

        bean = (SignUpProcessBean) getIntent().getSerializableExtra("bean");
        // Stored by the login as a numeric String; "60" when absent.
        time = Integer.parseInt((String) SpUtils.get(this, timeKey, "60"));

        // A finished step can be read again, but not confirmed again.
        tvBtn.setClickable(false);
        tvBtn.setEnabled(false);
        if (bean != null && bean.getProcessStutas() == 2) {
            tvBtn.setText(doneText);
        } else {
            getCountDownTimer().start();
        }
    }

    @OnClick(R.id.tvBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBtn:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        showProgress(true);
        ApiManager.getInstance().commonService().nextStep().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SpUtils.put(SignUpStepActivity.this, SpKeys.SIGNUP_STATUS, (tag + 1) + "");
                    ArmsUtils.startActivity(next);
                    finish();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private CountDownTimer getCountDownTimer() {
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                public void onTick(long millisUntilFinished) {
                    tvBtn.setText(millisUntilFinished / 1000 + "s");
                    tvBtn.setEnabled(false);
                    tvBtn.setClickable(false);
                }

                public void onFinish() {
                    tvBtn.setText(readyText);
                    tvBtn.setEnabled(true);
                    tvBtn.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
