/*
 * Fetches the user's exam result from getScore when the screen opens and fills seven text views
 * with it. HTTP errors, unsuccessful bodies and network failures each toast and then open a dialog
 * whose confirm finishes the activity. A 2xx reply with no body leaves the page blank with no
 * message.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.SearchResultBean;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成绩查询
 */
public class SearchScoreActivity extends CustomNormalBaseActivity {

    /**
     * The seven result fields, filled only on a successful response.
     */
    @BindView(R.id.tvUserNo)
    TextView tvUserNo;
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before tvTitle and ivRight are used.
        initTitle();
        tvTitle.setText("成绩查询");
        ivRight.setVisibility(View.GONE);

        // Cleared in both callbacks before anything else.
        showProgress(true);
        ApiManager.getInstance().commonService().getScore().enqueue(new Callback<BaseResponse<SearchResultBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchResultBean>> call, Response<BaseResponse<SearchResultBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Each line reads the same SearchResultBean again through getResponse.
                    tvUserNo.setText(response.body().getResponse().getKsh());
                    tvExamNo.setText(response.body().getResponse().getZkzh());
                    tvName.setText(response.body().getResponse().getXm());
                    // tvScore is filled from getZt.
                    tvScore.setText(response.body().getResponse().getZt());
                    tvSchool.setText(response.body().getResponse().getYxmc());
                    tvMajor.setText(response.body().getResponse().getZymc());
                    tvUpdateTime.setText(response.body().getResponse().getGxsj());
                } else {
                    // Each error branch both toasts and shows the closing dialog with the same
                    // text.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                    } else {
                        if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                            showHint(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchResultBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                // Network failures show a fixed dialog text while the toast carries the exception
                // message.
                showHint("获取失败");
            }
        });
    }

    /**
     * Confirming the dialog always finishes the activity.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming ends the activity rather than leaving an empty result page.
                finish();
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout this screen inflates; it must contain all seven bound ids.
        return R.layout.activity_search_score;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
