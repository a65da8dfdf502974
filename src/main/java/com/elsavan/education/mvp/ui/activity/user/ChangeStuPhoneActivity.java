/*
 * Lets a user rebind a child's account to a new phone number. The user first requests an SMS code
 * for the new number: requestNewVerCode checks the typed fields, calls the server, and starts a
 * 60-second resend countdown. Saving calls commit, which sends the form together with the identity
 * platform metaInfo captured in initData. The string the server returns is used as a certify id
 * for the face comparison in faceCompare. Only a face check with code 1000 reaches apply, which
 * performs the change, clears the stored user info and restarts at the login screen.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 孩子手机号改绑
 */
public class ChangeStuPhoneActivity extends CustomNormalBaseActivity {
    /**
     * Filled by ChangeStuPhoneActivity_ViewBinding when ButterKnife.bind runs in onCreate; the
     * five EditTexts feed both the code request and the final submission.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdNo)
    EditText etIdNo;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.etNewVerCode)
    EditText etNewVerCode;
    @BindView(R.id.btnGetNewCode)
    Button btnGetNewCode;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;
    @BindView(R.id.tv_phoneTitle)
    TextView tv_phoneTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_changeHint)
    LinearLayout ll_changeHint;
    /**
     * Set once in initOCR and sent with commit, so initData must have run before the save button
     * is used.
     */
    String metaInfo;
    String certifyId;
    boolean isResetPhone = true;//是否是重置手机号
    /**
     * Created lazily by getCountDownTimer and reused for every resend; onDestroy cancels it and
     * clears the reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * Tick period in milliseconds; with the 60 000 ms total in getCountDownTimer, the button label
     * updates about once a second.
     */
    private final int countDownInterval = 1000;

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_change_stu_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All five fields share one watcher, so an edit in any of them re-checks whether save may
        // be enabled.
        etPhone.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etIdNo.addTextChangedListener(textWatcher);
        etNewPhone.addTextChangedListener(textWatcher);
        etNewVerCode.addTextChangedListener(textWatcher);
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToPhone(etNewPhone);
        CommonUtils.setInputToVCode(etNewVerCode);
        initOCR();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks on the get-code button, save button and
        // back icon to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnGetNewCode, R.id.btnSavePhone, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetNewCode:
                // Disabled before validation so repeated taps cannot start a second request; every
                // early return and every callback in requestNewVerCode turns it back on or hands
                // it to the countdown.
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
     * OCR初始化
     */
    public void initOCR() {
        IdentityPlatform.getInstance().install(this);
        // Read after install and kept for commit, which passes it as the first argument of
        // prepareChangeStuPhone.
        metaInfo = IdentityPlatform.getMetaInfo(this);
    }

    /**
     * 提交改绑信息
     */
    private void commit() {
        showProgress(true);

        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String idNo = etIdNo.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        String verCode = etNewVerCode.getText().toString();
        // First step of the change; sends metaInfo, original phone, name, ID number, new phone and
        // code, and on success the body's string is passed to faceCompare as the certify id.
        ApiManager.getInstance().commonService().prepareChangeStuPhone(metaInfo, phone, name, idNo, newPhone, verCode).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);

                if (response.isSuccessful()) {
                    BaseResponse<String> body = response.body();
                    // requireNonNull throws if a 2xx response has no body; a reply with isSuccess
                    // false shows the server's message and stops the flow.
                    if (Objects.requireNonNull(body).isSuccess()) {
                        faceCompare(response.body().getResponse());//先进行人脸识别
                    } else {
                        CommonUtils.toast(body.getMsg());
                    }
                } else {
                    CommonUtils.toast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);

                CommonUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * 修改手机号
     */
    private void apply(String certifyId) {
        showProgress(true);

        String phone = etPhone.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        ApiManager.getInstance().commonService().changeStuPhone(certifyId, phone, newPhone).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);

                if (response.isSuccessful()) {
                    BaseResponse body = response.body();
                    if (Objects.requireNonNull(body).isSuccess()) {
                        CommonUtils.toast("修改手机号成功，请重新登录");
                        // After success the stored user info is cleared, all activities are closed
                        // and the login screen is started, so the user must sign in again.
                        CommonUtils.clearUserInfo(ChangeStuPhoneActivity.this);
                        ArmsUtils.killAll();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                    } else {
                        CommonUtils.toast(body.getMsg());
                    }
                } else {
                    CommonUtils.toast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);

