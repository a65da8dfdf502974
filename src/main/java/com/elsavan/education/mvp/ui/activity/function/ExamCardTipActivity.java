/*
 * Shows the exam safety notice page and keeps its confirm button disabled until a countdown ends;
 * clicking it then opens ExamCardActivity and closes this screen. The countdown length in seconds
 * is the TIMETIP value read through SpUtils with "60" as the default, parsed to int. When the page
 * finishes, a passed-in bean whose getProcessStutas() is 2 leaves the button disabled with its
 * already-read text; otherwise the timer starts. onDestroy cancels the timer.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.ArmsUtils;

/**
 * description：平安应考告知书
 */
public class ExamCardTipActivity extends BaseWebviewWithBtnActivity {

    private SignUpProcessBean bean;

    private int time = 60;
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;

    private int tag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = Integer.parseInt((String) SpUtils.get(mContext, SpKeys.TIMETIP, "60"));
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    public void initPage() {
        bean = (SignUpProcessBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText("平安应考告知书");
        tvTip.setText("请仔细阅读平安应考告知书后点击页面最下方按钮");
        // The button starts disabled so it cannot be used before onWebViewPageFinished chooses
        // between the countdown and the already-read state.
        tvBtn1.setClickable(false);
        tvBtn1.setEnabled(false);

        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArmsUtils.startActivity(ExamCardActivity.class);
                finish();
            }
        });
        String url = ServerApi.H5_SERVER + "ks/static/kspaykgzs.html?" + SpUtils.get(this, SpKeys.H5_HEADER_AUTH, "");
        url += "&t=" + System.currentTimeMillis();

        loadPage(url);
    }


    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        llBtn.setVisibility(View.VISIBLE);
        tvBtn1.setVisibility(View.VISIBLE);
        tvBtn2.setVisibility(View.GONE);

        if (bean != null && bean.getProcessStutas() == 2) {
            tvBtn1.setClickable(false);
            tvBtn1.setEnabled(false);
            tvBtn1.setText("已阅读平安应考告知书");
        } else {
            getCountDownTimer().start();
        }
    }

    /**
     * Builds the timer once and returns that same instance afterwards; with time 60 it runs 60000
     * ms, ticks every 1000 ms, and onTick shows whole seconds left, e.g. 59500 ms shows 59s.
     */
    private CountDownTimer getCountDownTimer() {
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                public void onTick(long millisUntilFinished) {
                    tvBtn1.setText(millisUntilFinished / 1000 + "s");
                    tvBtn1.setEnabled(false);
                    tvBtn1.setClickable(false);
                }

                public void onFinish() {
                    tvBtn1.setText("我已认真阅读平安应考告知书");
                    tvBtn1.setEnabled(true);
                    tvBtn1.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so the timer no longer updates the button after the
        // activity is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
