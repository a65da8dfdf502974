/*
 * Drives a sign-up screen that collects phone, ID number, name, passwords, SMS code and several
 * coded choices, then registers the user in two server steps. On start it loads four code lists
 * (sex, ID type, nation, residence-permit place) into fields that the option pickers later show. A
 * shared currentSelect value tells the one picker callback which field to fill. The register
 * button first validates every input and copies it into registerMap, then asks the server for the
 * registration status, and only on success posts registerMap to create the account. A 60-second
 * timer holds the code button disabled after a code is sent.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the date-picker listener and the option-picker listener, so every picker it opens
 * reports back to onDatePicked or onOptionPicked here.
 */
public class RegisterActivity extends CustomNormalBaseActivity implements OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_sfzh)
    EditText et_sfzh;
    @BindView(R.id.jzzqx_layout)
    LinearLayout jzzqx_layout;
    @BindView(R.id.tv_jzzqx)
    TextView tv_jzzqx;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.et_cpsw)
    EditText et_cpsw;
    @BindView(R.id.ivPwdCover)
    ImageView ivPwdCover;
    @BindView(R.id.ivConfirmPwdCover)
    ImageView ivConfirmPwdCover;
    @BindView(R.id.tv_idcardType)
    TextView tv_idcardType;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_onYearMonthDay)
    TextView tv_onYearMonthDay;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.llTip)
    LinearLayout llTip;

    /**
     * Filled only by checkRegisterMap and read by registerUser, so it holds the last validated
     * form and must be refilled before each submit.
     */
    Map<String, String> registerMap = new HashMap<>();
    /**
     * These four lists are replaced in place by the server callbacks; a picker opened before its
     * list arrives shows whatever the list holds at that moment, possibly nothing.
     */
    List<BasicCode> sexCodeList = new ArrayList<>();//性别
    List<BasicCode> zjlxCodeList = new ArrayList<>();//证件类型
    List<BasicCode> mzCodeList = new ArrayList<>();//民族列表
    List<BasicCode> jzzxqCodeList = new ArrayList<>();//居住证申请地列表

    /**
     * Codes chosen in the pickers, sent to the server instead of the shown names; an empty string
     * means no choice yet and is what the validators test for.
     */
    String zjlxCode = "", sexCode = "", mzCode = "", jzzqxCode = "";
    /**
     * Set to 1 to 4 by the picker openers just before show(), so onOptionPicked knows which field
     * the pick belongs to; -1 matches no case and ignores the pick.
     */
    int currentSelect = -1;

    /**
     * Created lazily by getCountDownTimer and reused, so repeated sends restart one timer rather
     * than stacking several.
     */
    private CountDownTimer countDownTimer;

    private final int countDownInterval = 1000;

    /**
     * Checked at submit time; registration is refused until the code button has been tapped at
     * least once.
     */
    boolean isSendCode = false;//是否发送过验证码

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("注册");
        ivRight.setVisibility(View.GONE);
        getCommonItem();
        et_sfzh.addTextChangedListener(sfzhWatcher);
    }

    /**
     * True while the text is masked; each eye tap flips it and the matching transformation method,
     * and both start masked.
     */
    private boolean isCovered = true;
    private boolean isConfirmCovered = true;

    /**
     * Starts four independent requests without waiting for one another, so their results may
     * arrive in any order.
     */
    public void getCommonItem() {
        showProgress(true);
        RequestHelper.getInstance().getBasicXb(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                // Only this request hides the progress indicator, so it can vanish while the other
                // three lists are still loading.
                showProgress(false);
                if (response.body() != null && response.body().isSuccess()) {
                    sexCodeList.clear();
                    sexCodeList.addAll(response.body().getResponse());
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg()))
                    CommonUtils.toast(response.body().getMsg());
                else CommonUtils.toast("获取性别失败");
            }

            @Override
            public void onError(int code, String err) {
                showProgress(false);
                CommonUtils.toast(err);
            }
        });

        RequestHelper.getInstance().getBasicZJLX(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    zjlxCodeList.clear();
                    zjlxCodeList.addAll(response.body().getResponse());
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg()))
                    CommonUtils.toast(response.body().getMsg());
                else CommonUtils.toast("获取证件类型失败");
            }

            @Override
            public void onError(int code, String err) {
                CommonUtils.toast(err);
            }
        });

        RequestHelper.getInstance().getBasicBaseCode("MZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The nation list comes wrapped in a code bean keyed by the "MZ" type, so a
                    // null payload leaves the previous list unchanged.
                    if (response.body().getResponse() != null) {
                        mzCodeList.clear();
                        mzCodeList.addAll(response.body().getResponse().getMZ());
                    }
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg()))
                    CommonUtils.toast(response.body().getMsg());
                else CommonUtils.toast("获取民族失败");
            }

            @Override
            public void onError(int code, String err) {
                CommonUtils.toast(err);
            }
        });

        RequestHelper.getInstance().getBasicJzzqx(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    jzzxqCodeList.clear();
                    jzzxqCodeList.addAll(response.body().getResponse());
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg()))
                    CommonUtils.toast(response.body().getMsg());
                else CommonUtils.toast("获取居住证地址失败");
            }

            @Override
            public void onError(int code, String err) {
                CommonUtils.toast(err);
            }
        });
    }

    @OnClick({R.id.tv_idcardType, R.id.tv_register, R.id.tv_sex, R.id.tv_onYearMonthDay, R.id.tv_nation, R.id.tv_goLogin, R.id.ivPwdCover, R.id.ivConfirmPwdCover,R.id.tv_jzzqx,R.id.btn_getCode})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                // The flag is set when the button is tapped, before getVerifyCode checks the
                // inputs, so a tap that fails validation still counts as having sent a code.
                isSendCode = true;
                getVerifyCode();
                break;
            case R.id.ivConfirmPwdCover:
                // Switching to HideReturnsTransformationMethod shows the password in plain text;
                // PasswordTransformationMethod masks it again.
                if (isConfirmCovered) {
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    et_cpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isConfirmCovered = false;
                } else {
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    et_cpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isConfirmCovered = true;
                }
                break;
            case R.id.ivPwdCover:
                if (isCovered) {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isCovered = false;
                } else {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isCovered = true;
                }
                break;
            case R.id.tv_goLogin:
                finish();
                break;
            case R.id.tv_idcardType:
                onZJLXOptionBean();
                break;
            case R.id.tv_jzzqx:
                onJzzqxOptionBean();
                break;
            case R.id.tv_nation:
                onMZOptionBean();
                break;
            case R.id.tv_onYearMonthDay:
                showSelectDate();
                break;
            case R.id.tv_register:
                getRegisterStatus();
                break;
            case R.id.tv_sex:
                onSexOptionBean();
                break;
        }
    }

    private void showSelectDate() {
        // Dates before 1 January 1950 or after today cannot be picked, and the wheels open on
        // today.
        DateEntity today = DateEntity.today();
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        // Date mode 0 with three labels gives separate year, month and day wheels.
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), today, today);
        picker.show();
    }

    public void onZJLXOptionBean() {
        // The picker gets a copy of the list, so a later server refresh of zjlxCodeList does not
        // change a picker that is already open.
        currentSelect = 1;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(zjlxCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void onSexOptionBean() {
        // Each opener differs only in its tag, source list and body width; all four start on the
        // first entry.
        currentSelect = 2;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(sexCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(140);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void onMZOptionBean() {
        currentSelect = 3;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(mzCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(200);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void onJzzqxOptionBean() {
        currentSelect = 4;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(jzzxqCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are padded to two digits, so 2001, 3, 7 becomes "2001-03-07", the same
        // shape checkSfzh writes and checkRegisterMap strips dashes from.
        tv_onYearMonthDay.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because every picker is fed BasicCode lists.
        BasicCode basicCode = (BasicCode) item;
        switch (currentSelect) {
            case 1:
                zjlxCode = basicCode.getCode();
                tv_idcardType.setText(basicCode.getName());
                // Re-parses the ID already typed, because choosing ID type "1" enables the sex and
                // birth auto-fill that the watcher would otherwise apply only on the next edit.
                checkSfzh(et_sfzh.getText().toString());
                break;
            case 2:
                sexCode = basicCode.getCode();
                tv_sex.setText(basicCode.getName());
                break;
            case 3:
                mzCode = basicCode.getCode();
                tv_nation.setText(basicCode.getName());
                break;
            case 4:
                jzzqxCode = basicCode.getCode();
                tv_jzzqx.setText(basicCode.getName());
                break;
        }
    }

    private void getVerifyCode() {
        // The button is disabled while checks and the request run and re-enabled on every early
        // return or error, so a user cannot fire two requests at once.
        btn_getCode.setEnabled(false);
        String sjh = et_phone.getText().toString();
        // Accepts only 11 characters starting with "1", without checking that the rest are digits.
        if (TextUtils.isEmpty(sjh) || !sjh.startsWith("1") || !(sjh.length() == 11)) {
            CommonUtils.toast("请输入正确的手机号码");
            btn_getCode.setEnabled(true);
            return;
        }
        String sfzh = et_sfzh.getText().toString();
        if (TextUtils.isEmpty(sfzh)) {
            CommonUtils.toast("请输入正确的证件号码");
            btn_getCode.setEnabled(true);
            return;
        }
        // An ID starting with "43" needs no residence-permit place; any other ID must have one
        // picked first.
        if (!sfzh.startsWith("43") && TextUtils.isEmpty(jzzqxCode)) {
            CommonUtils.toast("请选择居住证申请地");
            btn_getCode.setEnabled(true);
            return;
        }
        // Clears a place picked earlier so that an ID starting with "43" always sends an empty
        // jzzqx.
        if (sfzh.startsWith("43")) jzzqxCode = "";

        showProgress(true);
        Map<String, String> params = new HashMap<>();
        params.put("sjh", sjh);
        params.put("sfzh", sfzh);
        params.put("jzzqx", jzzqxCode);
        // Only phone, ID and place are sent here; the ID type and the rest of the form go later
        // with registration.
        RequestHelper.getInstance().getRegisterVerifyCode(CommonUtils.generateRequestBody(params, ""), new ServerCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                showProgress(false);
                btn_getCode.setEnabled(true);
                CommonUtils.toast("验证码已发送, 请注意查收");
                // The net effect is a disabled button; the timer then shows the remaining seconds
                // and re-enables it after 60 seconds.
                btn_getCode.setEnabled(false);
                getCountDownTimer().start();
            }

            @Override
            public void onError(int code, String err) {
                showProgress(false);
                btn_getCode.setEnabled(true);
                CommonUtils.toast(err);
            }
        });

    }

    private void getRegisterStatus() {
        // Validation also fills registerMap, so it must run first; registerUser later sends that
        // map unchanged.
        if (!checkRegisterMap()) return;
        String sjh = et_phone.getText().toString();
        String sfzh = et_sfzh.getText().toString();
        String zjlxdm = zjlxCode;
        showProgress(true);
        ApiManager.getInstance().getRegisterService()
                .getRegisterStatus(sfzh, sjh, zjlxdm)
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                        showProgress(false);
                        if (response.body() != null && response.body().isSuccess()) {
                            // Registration is chained inside this callback, so a user is created
                            // only after the status check reports success; a failure with a body
                            // shows the server message, with no body nothing is shown.
                            registerUser();
                        } else if (response.body() != null) CommonUtils.toast(response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        t.printStackTrace();
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Returns on the first failing rule with a toast naming it, so the user fixes one field at a
     * time; the map is written only after every rule passes.
     */
    private boolean checkRegisterMap() {
        String sjh = et_phone.getText().toString();
        if (TextUtils.isEmpty(sjh) || !sjh.startsWith("1") || !(sjh.length() == 11)) {
            CommonUtils.toast("请输入正确的手机号码");
            return false;
        }
        String sfzh = et_sfzh.getText().toString();
        if (TextUtils.isEmpty(sfzh)) {
            CommonUtils.toast("请输入证件号码");
            return false;
        }
        if (!sfzh.startsWith("43") && TextUtils.isEmpty(jzzqxCode)) {
            CommonUtils.toast("请选择居住证申请地");
            return false;
        }
        String xm = et_name.getText().toString();
        if (TextUtils.isEmpty(xm)) {
            CommonUtils.toast("请输入姓名");
            return false;
        }
        String mm = et_psw.getText().toString();
        if (TextUtils.isEmpty(mm)) {
            CommonUtils.toast("请输入密码");
            return false;
        }
        // Length is tested before content, so a short password reports length even if it also
        // lacks character classes.
        if (mm.length()<8){
            CommonUtils.toast("密码长度不能小于8位");
            return false;
        }

        // Reads the field again rather than mm, but both hold the same text.
        if (!checkPassword(et_psw)){
            CommonUtils.toast("密码需同时包含大小写字母与数字");
            return false;
        }
        String qrmm = et_cpsw.getText().toString();
        if (TextUtils.isEmpty(qrmm)) {
            CommonUtils.toast("请输入确认密码");
            return false;
        }
        if (!TextUtils.equals(mm, qrmm)) {
            CommonUtils.toast("密码不一致");
            return false;
        }
        String zjlxdm = zjlxCode;
        if (TextUtils.isEmpty(zjlxdm)) {
            CommonUtils.toast("请选择证件类型");
            return false;
        }
        String yzm = et_vcode.getText().toString();
        if (TextUtils.isEmpty(yzm) || yzm.length() != 6) {
            CommonUtils.toast("请输入正确的验证码");
            return false;
        }
        String xbdm = sexCode;
        if (TextUtils.isEmpty(xbdm)) {
            CommonUtils.toast("请选择性别");
            return false;
        }
        String mzdm = mzCode;
        if (TextUtils.isEmpty(mzdm)) {
            CommonUtils.toast("请选择民族");
            return false;
        }
        String csrq = tv_onYearMonthDay.getText().toString();
        if (TextUtils.isEmpty(csrq) || TextUtils.equals(csrq, "选择日期")) {
            CommonUtils.toast("请选择出生日期");
            return false;
        }
        // Cross-checks only when ID type code "1" is chosen: the number must be 18 characters with
        // a digit at index 16, and sex and birth date must match it.
        if (TextUtils.equals(zjlxdm, "1")) {
            if (sfzh.length() != 18 || !Character.isDigit(sfzh.charAt(16))) {
                CommonUtils.toast("请输入正确的证件号码");
                return false;
            }
            // The digit at index 16 decides sex by parity; for example 7 is odd so the ID implies
            // code "1", and 4 gives "2".
            int sex = Integer.parseInt(sfzh.substring(16, 17));
            String idSexCode;
            if (sex % 2 == 0) {
                idSexCode = "2";
            } else {
                idSexCode = "1";
            }
            if (!TextUtils.equals(xbdm, idSexCode)) {
                CommonUtils.toast("性别与证件不符");
                return false;
            }
            // Characters 6 to 13 hold the birth date, so an ID with "19900515" there matches the
            // picked "1990-05-15" once dashes are removed.
            String birth = sfzh.substring(6, 14);
            if (!TextUtils.equals(csrq.replaceAll("-", ""), birth)) {
                CommonUtils.toast("出生日期与证件不符");
                return false;
            }
        }
        if (!isSendCode){
            CommonUtils.toast("请先获取验证码");
            return false;
        }

        // Same rule as in getVerifyCode, so the stored place is empty whenever the ID starts with
        // "43".
        if(sfzh.startsWith("43") ){
          jzzqxCode = "";
        }

        registerMap.put("sjh", sjh);//手机号
        registerMap.put("sfzh", sfzh);//证件号码
        registerMap.put("jzzqx", jzzqxCode);//居住证申请地
        registerMap.put("xm", xm);//姓名
        registerMap.put("mm", mm);//密码
        registerMap.put("qrmm", qrmm);//确认密码
        registerMap.put("zjlxdm", zjlxdm);//证件类型
        registerMap.put("dxyzm", yzm);//验证码
        registerMap.put("xbdm", xbdm);//性别代码
        registerMap.put("mzdm", mzdm);//民族代码
        registerMap.put("csrq", csrq);//出生日期
        // Always sent with an empty value.
        registerMap.put("CertifyId", "");
        return true;
    }

    /**
     * Needs at least one upper-case letter, one lower-case letter and one digit anywhere;
     * Character tests also accept non-ASCII letters and digits, and other characters are ignored
     * rather than rejected.
     */
    private boolean checkPassword(EditText editText) {
        String text = editText.getText().toString();
        int length = text.length();
        boolean hasUpper = false;
        boolean hasLower = false;
        boolean hasDigit = false;
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = true;
            }
            if (Character.isUpperCase(c)) {
                hasUpper = true;
            }
            if (Character.isLowerCase(c)) {
                hasLower = true;
            }
        }
        return hasUpper && hasLower && hasDigit;
    }

    public void registerUser() {
        // Sends registerMap as filled by the last successful checkRegisterMap; the screen stays
        // open after success, showing only a toast.
        ApiManager.getInstance().getRegisterService()
                .userRegister(CommonUtils.generateRequestBody(registerMap, ""))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess())
                            CommonUtils.toast("注册成功");
                        else if (response.body() != null)
                            CommonUtils.toast(response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e("test111", "fail" + t.getMessage());
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Re-parses the ID after every edit so the auto-filled fields and the place row follow the
     * typed text.
     */
    private TextWatcher sfzhWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSfzh(s.toString());
        }
    };

    /**
     * Overwrites sex and birth date whenever a full ID of type "1" is present, even if the user
     * picked them by hand.
     */
    private void checkSfzh(String sfzh) {
        String zjlx = zjlxCode;
        if (!TextUtils.isEmpty(zjlx) && TextUtils.equals(zjlx, "1")) {
            // Shorter input or a non-digit at index 16 skips the auto-fill and leaves the earlier
            // values in place.
            if (sfzh.length() == 18 && Character.isDigit(sfzh.charAt(16))) {
                int sex = Integer.parseInt(sfzh.substring(16, 17));
                if (sex % 2 == 0) {
                    sexCode = "2";
                    tv_sex.setText("女");
                } else {
                    sexCode = "1";
                    tv_sex.setText("男");
                }
                String birth = sfzh.substring(6, 14);
                // Two inserts turn "19900515" into "1990-0515" and then "1990-05-15"; the second
                // offset is 7 because the first dash has shifted the string.
                StringBuilder birthDay = new StringBuilder(birth);
                birthDay.insert(4, "-");
                birthDay.insert(7, "-");
                tv_onYearMonthDay.setText(birthDay.toString());
            }
        }

        // With fewer than four characters the rows keep their last visibility, so clearing the
        // field does not reset them.
        if(!TextUtils.isEmpty(sfzh) && sfzh.length() >= 4){
            if (sfzh.startsWith("43")) {
                // Hides the residence-permit place row and its tip for IDs starting with "43",
                // matching the rule that such IDs need no place.
                llTip.setVisibility(View.GONE);
                jzzqx_layout.setVisibility(View.GONE);
            } else {
                llTip.setVisibility(View.VISIBLE);
                jzzqx_layout.setVisibility(View.VISIBLE);
            }
        }


    }

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // Runs 60 seconds, ticking once per second.
            countDownTimer = new CountDownTimer(60000, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Guards against ticks arriving after the bound views are gone.
                    if (btn_getCode == null) return;
                    // Integer division gives whole seconds, so 59999 ms left shows 59.
                    btn_getCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btn_getCode.setEnabled(false);
                    btn_getCode.setClickable(false);
                    btn_getCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                }

                @Override
                public void onFinish() {
                    if (btn_getCode == null) return;
                    // Restores the button text, colour and clickability that onTick changed, so a
                    // new code can be requested.
                    btn_getCode.setText("重新获取");
                    btn_getCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btn_getCode.setEnabled(true);
                    btn_getCode.setClickable(true);
                }
            };
        }

        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not keep updating this screen after it is destroyed, and
        // clears the field so a new timer would be made if needed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