                CommonUtils.toast(t.getMessage());
            }
        });
    }

    /**
     * 开启人脸核身
     */
    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        Map<String, String> extParams = new HashMap<>();//扩展参数
        // The same single extra parameter, set to NO, is built in faceCompare.
        extParams.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, extParams, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    apply(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }

                return true;
            }
        });
    }

    /**
     * 人脸活体检测+人脸对比
     */
    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        Map<String, String> extParams = new HashMap<>();//扩展参数
        extParams.put("kIdentityParamKeyShowBlbumIcon", "NO");

        IdentityPlatform.getInstance().faceCompare(certifyId, extParams, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");

                    apply(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }

                return true;
            }
        });
    }

    /**
     * Checks the fields in order (original phone, name, ID number, new phone); the first failure
     * shows a toast, re-enables the button and returns. The verification code is not checked here.
     */
    private void requestNewVerCode() {
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String idNo = etIdNo.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        // A number passes only if it is 11 characters long and starts with 1; for example,
        // 13800000000 passes, while 23800000000 and the 10-digit 1380000000 are both rejected.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || 11 != phone.length()) {
            CommonUtils.toast("请输入正确的原手机号码");
            btnGetNewCode.setEnabled(true);

            return;
        }
        if (TextUtils.isEmpty(name)) {
            CommonUtils.toast("请输入姓名");
            btnGetNewCode.setEnabled(true);

            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            CommonUtils.toast("请输入身份证号");
            btnGetNewCode.setEnabled(true);

            return;
        }
        if (TextUtils.isEmpty(newPhone) || !newPhone.startsWith("1") || 11 != newPhone.length()) {
            CommonUtils.toast("请输入正确的新手机号码");
            btnGetNewCode.setEnabled(true);

            return;
        }
        showProgress(true);

        ApiManager.getInstance().commonService().getNewStuVerifyCode(phone, name, idNo, newPhone).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // Enabled here first so that every failure allows an immediate retry; on success
                // it is disabled again and the countdown takes over.
                btnGetNewCode.setEnabled(true);

                if (response.isSuccessful() && null != response.body() && response.body().isSuccess()) {
                    CommonUtils.toast("新手机号验证码已发送, 请注意查收");
                    btnGetNewCode.setEnabled(false);
                    getCountDownTimer().start();
                } else {
                    // A 2xx response with a null body matches neither branch, so no toast is
                    // shown, but the button is still enabled again.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (null != response.body() && !response.body().isSuccess()) {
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

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = etPhone.getText().toString();
            String name = etName.getText().toString();
            String idNo = etIdNo.getText().toString();
            String newPhone = etNewPhone.getText().toString();
            String verCode = etNewVerCode.getText().toString();
            // Save is enabled only when all five fields are non-empty; their contents are not
            // validated here.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNo) && !TextUtils.isEmpty(newPhone) && !TextUtils.isEmpty(verCode)) {
                btnSavePhone.setEnabled(true);
            } else {
                btnSavePhone.setEnabled(false);
            }
        }
    };

    /**
     * 获取定时器
     */
    private CountDownTimer getCountDownTimer() {
        if (null == countDownTimer) {
            // 60 000 ms in total; the label uses integer seconds, so 45 500 ms remaining shows as
            // 45秒后重发.
            countDownTimer = new CountDownTimer(60 * 1000, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The view may already be cleared by the binding's unbind, so the tick does
                    // nothing rather than touch a null field.
                    if (null == btnGetNewCode) return;

                    btnGetNewCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnGetNewCode.setEnabled(false);
                    btnGetNewCode.setClickable(false);
                    btnGetNewCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                    btnGetNewCode.setBackground(getDrawable(R.drawable.reset_pwd_input_border));
                }

                @Override
                public void onFinish() {
                    if (null == btnGetNewCode) return;

                    // Restores the green style and re-enables the button, so a new code can be
                    // requested once the countdown ends.
                    btnGetNewCode.setText("重新获取");
                    btnGetNewCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetNewCode.setBackground(getDrawable(R.drawable.green_border_bg_5_r));
                    btnGetNewCode.setEnabled(true);
                    btnGetNewCode.setClickable(true);
                }
            };
        }

        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks after the screen is gone; the field is nulled so a later
        // getCountDownTimer call would build a fresh timer.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
