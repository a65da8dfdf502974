/*
 * Lets the user verify a phone number change in two steps: request a code for the current number
 * and one for the new number, then submit all four values together. Each code button disables
 * itself on tap and sends its request. On success it starts its own 60-second countdown, which
 * keeps the button locked and shows the seconds left. One text watcher enables the save button
 * only while all four inputs are non-empty. A successful save updates the login flags in shared
 * preferences, then either clears the user and restarts at the domain login screen or opens the
 * main screen, depending on isResetPhone.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPhoneActivity extends CustomNormalBaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.etNewVerCode)
    EditText etNewVerCode;
    @BindView(R.id.btnGetNewCode)
    Button btnGetNewCode;
    @BindView(R.id.llNewVerCode)
    LinearLayout llNewVerCode;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;
    @BindView(R.id.tv_phoneTitle)
    TextView tv_phoneTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_changeHint)
    LinearLayout ll_changeHint;
    /**
     * This flag selects change mode (true) or bind mode (false). It decides the header shown and
     * where a successful save leads. It comes from the launch extra "isResetPhone", change mode
     * when absent.
     */
    boolean isResetPhone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before showSetOrChangeView, which uses it to choose the title and whether
        // the back icon and change hint are visible.
        isResetPhone = getIntent().getBooleanExtra("isResetPhone", true);
        showSetOrChangeView();

        // All four fields share one watcher, so an edit in any of them re-evaluates whether saving
        // is allowed.
        etPhone.addTextChangedListener(textWatcher);
        etVerCode.addTextChangedListener(textWatcher);
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVerCode);

        etNewPhone.addTextChangedListener(textWatcher);
        etNewVerCode.addTextChangedListener(textWatcher);
        CommonUtils.setInputToPhone(etNewPhone);
        CommonUtils.setInputToVCode(etNewVerCode);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Each code button is disabled before its request starts, so a second tap cannot send a
     * duplicate request. The request method re-enables it on invalid input, on any response, or on
     * failure.
     */
    @OnClick({R.id.btnGetCode, R.id.btnGetNewCode, R.id.btnSavePhone, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.btnGetNewCode:
                btnGetNewCode.setEnabled(false);
                requestNewVerCode();
                break;
            case R.id.btnSavePhone:
                commit();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Here only the two code lengths are checked, and each must be exactly 6 characters; for
     * example, a 5-character code stops with a toast before any request. Both phone numbers are
     * sent as typed, and they are non-empty because the save button is only enabled in that case.
     */
    private void commit() {
        String phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        String newVerCode = etNewVerCode.getText().toString();

        if (verCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }

        if (newVerCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }


        // All four values go into one map, which CommonUtils turns into the body of a single
        // changePhone request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sjh", phone);
        map.put("dxyzm", verCode);
        map.put("xsjh", newPhone);
        map.put("xdxyzm", newVerCode);

        Call<BaseResponse> call = ApiManager.getInstance().commonService()
                .changePhone(CommonUtils.generateRequestBody(map));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    BaseResponse body = response.body();
                    // If an HTTP success carries no body, requireNonNull throws here, so that case
                    // ends in an exception rather than a toast.
                    if (Objects.requireNonNull(body).isSuccess()) {
                        // Both flags are written before the mode branch, so later reads see the
                        // user as logged in and no longer needing to set a phone, whichever screen
                        // follows.
                        SpUtils.put(mContext, SpKeys.IS_LOGIN, true);
                        SpUtils.put(mContext, SpKeys.NEED_SET_PHONE, false);
                        // In change mode the stored user info is cleared and every activity is
                        // killed before the login screen starts. In bind mode the app moves to the
                        // main screen and closes only this one.
                        if(isResetPhone){
                            CommonUtils.toast("修改手机号成功，请重新登录");
                            CommonUtils.clearUserInfo(VerifyPhoneActivity.this);
                            ArmsUtils.killAll();
                            ArmsUtils.startActivity(DomainLoginActivity.class);
                        }else {
                            CommonUtils.toast("手机号码设置成功");
                            ArmsUtils.startActivity(MainActivity.class);
                            finish();
                        }
                    } else {
                        CommonUtils.toast(body.getMsg());
                    }
                } else {
                    // For an HTTP error status the toast shows the status message, not a message
                    // from the body.
                    CommonUtils.toast(response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * Ignores which field fired and re-reads all four, so the save button's state depends only on
     * the current contents.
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
            String newPhone = etNewPhone.getText().toString();
            String newVerCode = etNewVerCode.getText().toString();

            // For example, with the phone, code and new phone filled but the new code empty, save
            // stays disabled; typing one character into the new code enables it.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verCode)
                    && !TextUtils.isEmpty(newPhone) && !TextUtils.isEmpty(newVerCode)) {
                btnSavePhone.setEnabled(true);
            } else {
                btnSavePhone.setEnabled(false);
            }
        }
    };

    /**
     * Accepts only an 11-character entry that starts with 1; a 10-character entry fails. On
     * failure the button is re-enabled here because onViewClicked disabled it before calling.
     */
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }

        showProgress(true);

        HashMap<String, Object> map = new HashMap<>();
        map.put("sjh", phone);

        Call<BaseResponse> call = ApiManager.getInstance().commonService()
                .getVerifyCode(CommonUtils.generateRequestBody(map));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The spinner is hidden and the button re-enabled on every response, then disabled
                // again only on success, so the countdown takes over control of it.
                showProgress(false);
                btnGetCode.setEnabled(true);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("当前手机号验证码已发送, 请注意查收");
                    btnGetCode.setEnabled(false);
                    getCountDownTimer().start();
                } else {
                    // A successful HTTP response with a null body matches neither branch, so
                    // nothing is shown.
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
                btnGetCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }


    /**
     * Follows the same flow as requestVerCode but for the new number, with its own button, API
     * call and countdown, so the two codes are requested independently.
     */
    private void requestNewVerCode() {
        String newPhone = etNewPhone.getText().toString();
        if (TextUtils.isEmpty(newPhone) || !newPhone.startsWith("1") || newPhone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetNewCode.setEnabled(true);
            return;
        }

        showProgress(true);

        HashMap<String, Object> map = new HashMap<>();
        map.put("xsjh", newPhone);

        Call<BaseResponse> call = ApiManager.getInstance().commonService()
                .getNewVerifyCode(CommonUtils.generateRequestBody(map));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                btnGetNewCode.setEnabled(true);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("新手机号验证码已发送, 请注意查收");
                    btnGetNewCode.setEnabled(false);
                    getNewCountDownTimer().start();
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
                btnGetNewCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each timer is created lazily and then reused, so a later successful request restarts the
     * same timer instead of running a second one on the same button.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer newCountDownTimer;
    /**
     * Milliseconds per tick; the timers run for 60 ticks, which is 60000 ms.
     */
    private final int countDownInterval = 1000;

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = createCountDownTimer(btnGetCode);
        }
        return countDownTimer;
    }

    /**
     * The new phone's code button has its own countdown, so each button is locked and freed on its
     * own.
     */
    private CountDownTimer getNewCountDownTimer() {
        if (newCountDownTimer == null) {
            newCountDownTimer = createCountDownTimer(btnGetNewCode);
        }
        return newCountDownTimer;
    }

    /**
     * Both timers come from this method, and the button argument alone decides which view each one
     * updates.
     */
    private CountDownTimer createCountDownTimer(final Button button) {
        return new CountDownTimer(60 * countDownInterval, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This skips the update once the binding has nulled the button fields.
                if (btnGetCode == null) {
                    return;
                }

                // The label shows the integer quotient; for example, 59400 ms left shows 59.
                button.setText((millisUntilFinished / countDownInterval) + "秒后重发");
                // The locked state and grey style are reapplied on every tick, so the button stays
                // unusable for the whole minute.
                button.setEnabled(false);
                button.setClickable(false);
                button.setTextColor(getResources().getColor(R.color._D6D6D6));
                button.setBackground(getDrawable(R.drawable.reset_pwd_input_border));

            }

            @Override
            public void onFinish() {
                if (btnGetCode == null) {
                    return;
                }

                // Restores the green style and makes the button usable again so a new code can be
                // requested.
                button.setText("重新获取");
                button.setTextColor(getResources().getColor(R.color.main_green_color));
                button.setBackground(getDrawable(R.drawable.green_border_bg_5_r));
                button.setEnabled(true);
                button.setClickable(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, so they no longer update the buttons once
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (newCountDownTimer != null) {
            newCountDownTimer.cancel();
            newCountDownTimer = null;
        }
    }

    /**
     * Bind mode hides the back icon and the change hint, which leaves the save flow as the only
     * path on the screen.
     */
    public void showSetOrChangeView() {
        if (isResetPhone) {
            tv_phoneTitle.setText("修改手机号码");
            ivBack.setVisibility(View.VISIBLE);
            ll_changeHint.setVisibility(View.VISIBLE);
        } else {
            tv_phoneTitle.setText("绑定手机号码");
            ivBack.setVisibility(View.GONE);
            ll_changeHint.setVisibility(View.GONE);
        }
    }
}
