/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. Text watchers on the four inputs keep the save button enabled
 * only while every field holds text, and the two password watchers re-run a character check that
 * ticks three rule checkboxes and records whether the new password passes. The get-code button
 * posts the phone number and, on success, starts a lazily built 60-second countdown that keeps the
 * button disabled; onDestroy cancels that timer. Saving validates the inputs before posting all
 * four values, and on success clears the stored user and opens the login screen.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.ivNewEyes)
    ImageView ivNewEyes;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.ivConfirmEyes)
    ImageView ivConfirmEyes;
    @BindView(R.id.cbLetter)
    CheckBox cbLetter;
    @BindView(R.id.cbNumber)
    CheckBox cbNumber;
    @BindView(R.id.cbLength)
    CheckBox cbLength;
    @BindView(R.id.btnSavePwd)
    Button btnSavePwd;
    /**
     * Created on the first successful code request by getCountDownTimer and reused for later ones;
     * cancelled and set back to null in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the matching password field masks its text; each tap on that field's eye icon
     * flips the flag, the icon and the transformation method together.
     */
    private boolean isCovered = true;
    private boolean isConfirmCovered = true;
    /**
     * Set only when checkPassword runs on the new-password field; commit refuses to send unless it
     * is true, so it always reflects the latest text in that field.
     */
    private boolean isNewPwdCorrect = false;
    private boolean isConfirmCorrect = false;
    /**
     * Tick length in milliseconds, so onTick fires about once per second over the 60000 ms
     * countdown.
     */
    private final int countDownInterval = 1000;

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone exactly 11
     * characters, code exactly 6, password at least 8, the rule flag from checkPassword, then both
     * passwords equal. Example: a 10-character phone fails at the first test even if every other
     * field is also wrong.
     */
    private void commit() {
        final String phone = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        final String newPwd = etNewPwd.getText().toString();
        final String confirmPwd = etConfirmPwd.getText().toString();
        if (phone.length() != 11) {
            CommonUtils.toast("手机号格式错误");
            return;
        } else if (code.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        } else if (newPwd.length() < 8) {
            CommonUtils.toast("密码长度不能小于8位");
            return;
        } else if (!isNewPwdCorrect) {
            CommonUtils.toast("密码需同时包含大小写字母与数字");
            return;
        } else if (!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
            CommonUtils.toast("两次密码不一致");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sjh", phone);//手机号
        paramMap.put("dxyzm", code);//短信验证码
        paramMap.put("mm", newPwd);//新密码
        paramMap.put("qrmm", confirmPwd);//确认密码
        // The progress indicator shown here is hidden again in both callbacks, whatever the
        // outcome.
        showProgress(true);
        ApiManager.getInstance().commonService().resetPwd(CommonUtils.generateRequestBody(paramMap)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // The reset counts as done only when the HTTP call succeeded, a body exists and
                // that body reports success.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Preference flags are written before clearUserInfo runs; ArmsUtils.killAll is
                    // then called before the login screen starts, so the user signs in again with
                    // the new password.
                    SpUtils.put(mContext,SpKeys.IS_LOGIN,true);
                    SpUtils.put(mContext,SpKeys.NEED_SET_PHONE,false);
                    CommonUtils.toast("重置密码成功，请重新登录");
                    CommonUtils.clearUserInfo(ForgetPasswordActivity.this);
                    ArmsUtils.killAll();
                    ArmsUtils.startActivity(DomainLoginActivity.class);
                } else {
                    // An HTTP error shows the status message, a body whose flag is false shows the
                    // server's message, and a null body shows nothing.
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

    /**
     * When either password field gains focus its text is re-checked, so the shared checkboxes
     * switch to describe the focused field.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.etNewPwd && hasFocus) {
                checkPassword(etNewPwd);
            } else if (v.getId() == R.id.etConfirmPwd && hasFocus) {
                checkPassword(etConfirmPwd);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("重置密码");
        // Phone and code edits only need to refresh the save button; the password fields use their
        // own watchers, which reach checkEnable after checking the rules.
        etPhone.addTextChangedListener(enableWatcher);
        etCode.addTextChangedListener(enableWatcher);
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etCode);
        etNewPwd.addTextChangedListener(newPwdWatcher);
        etConfirmPwd.addTextChangedListener(confirmPwdWatcher);
        etNewPwd.setOnFocusChangeListener(onFocusChangeListener);
        etConfirmPwd.setOnFocusChangeListener(onFocusChangeListener);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.ivNewEyes,R.id.ivConfirmEyes,R.id.ivBack,R.id.btnSavePwd,R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivNewEyes:
                // Revealing swaps in HideReturnsTransformationMethod so the text shows plainly;
                // masking restores PasswordTransformationMethod.
                if (isCovered) {
                    ivNewEyes.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isCovered = false;
                } else {
                    ivNewEyes.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isCovered = true;
                }
                break;
            case R.id.ivConfirmEyes:
                if (isConfirmCovered) {
                    ivConfirmEyes.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isConfirmCovered = false;
                } else {
                    ivConfirmEyes.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isConfirmCovered = true;
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSavePwd:
                commit();
                break;
            case R.id.btnGetCode:
                final String sjh = etPhone.getText().toString();
                // The phone must start with '1' and have exactly 11 characters. The button is
                // disabled before the request so that repeated taps can't send another request
                // while this one is pending.
                if (!sjh.startsWith("1") || TextUtils.isEmpty(sjh) || sjh.length() != 11) {
                    CommonUtils.toast("请输入正确的手机号码");
                } else {
                    btnGetCode.setEnabled(false);
                    requestVerCode();
                }
                break;
        }
    }

    /**
     * Reads and checks the phone field again itself. On any response the button is re-enabled,
     * then disabled again and the countdown started only on success. Views may already be unbound
     * when a callback arrives, so a null button ends it early.
     */
    private void requestVerCode() {
        final String sjh = etPhone.getText().toString();
        if (!TextUtils.isEmpty(sjh) && sjh.startsWith("1") && sjh.length() == 11) {
            showProgress(true);
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("sjh", sjh);
            ApiManager.getInstance().commonService().getVerifyCode(CommonUtils.generateRequestBody(paramMap)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    showProgress(false);
                    if (btnGetCode == null) {
                        return;
                    }
                    btnGetCode.setEnabled(true);
                    // Success here is read from the body's result object; otherwise an HTTP error
                    // shows its status message and a body whose own flag is false shows its
                    // message.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult().isSuccess()) {
                        CommonUtils.toast("验证码已发送, 请注意查收");
                        btnGetCode.setEnabled(false);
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
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showProgress(false);
                    if (btnGetCode == null) {
                        return;
                    }
                    btnGetCode.setEnabled(true);
                    CommonUtils.toast(t.getLocalizedMessage());
                }
            });
        } else {
            // Re-enables the button that the click handler disabled before calling here.
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
        }
    }

    /**
     * Lazily creates a 60-second timer with one-second ticks and returns the same instance on
     * every later call.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, countDownInterval) {//总时间60s  间隔1s

                @Override
                public void onTick(long millisUntilFinished) {
                    if (btnGetCode == null) {
                        return;
                    }
                    // Integer division truncates, so 59999 ms left shows as 59.
                    btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    // Grey text marks the waiting state; onFinish switches back to green.
                    btnGetCode.setTextColor(getResources().getColor(R.color._BCBCBC));
                }

                @Override
                public void onFinish() {
                    if (btnGetCode == null) {
                        return;
                    }
                    btnGetCode.setText("重新获取");
                    btnGetCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    private TextWatcher enableWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkEnable();
        }
    };

    /**
     * Enables save only while all four fields hold text; it checks presence, not content, which is
     * left to commit.
     */
    private boolean checkEnable() {
        if (!TextUtils.isEmpty(etPhone.getText().toString()) &&
                !TextUtils.isEmpty(etCode.getText().toString()) &&
                !TextUtils.isEmpty(etNewPwd.getText().toString()) &&
                !TextUtils.isEmpty(etConfirmPwd.getText().toString())
        ) {
            btnSavePwd.setEnabled(true);
            return true;
        }
        btnSavePwd.setEnabled(false);
        return false;
    }

    private TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPassword(etNewPwd);
        }
    };

    /**
     * Scans each character once, setting flags for digit, upper case and lower case. Example:
     * "abcDEF12" ticks letters (both cases), number and length (8 characters); "abcdefg1" leaves
     * letters unticked. The checkboxes are shared, so they show whichever field was checked last.
     */
    private void checkPassword(EditText editText) {
        final String pwd = editText.getText().toString();
        final int length = pwd.length();
        boolean hasDigit = false;
        boolean hasUpper = false;
        boolean hasLower = false;
        for (int i = 0; i < length; i++) {
            char ch = pwd.charAt(i);
            if (Character.isDigit(ch)) {
                hasDigit = true;
            }
            if (Character.isUpperCase(ch)) {
                hasUpper = true;
            }
            if (Character.isLowerCase(ch)) {
                hasLower = true;
            }
        }
        cbLetter.setChecked(hasUpper && hasLower);
        cbNumber.setChecked(hasDigit);
        cbLength.setChecked(length >= 8);
        if (editText.getId() == R.id.etNewPwd) {
            isNewPwdCorrect = cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked();
        } else if (editText.getId() == R.id.etConfirmPwd) {
            isConfirmCorrect = cbLetter.isChecked() && cbNumber.isChecked() && cbLength.isChecked();
        }
        // Called last so the save button also tracks edits to the password fields.
        checkEnable();
    }

    private TextWatcher confirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPassword(etConfirmPwd);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
