/*
 * Lets a signed-in user close their account: it shows the stored account, asks the server for a
 * verification code, and submits the typed code to close the account. Taps reach onViewClicked,
 * which calls getCode or logoff. Both send Retrofit requests with enqueue and report HTTP errors
 * or server failure flags as toasts. A successful code request starts one lazily created 60-second
 * timer, which keeps the code button disabled and shows the seconds left until it ends; onDestroy
 * cancels it. A successful logoff clears the stored user and login data, calls ArmsUtils.killAll
 * and opens DomainLoginActivity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注销账号
 */
public class LogoffActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnCode)
    Button btnCode;

    @BindView(R.id.tvLogoff)
    TextView tvLogoff;

    /**
     * Tick length in milliseconds. It is also the divisor that turns the remaining milliseconds
     * into whole seconds for the label, and 60 times it gives the 60000 ms countdown.
     */
    private final int countDownInterval = 1000;
    /**
     * getCountDownTimer creates this on first use and reuses it for later sends; onDestroy cancels
     * it and sets it back to null.
     */
    private CountDownTimer countDownTimer; // 倒计时

    private String phone;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_logoff;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.initTitle();
        tvTitle.setText("注销账号");
        ivRight.setVisibility(View.GONE);

        // Falls back to an empty string when no account is stored, so the label is blank.
        String account = (String) SpUtils.get(mContext, SpKeys.USER_ACCOUNT, "");
        tvPhone.setText(account);
    }

    private void getPhone(){
        ApiManager.getInstance().commonService().getVolunteerPhone().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // HTTP success, a non-null body and the body's own success flag must all hold
                // before the body is used.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    phone = response.body().getResponse();
                    tvPhone.setText(phone);
                } else {
                    // An HTTP error shows the status message, and a body that reports failure
                    // shows its msg. A successful response with a null body shows nothing.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @OnClick({R.id.tvLogoff, R.id.btnCode})
    public void onViewClicked(View view) {
        // Ignores further taps on the same view for 1000 ms, so a double tap does not send two
        // requests.
        ViewUtils.disableViewForAWhile(view, 1000);
        switch (view.getId()){
            case R.id.tvLogoff:
                String code = etCode.getText().toString();
                // An empty field is rejected here with no request sent. The text is not trimmed,
                // so input made only of spaces still goes to logoff.
                if(code.isEmpty()){
                    CommonUtils.toast("请输入验证码");
                    return;
                }
                logoff(code);
                break;
            case R.id.btnCode:
                // Disabled before the request goes out. getCode enables it again on every reply or
                // failure and disables it only on success, while the countdown runs.
                btnCode.setEnabled(false);
                getCode();
                break;
        }
    }

    private void logoff(String code){
        ApiManager.getInstance().commonService().logoff(code).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("注销成功");

                    // User and login data are cleared before the activities are killed and the
                    // login screen opens, so that screen finds no stored session.
                    CommonUtils.clearUserInfo(LogoffActivity.this);
                    CommonUtils.clearLoginInfo(LogoffActivity.this);

                    ArmsUtils.killAll();
                    ArmsUtils.startActivity(DomainLoginActivity.class);
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void getCode(){
        ApiManager.getInstance().commonService().logoffCode().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Enabled first so that every error path leaves the button usable; the success
                // branch disables it again straight away.
                btnCode.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("验证码已发送, 请注意查收");

                    btnCode.setEnabled(false);
                    getCountDownTimer().start();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                btnCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // Example: 60 * 1000 = 60000 ms in total, with one onTick every 1000 ms.
            countDownTimer = new CountDownTimer(60 * countDownInterval, countDownInterval) {
                public void onTick(long millisUntilFinished) {
                    // Skips the update if the bound view field has been set to null, so a late
                    // tick does not fail.
                    if (btnCode == null) {
                        return;
                    }
                    // Example: 42500 ms left / 1000 = 42 by integer division, shown as "42秒后重发".
                    btnCode.setText((millisUntilFinished / countDownInterval) + "秒后重发");
                    btnCode.setEnabled(false);
                    // Each tick sets the disabled, unclickable state and the grey style again.
                    btnCode.setClickable(false);
                    btnCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                    btnCode.setBackground(getResources().getDrawable(R.drawable.reset_pwd_input_border));
                }

                public void onFinish() {
                    if (btnCode == null) {
                        return;
                    }
                    // Restores the green style and makes the button clickable, so the user can
                    // request a new code.
                    btnCode.setText("重新获取");
                    btnCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnCode.setBackground(getResources().getDrawable(R.drawable.green_border_bg_5_r));
                    btnCode.setEnabled(true);
                    btnCode.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            // Stops any pending ticks so that no callback reaches the button after the activity is
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
