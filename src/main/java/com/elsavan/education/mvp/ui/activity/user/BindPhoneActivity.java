/*
 * Lets a user attach a phone number to an account. The phone and code fields decide whether the
 * save button is enabled. A get-code tap checks the number and asks the server to send a code, and
 * a save tap posts account, code, phone and a stored verify token to a bind endpoint. initData
 * loads the verify token from preferences and the account from the launching intent. The token
 * goes with both requests and the account only with the bind request. One lazily built 60-second
 * countdown holds the get-code button after a code is sent, and onDestroy cancels it; a server
 * result code of 3004 on either request finishes this screen and opens the domain login screen.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description: 绑定手机号
 */
public class BindPhoneActivity extends CustomNormalBaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    /**
     * One watcher is shared by both fields, so editing either re-checks both. The save button is
     * enabled only while neither field is empty; code length and phone format are checked later,
     * in commit and requestVerCode.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = etPhone.getText().toString();
            String verCode = etVerCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verCode)) {
                btnSavePhone.setEnabled(false);
            } else {
                btnSavePhone.setEnabled(true);
            }
        }
    };
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;
    /**
     * Read from the "account" intent extra in initData; it is null if the launcher supplied none.
     */
    private String account;
    /**
     * Loaded from preferences under SpKeys.VERIFY_TOKEN with an empty-string default, and
     * forwarded to ResetInitialPwdActivity after a successful bind.
     */
    private String verifyToken;

    /**
     * 更新时间
     */
    private final int countDownInterval = 1000;

    /**
     * Created on first use by getCountDownTimer and reused for later code requests.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set_phone_new;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        verifyToken = (String) SpUtils.get(mContext, SpKeys.VERIFY_TOKEN, "");
        account = getIntent().getStringExtra("account");
        etPhone.addTextChangedListener(textWatcher);
        etVerCode.addTextChangedListener(textWatcher);
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVerCode);
    }

    @OnClick({R.id.btnSavePhone, R.id.btnGetCode, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Disabled before the request so repeated taps cannot start overlapping code
                // requests. Each path in requestVerCode either re-enables it or leaves it to the
                // countdown.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.btnSavePhone:
                ViewUtils.disableViewForAWhile(view, 1000);
                commit();
                break;
            case R.id.ivBack:
                // Back opens the domain login screen and finishes this one, instead of returning
                // to whatever screen was below it.
                ArmsUtils.startActivity(DomainLoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Rejects a code that is not exactly 4 characters, then posts the bind request behind a
     * progress indicator. A 3004 result sends the user to login. A successful result with payload
     * true opens ResetInitialPwdActivity with token, phone and account, and payload false shows a
     * re-login dialog. Any other outcome toasts the server message or the HTTP message.
     */
    private void commit() {
        String phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        // For example, "123" or "12345" is refused here and no network call is made.
        if (verCode.length() != 4) {
            CommonUtils.toast("验证码无效");
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("account", account);
        paramMap.put("captchaCode", verCode);
        paramMap.put("phoneNum", phone);
        paramMap.put("verifyToken", verifyToken);
        showProgress(true);
        ApiManager.getInstance().getLoginAttachService().bindPhone(CommonUtils.generateRequestBody(paramMap)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    // The 3004 check runs before isSuccess, so an expired token routes to login
                    // whatever the success flag says.
                    BaseResponse resp = response.body();
                    // 3004: login token expired
                    if (resp != null && resp.getResult().getCode() == 3004) {
                        CommonUtils.toast("登录令牌已过期，请重新登录");
                        finish();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                        return;
                    }
                    if (resp != null && resp.isSuccess()) {
                        // The payload is read as a Boolean: true continues to
                        // ResetInitialPwdActivity and false shows the re-login prompt.
                        Boolean respStatus = (Boolean) resp.getResponse();
                        if (respStatus) {
                            Intent intent = new Intent(mContext, ResetInitialPwdActivity.class);
                            intent.putExtra("verifyToken", verifyToken);
                            intent.putExtra("phone", phone);
                            intent.putExtra("account", account);
                            intent.putExtra("verifyToken", verifyToken);
                            startActivity(intent);
                            finish();
                        } else {
                            // Confirming the dialog opens the domain login screen and finishes
                            // this activity.
                            CommonUtils.showHint(mContext, getString(R.string.reLogin_hint), "提示", "重新登录", (view) -> {
                                ArmsUtils.startActivity(DomainLoginActivity.class);
                                finish();
                            }, null);
                        }
                    } else {
                        // When the body is null, the HTTP status message is shown instead.
                        CommonUtils.toast(resp != null ? resp.getMsg() : response.message());
                    }
                } else {
                    CommonUtils.toast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport or conversion failure hides the progress and toasts the throwable's
                // message, and the fields keep their values so save can be tapped again.
                showProgress(false);
                CommonUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * Accepts only an 11-character number whose first character is "1". For example, "1" followed
     * by ten digits passes, while a 10-character number or one starting with "2" is refused, and
     * the button is re-enabled. Otherwise it posts phone and verify token to the V2 service.
     */
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("verifyToken", verifyToken);
        showProgress(true);
        ApiManager.getInstance().getLoginAttachServiceV2().getBindPhoneVCode(CommonUtils.generateRequestBody(paramMap)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // Re-enabled first so every outcome leaves the button usable; the success branch
                // then disables it again while the countdown runs.
                btnGetCode.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("验证码已发送, 请注意查收");
                    btnGetCode.setEnabled(false);
                    getCountDownTimer().start();
                } else {
                    btnGetCode.setEnabled(true);
                    // An HTTP error shows only the status message and skips the body checks below.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    // 3004: login token expired
                    if (response.body() != null && response.body().getResult().getCode() == 3004) {
                        CommonUtils.toast("登录令牌已过期，请重新登录");
                        finish();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                        return;
                    }
                    // Any other unsuccessful body toasts its message; a null body on a successful
                    // HTTP response produces no toast.
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                // On failure the button is re-enabled so the user can ask for a code again at
                // once.
                btnGetCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the timer only once; later successful requests start the same instance again.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // Runs 60000 ms, ticking every countDownInterval. For example, millisUntilFinished =
            // 59999 shows "59秒后重发".
            countDownTimer = new CountDownTimer(60000, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // unbind in BindPhoneActivity_ViewBinding nulls btnGetCode, so ticks after
                    // that do nothing. Otherwise the label shows whole seconds left, e.g. 30500 ms
                    // gives 30.
                    if (btnGetCode == null) return;
                    btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                }

                @Override
                public void onFinish() {
                    // Restores the label, the colour and clickability once the 60 seconds are up.
                    if (btnGetCode == null) return;
                    btnGetCode.setText("重新获取");
                    btnGetCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops further onTick and onFinish callbacks once the activity is
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
