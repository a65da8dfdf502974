package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报考须知: sign-up step 0. The confirm button unlocks after the "timetip" wait, and confirming
 * moves the sign-up on to the agreement step.
 */
public class SignUpTipActivity extends CustomNormalBaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    private SignUpProcessBean bean;

    // countdown length in seconds, overridden from preferences
    private int time = 60;
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;

    /**
     * This screen is step 1 of signupstatus; a confirmed step stores tag + 1.
     */
    private int tag = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_up_tip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("报考须知");
        ivRight.setVisibility(View.GONE);

        bean = (SignUpProcessBean) getIntent().getSerializableExtra("bean");
        // Stored by the login as a numeric String under "timetip"; "60" when absent.
        time = Integer.parseInt((String) SpUtils.get(this, "timetip", "60"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = ServerApi.H5_SERVER + "ks/static/bkxz.html?" + SpUtils.get(this, "H5_Authorization", "");
        url += "&t=" + System.currentTimeMillis();
        webView.loadUrl(url);

        // A finished step can be read again, but not confirmed again.
        tvBtn.setClickable(false);
        tvBtn.setEnabled(false);
        if (bean != null && bean.getProcessStutas() == 2) {
            tvBtn.setText("已阅读报考须知");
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
                    SpUtils.put(SignUpTipActivity.this, "signupstatus", (tag + 1) + "");
                    ArmsUtils.startActivity(SignAgreeActivity.class);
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
                    tvBtn.setText("我已认真阅读报考须知");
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
        // Destroyed before super.onDestroy, which clears the bound fields.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
