/*
 * Shows, edits and submits the signed-in user's sign-up record. getInfo fetches the record, and
 * setInfo fills the form from it. getCommonItem then loads six code lists and maps the record's
 * stored codes onto their display names. The pickers write back the chosen code and label through
 * the shared codeSelect and dateSelect selectors. commit runs check and sends the field values
 * either as a save or as an apply, recording the sign-up status in preferences.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.DateUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for every date and option picker, so each picker callback is
 * routed by the codeSelect or dateSelect value set just before the picker opens.
 */
public class SignUpInfoActivity extends CustomNormalBaseActivity implements OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvIdType)
    TextView tvIdType;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvPolitic)
    TextView tvPolitic;
    @BindView(R.id.tvSch)
    EditText tvSch;
    @BindView(R.id.tvSchData)
    TextView tvSchData;
    @BindView(R.id.tvSchNo)
    EditText tvSchNo;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvWorkDate)
    TextView tvWorkDate;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.tvCode)
    EditText tvCode;
    @BindView(R.id.tvAdress)
    EditText tvAdress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * The loaded record, assigned in getInfo before getCommonItem runs; the code-list callbacks
     * read it to preselect their labels.
     */
    private SignUpInfoBean bean;

    /**
     * Option lists backing the pickers, filled by getCommonItem; until a request returns, the
     * matching picker gets an empty list.
     */
    List<BasicCode> sexCodeList = new ArrayList<>();
    List<BasicCode> idTypeCodeList = new ArrayList<>();
    List<BasicCode> nationCodeList = new ArrayList<>();
    List<BasicCode> eduCodeList = new ArrayList<>();
    List<BasicCode> politicCodeList = new ArrayList<>();
    List<BasicCode> workCodeList = new ArrayList<>();

    /**
     * Codes sent on submit, as opposed to the display names in the TextViews; an empty string
     * means nothing chosen and makes check() fail for every one of them except idTypeCode.
     */
    String sexCode = "";
    String idTypeCode = "";
    String nationCode = "";
    String eduCode = "";
    String politicCode = "";
    String workCode = "";

    /**
     * Flags that are "1" once a date field holds a value, set by setInfo, onDatePicked or
     * checkSfzh; check() tests them instead of the text.
     */
    String schDateCode = "";
    String workDateCode = "";
    String birthCode = "";

    /**
     * Selects which field onOptionPicked updates: 0 education, 1 politic, 2 work type, 3 sex, 4
     * nation.
     */
    private int codeSelect;
    /**
     * Base status written to preferences after a successful commit: "3" after a save and tag + 1,
     * so "4", after an apply.
     */
    private int tag = 3;
    /**
     * Selects which date onDatePicked updates: 0 school date, 1 work date, 2 birth date.
     */
    private int dateSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getInfo is asynchronous, so the watcher below is registered before any record text is set;
     * setInfo's setText on tvIdNo will therefore fire it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("报名信息");
        tvTip.setSelected(true);
        getInfo();

        // Only afterTextChanged acts. When setInfo fills the ID, idTypeCode is still "" because
        // getCommonItem has not run yet, so checkSfzh returns without overriding the loaded sex or
        // birth date.
        tvIdNo.addTextChangedListener(new TextWatcher() {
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
        });
    }

    /**
     * Fires six independent requests whose callbacks may finish in any order, each filling one
     * list and preselecting the record's code. It reads bean, so it must be called only after
     * getInfo has stored it.
     */
    public void getCommonItem() {
        RequestHelper.getInstance().getBasicXb(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    sexCodeList.clear();
                    sexCodeList.addAll(response.body().getResponse());
                    // The loop does not break, so if several entries share the record's code the
                    // last one's name is shown; if none match, the label and code stay unset.
                    for (int i = 0; i < sexCodeList.size(); i++) {
                        if (sexCodeList.get(i).getCode().equals(bean.getXbdm())) {
                            tvSex.setText(sexCodeList.get(i).getName());
                            sexCode = bean.getXbdm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CommonUtils.toast(errorMessage);
            }
        });
        RequestHelper.getInstance().getBasicZJLX(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    idTypeCodeList.clear();
                    idTypeCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < idTypeCodeList.size(); i++) {
                        if (idTypeCodeList.get(i).getCode().equals(bean.getZjlxdm())) {
                            tvIdType.setText(idTypeCodeList.get(i).getName());
                            // idTypeCode is assigned only here from the loaded record, so the
                            // ID-type rules in check() and checkSfzh follow whatever type the
                            // server returned.
                            idTypeCode = bean.getZjlxdm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CommonUtils.toast(errorMessage);
            }
        });
        RequestHelper.getInstance().getBasicWHCD(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    eduCodeList.clear();
                    eduCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < eduCodeList.size(); i++) {
                        if (eduCodeList.get(i).getCode().equals(bean.getWhcddm())) {
                            tvEdu.setText(eduCodeList.get(i).getName());
                            eduCode = bean.getWhcddm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CommonUtils.toast(errorMessage);
            }
        });
        RequestHelper.getInstance().getBasicZZMM(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    politicCodeList.clear();
                    politicCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < politicCodeList.size(); i++) {
                        if (politicCodeList.get(i).getCode().equals(bean.getZzmmdm())) {
                            tvPolitic.setText(politicCodeList.get(i).getName());
                            politicCode = bean.getZzmmdm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CommonUtils.toast(errorMessage);
            }
        });
        RequestHelper.getInstance().getBasicZYLB(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    workCodeList.clear();
                    workCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < workCodeList.size(); i++) {
                        if (workCodeList.get(i).getCode().equals(bean.getZylbdm())) {
                            tvWorkType.setText(workCodeList.get(i).getName());
                            workCode = bean.getZylbdm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                CommonUtils.toast(errorMessage);
            }
        });

        // Unlike the other five, this list comes wrapped in a BaseCodeBean keyed by the "MZ"
        // argument, and its null response is tolerated without a toast.
        RequestHelper.getInstance().getBasicBaseCode("MZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        nationCodeList.clear();
                        nationCodeList.addAll(response.body().getResponse().getMZ());
                        for (int i = 0; i < nationCodeList.size(); i++) {
                            if (nationCodeList.get(i).getCode().equals(bean.getMzdm())) {
                                tvNation.setText(nationCodeList.get(i).getName());
                                nationCode = bean.getMzdm();
                            }
                        }
                    }

                    // The spinner shown in getInfo is hidden only by this callback, whichever of
                    // the six requests finishes last.
                    showProgress(false);
                } else {
                    showProgress(false);
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showProgress(false);
                CommonUtils.toast(errorMessage);
            }
        });
    }

    /**
     * Shows the spinner and leaves it on through success, since getCommonItem's nation callback
     * hides it. Every failure path hides it here.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getSignUpInfo().enqueue(new Callback<BaseResponse<SignUpInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SignUpInfoBean>> call, Response<BaseResponse<SignUpInfoBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    bean = response.body().getResponse();
                    setInfo();
                    getCommonItem();
                } else {
                    showProgress(false);
                    // An HTTP error shows the transport message; an HTTP success with a failed
                    // business flag shows the server's own message.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else {
                        if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SignUpInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Copies the record's plain fields into the form; the coded fields (sex, ID type, nation and
     * so on) are filled later by getCommonItem once their lists arrive.
     */
    private void setInfo() {
        tvTime.setText("");
        tvName.setText(bean.getXm());
        tvIdNo.setText(bean.getSfzh());
        tvBirth.setText(DateUtils.changeDate(bean.getCsrq()));
        tvSch.setText(bean.getByxx());
        tvSchData.setText(DateUtils.changeDate(bean.getByrq()));
        tvSchNo.setText(bean.getByzsbh());
        tvWorkDate.setText(DateUtils.changeDate(bean.getGzrq()));
        tvPhone.setText(bean.getLxdh());
        tvCode.setText(bean.getYzbm());
        tvAdress.setText(bean.getTxdz());
        // A loaded date counts as chosen when the record holds one.
        schDateCode = tvSchData.length() > 0 ? "1" : "";
        // The work date is marked chosen even when the record has none; check() never rejects on
        // this flag.
        workDateCode = "1";
        birthCode = tvBirth.length() > 0 ? "1" : "";
    }

    /**
     * Each date field sets dateSelect before opening the shared date picker, so the later
     * onDatePicked callback knows which field to fill.
     */
    @OnClick({R.id.ivBack, R.id.tvWorkType, R.id.tvNation, R.id.tvEdu, R.id.tvSex, R.id.tvPolitic, R.id.tvApply,
        R.id.tvSave, R.id.tvWorkDate, R.id.tvTip, R.id.tvSchData, R.id.tvBirth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvApply:
                // Apply and save share commit(); the argument becomes the first request parameter,
                // "1" for apply and "0" for save.
                commit(1);
                break;
            case R.id.tvBirth:
                dateSelect = 2;
                showSelectDate();
                break;
            case R.id.tvEdu:
                selectEdu();
                break;
            case R.id.tvNation:
                selectNation();
                break;
            case R.id.tvPolitic:
                selectPolitic();
                break;
            case R.id.tvSave:
                commit(0);
                break;
            case R.id.tvSchData:
                dateSelect = 0;
                showSelectDate();
                break;
            case R.id.tvSex:
                selectSex();
                break;
            case R.id.tvTip:
                CommonUtils.showDialogHint(this, tvTip.getText().toString(), "提示", "确定", true, null);
                break;
            case R.id.tvWorkDate:
                dateSelect = 1;
                showSelectDate();
                break;
            case R.id.tvWorkType:
                selectWorkType();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the selected codes plus the trimmed text of every field. Dates are
     * sent exactly as displayed, for example "1990-01-01". Nothing is sent if check() fails.
     */
    private void commit(int type) {
        if (!check()) {
            return;
        }
        showProgress(true);
        HashMap map = new HashMap<>();
        map.put("xm", tvName.getText().toString().trim());
        map.put("xbdm", sexCode);
        map.put("zjlxdm", idTypeCode);
        map.put("sfzh", tvIdNo.getText().toString().trim());
        map.put("mzdm", nationCode);
        map.put("csrq", tvBirth.getText().toString().trim());
        map.put("whcddm", eduCode);
        map.put("zzmmdm", politicCode);
        map.put("byxx", tvSch.getText().toString().trim());
        map.put("byrq", tvSchData.getText().toString().trim());
        map.put("byzsbh", tvSchNo.getText().toString().trim());
        map.put("zylbdm", workCode);
        map.put("gzrq", tvWorkDate.getText().toString().trim());
        map.put("lxdh", tvPhone.getText().toString().trim());
        map.put("yzbm", tvCode.getText().toString().trim());
        map.put("txdz", tvAdress.getText().toString().trim());

        // The lambda-free callback reads type from the enclosing method, which works because type
        // is effectively final.
        ApiManager.getInstance().commonService().applySignUpInfo(String.valueOf(type), CommonUtils.generateRequestBody(map)).enqueue(new
            Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The spinner is hidden before the result is inspected, so it clears on every
                    // HTTP outcome.
                    showProgress(false);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        // A save stays on this screen; an apply stores the next status, opens
                        // SubmitVolunteerActivity and finishes this activity.
                        if (type == 0) {
                            SpUtils.put(SignUpInfoActivity.this, SpKeys.SIGNUP_STATUS, tag + "");
                            CommonUtils.toast("保存成功");
                        } else {
                            SpUtils.put(SignUpInfoActivity.this, SpKeys.SIGNUP_STATUS, (tag + 1) + "");
                            ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                            finish();
                        }
                    } else {
                        if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else {
                            if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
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
     * Validates the fields in a fixed order, toasting the first problem and returning false. For
     * ID type "1" it also cross-checks sex and birth date against the ID number.
     */
    private boolean check() {

        String sfzh = tvIdNo.getText().toString().trim();
        if (sfzh.isEmpty()) {
            CommonUtils.toast("请输入证件号码");
            return false;
        }
        // Requiring 18 characters and a digit at index 16 here is what keeps the parseInt below
        // and the substring(6, 14) further on from throwing.
        if (TextUtils.equals(idTypeCode, "1") && (sfzh.length() != 18 || !Character.isDigit(sfzh.charAt(16)))) {
            CommonUtils.toast("请输入正确的证件号码");
            return false;
        }
        if (tvName.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入姓名");
            return false;
        }
        if (sexCode.isEmpty()) {
            CommonUtils.toast("请选择性别");
            return false;
        } else {
            // The sex check uses the parity of the 17th character: for example, a 7 is odd and
            // needs sexCode "1", while a 4 is even and needs "2".
            if (TextUtils.equals(idTypeCode, "1")) {
                String sex = "";
                int num = Integer.parseInt(sfzh.substring(16, 17));
                if (num % 2 == 0) {
                    sex = "2";
                } else {
                    sex = "1";
                }
                if (!TextUtils.equals(sexCode, sex)) {
                    CommonUtils.toast("性别与证件不符");
                    return false;
                }
            }
        }
        if (nationCode.isEmpty()) {
            CommonUtils.toast("请选择民族");
            return false;
        }
        if (birthCode.isEmpty()) {
            CommonUtils.toast("请选择出生日期");
            return false;
        }
        if (TextUtils.equals(idTypeCode, "1")) {
            // Removing the dashes turns "1990-01-01" into "19900101", which must equal characters
            // 6 to 13 of the ID.
            String birth = tvBirth.getText().toString().trim().replaceAll("-", "");
            String sfzhBirth = sfzh.substring(6, 14);
            if (!TextUtils.equals(birth, sfzhBirth)) {
                CommonUtils.toast("出生日期与证件不符");
                return false;
            }
        }
        if (eduCode.isEmpty()) {
            CommonUtils.toast("请选择文化程度");
            return false;
        }
        if (politicCode.isEmpty()) {
            CommonUtils.toast("请选择政治面貌");
            return false;
        }
        if (tvSch.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入毕业学校");
            return false;
        }
        if (schDateCode.isEmpty()) {
            CommonUtils.toast("请选择毕业时间");
            return false;
        }
        if (tvSchNo.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入毕业证编号");
            return false;
        }
        if (workCode.isEmpty()) {
            CommonUtils.toast("请选择职业类别");
            return false;
        }
        if (workDateCode.isEmpty()) {
            // the work date is optional
        }
        if (tvPhone.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入联系电话");
            return false;
        }
        // Only the length is checked here: any 11 characters pass, digits or not.
        if (tvPhone.getText().toString().trim().length() != 11) {
            CommonUtils.toast("联系电话格式不正确");
            return false;
        }
        if (tvCode.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入邮政编码");
            return false;
        }
        if (tvCode.getText().toString().trim().length() != 6) {
            CommonUtils.toast("邮政编码格式不正确");
            return false;
        }
        if (tvAdress.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入通讯地址");
            return false;
        }
        // Length is counted in chars after trimming, so ten characters of any script pass.
        if (tvAdress.getText().toString().trim().length() < 10) {
            CommonUtils.toast("通讯地址至少10个字");
            return false;
        }
        return true;
    }

    /**
     * The range is 1 January 1950 to today, with today preselected. The same picker serves all
     * three dates, and the target field is decided by dateSelect when the date is picked.
     */
    private void showSelectDate() {
        DateEntity now = DateEntity.today();
        DateEntity min = DateEntity.target(1950, 1, 1);
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        picker.getWheelLayout().setRange(min, now, now);
        picker.show();
    }

    /**
     * Each selector sets codeSelect first so onOptionPicked knows the target. It passes a copy of
     * the list, so a later refresh of sexCodeList does not alter an open picker's data.
     */
    public void selectSex() {
        codeSelect = 3;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(sexCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectNation() {
        codeSelect = 4;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(nationCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectEdu() {
        codeSelect = 0;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(eduCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectPolitic() {
        codeSelect = 1;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(politicCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectWorkType() {
        codeSelect = 2;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(workCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        switch (dateSelect) {
            case 0:
                tvSchData.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
                schDateCode = "1";
                break;
            case 1:
                tvWorkDate.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
                workDateCode = "1";
                break;
            case 2:
                tvBirth.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
                birthCode = "1";
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because every picker is fed a List of BasicCode.
        BasicCode code = (BasicCode) item;
        switch (codeSelect) {
            case 0:
                eduCode = code.getCode();
                tvEdu.setText(code.getName());
                break;
            case 1:
                politicCode = code.getCode();
                tvPolitic.setText(code.getName());
                break;
            case 2:
                workCode = code.getCode();
                tvWorkType.setText(code.getName());
                break;
            case 3:
                // A manual sex pick can differ from the ID-derived one; check() will then reject
                // it for ID type "1".
                sexCode = code.getCode();
                tvSex.setText(code.getName());
                break;
            case 4:
                nationCode = code.getCode();
                tvNation.setText(code.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the layout that the base activity inflates before initData runs.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_up_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Runs only when idTypeCode is "1" and the text is exactly 18 characters with a digit at index
     * 16. It then overwrites sex and birth from the ID, the same derivation check() enforces. Birth
     * is rebuilt by inserting "-": "19900101" becomes "1990-0101" after the insert at index 4, then
     * "1990-01-01" after the insert at index 7.
     */
    private void checkSfzh(String sfzh) {
        // Both guards return for any type other than "1", including the "" that holds before the
        // ID-type list has loaded.
        if (TextUtils.isEmpty(idTypeCode)) {
            return;
        }
        if (!TextUtils.equals(idTypeCode, "1")) {
            return;
        }
        if (sfzh.length() != 18 || !Character.isDigit(sfzh.charAt(16))) {
            return;
        }
        int num = Integer.parseInt(sfzh.substring(16, 17));
        if (num % 2 == 0) {
            sexCode = "2";
            tvSex.setText("女");
        } else {
            sexCode = "1";
            tvSex.setText("男");
        }
        // Characters 6 to 13 hold the eight-digit date, matching the range check() compares
        // against.
        String birthStr = sfzh.substring(6, 14);
        StringBuilder sb = new StringBuilder(birthStr);
        sb.insert(4, "-");
        sb.insert(7, "-");
        tvBirth.setText(sb.toString());
        // Marking birth as chosen lets check() pass the birth-date step without the user opening
        // the date picker.
        birthCode = "1";
    }
}
