/*
 * Confirms the applicant's phone number with an SMS code, then runs a face check through the
 * identity platform SDK and submits the result. The steps are chained. btnGetCode requests a code
 * and starts a 60-second resend countdown. tvBtn, usable only while cbAgree is checked, validates
 * the phone and code and has the server verify them. Success stores the phone and asks
 * checkOrderInfo for a certifyId, whose reply picks faceVerify or faceCompare. A passing SDK
 * result triggers commit(certifyId), which saves the signup status and ends in SeeInfoActivity.
 * The phone field, placeCode and metaInfo are shared across these steps, so initData must run
 * first.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人脸识别
 */

public class SureFaceIdentifyActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.tvTipText)
    TextView tvTipText;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    private String name;
    /**
     * Device info read from the SDK in initData, after install; checkOrderInfo sends it to the
     * server.
     */
    private String metaInfo;
    /**
     * Written only by commit() after validation, and reused by checkOrderInfo and
     * commit(certifyId). requestVerCode uses its own local copy and leaves this field untouched.
     */
    private String phone;
    private String cityCode = "";
    /**
     * initData overwrites this with the intent extra, so the empty default holds only until then.
     * The value is sent with both checkOrderInfo and applyOrderInfo.
     */
    private String placeCode = "";
    private int status;
    /**
     * Base for the stored signup status. commit(certifyId) writes tag + 1, which with the default
     * 6 is 7 (stored as the string "7").
     */
    private int tag = 6;

    /**
     * Created on first use by getCountDownTimer and then reused, so repeated code requests restart
     * the same instance instead of stacking timers.
     */
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The SDK is installed before getMetaInfo is read, and both happen before any request, because
     * checkOrderInfo sends metaInfo.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        cityCode = getIntent().getStringExtra("cityCode");
        placeCode = getIntent().getStringExtra("placeCode");
        //安装SDK
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);

        tvPageTitle.setText("人脸识别");
        String tipHtml = "人脸识别验证你的身份信息，请确保为  <font color='#348FF5'><b><big>" + name + "</big></b></font>  本人操作";
        tvTipText.setText(Html.fromHtml(tipHtml));
        // tvBtn follows the agreement checkbox, so submitting is possible only while it is ticked.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvBtn.setEnabled(isChecked);
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sure_face_identify;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep ticking and hold this screen until it ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * btnGetCode is disabled before the request so that a second tap cannot send another;
     * requestVerCode re-enables it on its failure paths. Back reports the refusal to the server
     * without waiting for the reply, then closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.tvBtn, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.ivBack:
                refuseFace();
                finish();
                break;
            case R.id.tvBtn:
                commit();
                break;
        }
    }

    /**
     * Checks the phone and code locally, then has the server verify the code. Only a successful
     * reply moves on to checkOrderInfo; every failure ends in a toast and nothing is retried.
     */
    private void commit() {
        phone = etPhone.getText().toString();
        String code = etVerCode.getText().toString();
        // A phone passes only if it has 11 characters and starts with 1, e.g. 12345678901. An
        // empty field, 2345678901 or a 10-character value is rejected.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return;
        }
        // The code must be exactly 6 characters; 12345 or 1234567 is rejected before any request
        // is sent.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("xsjh", phone);
        params.put("xdxyzm", code);
        showProgress(true);
        ApiManager.getInstance().commonService().applyVerifyCode(CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The verified phone is saved before the order check, so it stays stored even
                    // if a later step fails.
                    SpUtils.put(mContext, SpKeys.REAL_PHONE, phone);
                    checkOrderInfo();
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

    /**
     * Validates the phone with the same rule as commit(), then asks the server to send a code. On
     * success the button stays disabled and the countdown takes over re-enabling it.
     */
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }
        showProgress(true);
        Map<String, String> params = new HashMap<>();
        params.put("xsjh", phone);
        ApiManager.getInstance().commonService().getRealVerifyCode(CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // The reply can arrive after the bound button has been cleared. The null check
                // then skips all UI work, including the toast.
                if (btnGetCode == null) {
                    return;
                }
                // Re-enabled first so that each failure branch below leaves the button usable; the
                // success branch disables it again.
                btnGetCode.setEnabled(true);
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
    }

    /**
     * Success is silent, and a failure only shows a toast, which may appear after the screen has
     * already finished.
     */
    private void refuseFace() {
        ApiManager.getInstance().commonService().refuseFace().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends placeCode, metaInfo and the verified phone. A returned Htlx of "0" leads to
     * faceIdentify, and any other value leads to faceCompare, each with the returned certifyId.
     */
    private void checkOrderInfo() {
        Log.e("abc", "获取metaInfo: " + metaInfo);
        showProgress(true);
        ApiManager.getInstance().commonService().checkOrderInfo(placeCode, metaInfo, phone).enqueue(new Callback<BaseResponse<CheckOrderBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckOrderBean>> call, Response<BaseResponse<CheckOrderBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CheckOrderBean checkOrderBean = response.body().getResponse();
                    if (checkOrderBean.getHtlx().equals("0")) {
                        faceIdentify(checkOrderBean.getCertifyId());
                    } else {
                        faceCompare(checkOrderBean.getCertifyId());
                    }
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CheckOrderBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Only an SDK response code equal to 1000 counts as a pass and submits; any other code just
     * shows a toast. The callback returns true in both cases.
     */
    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        Map<String, String> optionalSettings = new HashMap<String, String>();//可选配置项
        optionalSettings.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceCompare(certifyId, optionalSettings, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }

    /**
     * Runs the SDK's faceVerify on the certifyId from checkOrderInfo, with the same pass rule and
     * follow-up as faceCompare.
     */
    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        Map<String, String> optionalSettings = new HashMap<String, String>();//可选配置项
        optionalSettings.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, optionalSettings, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }

    /**
     * Final submit of certifyId, placeCode and phone. On success it stores tag + 1 in both
     * preferences and status, then shows the server's message in a dialog.
     */
    private void commit(String certifyId) {
        showProgress(true);
        ApiManager.getInstance().commonService().applyOrderInfo(
                certifyId, placeCode, phone
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SpUtils.put(SureFaceIdentifyActivity.this, SpKeys.SIGNUP_STATUS, (tag + 1) + "");
                    status = tag + 1;
                    CommonUtils.showDialogHint(
                            SureFaceIdentifyActivity.this,
                            response.body().getResult().getMsg(),
                            "提示", "确定", true,
                            new View.OnClickListener() {
                                // The dialog button opens SeeInfoActivity and closes
                                // OrderPlaceActivity, if its static instance is set, together with
                                // this screen.
                                @Override
                                public void onClick(View v) {
                                    ArmsUtils.startActivity(SeeInfoActivity.class);
                                    if (OrderPlaceActivity.instance != null) {
                                        OrderPlaceActivity.instance.finish();
                                    }
                                    finish();
                                }
                            });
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

    /**
     * Builds the timer on first use, running 60 seconds with one-second ticks.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // onDestroy cancels the timer, so no tick should arrive after the views are
                    // unbound. The null check would skip one.
                    if (btnGetCode == null) {
                        return;
                    }
                    // Integer division shows whole seconds left, e.g. 42300 ms becomes 42. The
                    // button stays disabled and unclickable, in the _BCBCBC colour, for the whole
                    // run.
                    btnGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color._BCBCBC));
                }

                @Override
                public void onFinish() {
                    if (btnGetCode == null) {
                        return;
                    }
                    // When the countdown ends, the button takes the main colour again and accepts
                    // taps, so a new code can be requested.
                    btnGetCode.setText("重新获取");
                    btnGetCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }
}
