/*
 * Edits a saved application choice of six linked codes (education category, level, subject,
 * foreign language, school, major) and submits the changed set after SMS verification. setInfo
 * copies the saved codes from a ChangeVolunteerBean and shows them. getCommonItem then loads the
 * option lists and matches the saved codes against them. The level response starts a chain
 * getSubject → getSch → getMajor, because each list is requested with the codes chosen upstream of
 * it. User taps open OptionPicker dialogs, and onOptionPicked clears the downstream codes. The
 * submit path is check(), then the code dialog, verifyCode and commit.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single OptionPicker listener for all six pickers; the codeSelect field records which
 * picker is open, so a selection is routed by that value rather than by the picker instance.
 */
public class ChangeVolunteerFragment extends BaseSupportFragment implements TabFragment, OnOptionPickedListener {
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvSch)
    TextView tvSch;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvApply)
    TextView tvApply;
    /**
     * Options last fetched for each picker; every successful response clears and refills its list,
     * so a picker always shows the most recent server data for the current upstream codes.
     */
    List<BasicCode> eduCodeList = new ArrayList<>();
    List<BasicCode> levelCodeList = new ArrayList<>();
    List<SubjectBean> subjectCodeList = new ArrayList<>();
    List<BasicCode> languageCodeList = new ArrayList<>();
    List<BasicCode> schCodeList = new ArrayList<>();
    List<BasicCode> majorCodeList = new ArrayList<>();
    /**
     * Selected codes; an empty string means "not chosen". onViewClicked and check() test emptiness
     * to enforce the level → subject → school → major order, and isApply compares these against
     * the bean.
     */
    String eduCode = "", levelCode = "", subjectCode = "", languageCode = "", schCode = "", majorCode = "";
    /**
     * Belongs to the dialog view, so it stays null until initDialog runs; the countdown callbacks
     * test for null before touching it.
     */
    private Button btnCode;
    private String phone;
    /**
     * Tick interval in milliseconds; with the 60000 ms total in getCountDownTimer, onTick runs
     * about once a second and the label shows whole seconds, e.g. 59987 ms left gives 59987 / 1000
     * = 59.
     */
    private final int countDownInterval = 1000;
    private CountDownTimer countDownTimer;
    private Dialog dialog;
    /**
     * Saved choice received by setInfo; it is the reference both for the prefill matching in the
     * load callbacks and for isApply's "anything changed?" test.
     */
    private ChangeVolunteerBean bean;
    private View mBaseView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_change_volunteer, container, false);
        return mBaseView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The phone number is fetched as soon as the fragment starts, so the verification dialog
        // can already show it when the user first taps apply.
        getPhone();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    private void getPhone() {
        // The three branches separate a transport-level HTTP error (toast the HTTP message) from a
        // business failure in a parsed body (toast the server's msg); an HTTP success with a null
        // body shows nothing.
        ApiManager.getInstance().commonService().getVolunteerPhone().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    phone = response.body().getResponse();
                    // The dialog is built here once the phone is known. The tvApply handler builds
                    // it only when this request failed.
                    initDialog();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the verification dialog without showing it; onViewClicked shows it. Each call
     * replaces the dialog and btnCode fields, so the timer and callbacks always act on the latest
     * dialog's button.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = View.inflate(mContext, R.layout.layout_input_code, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        EditText etCode = dialogView.findViewById(R.id.etCode);
        btnCode = dialogView.findViewById(R.id.btnCode);
        TextView tvEnsure = dialogView.findViewById(R.id.tvEnsure);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        builder.setView(dialogView);
        tvContent.setText("短信验证码将发送至手机号" + "\n" + phone);
        dialog = builder.create();
        // The button is disabled before the request so repeated taps cannot send several SMS
        // requests; getCode's callbacks decide when it becomes usable again.
        btnCode.setOnClickListener(v -> {
            btnCode.setEnabled(false);
            getCode();
        });
        tvEnsure.setOnClickListener(v -> {
            String code = etCode.getText().toString();
            if (code.isEmpty()) {
                CommonUtils.toast("请输入验证码");
            } else {
                // The dialog closes before verification runs, so if verification fails the user
                // reopens it through the apply button and keeps the typed code only if the same
                // dialog instance is reused.
                dialog.dismiss();
                verifyCode(code);
            }
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // With both flags off, back-press and outside taps do nothing; only tvCancel or a
        // non-empty tvEnsure closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void getCode() {
        // Requests an SMS code for the volunteer phone; on success the button stays locked for the
        // 60-second countdown.
        ApiManager.getInstance().commonService().getVolunteerCode().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Re-enabling first means every failure branch leaves the button usable; only the
                // success branch disables it again and hands control to the countdown, whose
                // onFinish re-enables it.
                btnCode.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("验证码已发送, 请注意查收");
                    btnCode.setEnabled(false);
                    // getCountDownTimer returns the same instance each time, so a later resend
                    // restarts the one timer instead of creating overlapping ones.
                    getCountDownTimer().start();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                btnCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void verifyCode(String code) {
        // A successful verification is the only path that reaches commit(); any error only shows a
        // toast.
        ApiManager.getInstance().commonService().verifyVolunteerCode(code).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    commit();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends three independent requests whose callbacks may arrive in any order. Each one maps a
     * saved code from the bean to its display name. Only the level callback starts the dependent
     * subject chain, and that chain is responsible for hiding the progress indicator. The
     * education and language callbacks never touch it.
     */
    public void getCommonItem() {
        RequestHelper.getInstance().getBasicWHCD(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    eduCodeList.clear();
                    eduCodeList.addAll(response.body().getResponse());
                    // The loop does not stop at the first match, so if the list holds the same
                    // code twice, the later entry's name is the one displayed.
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

            // Education list errors are ignored; the picker then shows whatever list was loaded
            // before, possibly empty.
            @Override
            public void onError(int code, String err) {
            }
        });
        RequestHelper.getInstance().getBasicBKCC(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    levelCodeList.clear();
                    levelCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < levelCodeList.size(); i++) {
                        if (levelCodeList.get(i).getCode().equals(bean.getCcdm())) {
                            tvLevel.setText(levelCodeList.get(i).getName());
                            levelCode = bean.getCcdm();
                            // Starting the chain inside the match means the subject, school and
                            // major prefill run only when the saved level exists in the current
                            // level list.
                            getSubject(true);
                        }
                    }
                    // levelCode was already copied from the bean in setInfo, so this is true only
                    // when the saved level code itself is empty; no chain starts, so the indicator
                    // is hidden here.
                    if (levelCode.isEmpty()) {
                        showProgress(false);
                    }
                } else {
                    showProgress(false);
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String err) {
                showProgress(false);
            }
        });
        // The code-type key selects which code table the server returns; the matching list is read
        // from the response's getWYYZ field.
        RequestHelper.getInstance().getBasicBaseCode("WYYZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        languageCodeList.clear();
                        languageCodeList.addAll(response.body().getResponse().getWYYZ());
                        for (int i = 0; i < languageCodeList.size(); i++) {
                            if (languageCodeList.get(i).getCode().equals(bean.getWyyzdm())) {
                                tvLanguage.setText(languageCodeList.get(i).getName());
                                languageCode = bean.getWyyzdm();
                            }
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String err) {
            }
        });
    }

    /**
     * With prefill true, the bean's subject is matched and the chain continues to getSch without
     * showing a picker. With prefill false (user tap), the fresh list is shown in a picker.
     */
    private void getSubject(boolean prefill) {
        // The subject list depends on the level, so it is requested with the current levelCode;
        // for a tap this is the newly picked level.
        ApiManager.getInstance().commonService().getSubject(levelCode).enqueue(new Callback<BaseResponse<List<SubjectBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<SubjectBean>>> call, Response<BaseResponse<List<SubjectBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    subjectCodeList.clear();
                    subjectCodeList.addAll(response.body().getResponse());
                    if (prefill) {
                        for (int i = 0; i < subjectCodeList.size(); i++) {
                            if (subjectCodeList.get(i).getKldm().equals(bean.getKldm())) {
                                tvSubject.setText(subjectCodeList.get(i).getKlmc());
                                subjectCode = bean.getKldm();
                                getSch(prefill);
                            }
                        }
                        // subjectCode holds the bean's value from setInfo, so this branch covers
                        // an empty saved subject, where the chain stops and the indicator must be
                        // hidden here.
                        if (subjectCode.isEmpty()) {
                            showProgress(false);
                        }
                    } else {
                        // On the tap path the picker opens only after a fresh list arrives, so it
                        // never shows subjects belonging to a previously chosen level.
                        showProgress(false);
                        selectSubject();
                    }
                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<SubjectBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void getSch(boolean prefill) {
        // Schools are filtered by both level and subject, so onViewClicked requires both codes
        // before this is called on a tap.
        ApiManager.getInstance().commonService().getSch(levelCode, subjectCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    schCodeList.clear();
                    schCodeList.addAll(response.body().getResponse());
                    if (prefill) {
                        for (int i = 0; i < schCodeList.size(); i++) {
                            if (schCodeList.get(i).getCode().equals(bean.getYxdm())) {
                                tvSch.setText(schCodeList.get(i).getName());
                                schCode = bean.getYxdm();
                                getMajor(prefill);
                            }
                        }
                        // As with the subject step, this holds only for an empty saved school
                        // code; otherwise getMajor ends the chain and hides the indicator.
                        if (schCode.isEmpty()) {
                            showProgress(false);
                        }
                    } else {
                        showProgress(false);
                        selectSch();
                    }
                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void getMajor(boolean prefill) {
        // Last step of the chain; it hides the progress indicator on every response before
        // branching, because no further request follows.
        ApiManager.getInstance().commonService().getMajor(levelCode, subjectCode, schCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    majorCodeList.clear();
                    majorCodeList.addAll(response.body().getResponse());
                    if (prefill) {
                        for (int i = 0; i < majorCodeList.size(); i++) {
                            if (majorCodeList.get(i).getCode().equals(bean.getZydm())) {
                                tvMajor.setText(majorCodeList.get(i).getName());
                                majorCode = bean.getZydm();
                            }
                        }
                        // Level "1" is only allowed for education codes "6" and "7"
                        if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7") && levelCode.equals("1")) {
                            tvLevel.setText("");
                            levelCode = "";
                            return;
                        }
                    } else {
                        selectMajor();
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
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Public entry point for the saved choice: names from the bean are shown at once, and codes
     * are copied so check() and isApply have a baseline before any list arrives. getCommonItem
     * then reconciles the names with the current option lists. It runs even with a null bean, and
     * the load callbacks read the bean.
     */
    public void setInfo(ChangeVolunteerBean bean) {
        if (bean != null) {
            this.bean = bean;
            tvEdu.setText(bean.getWhcdmc());
            tvLevel.setText(bean.getCcmc());
            tvSubject.setText(bean.getKlmc());
            tvLanguage.setText(bean.getWyyzmc());
            tvSch.setText(bean.getYxmc());
            tvMajor.setText(bean.getZymc());
            eduCode = bean.getWhcddm();
            levelCode = bean.getCcdm();
            subjectCode = bean.getKldm();
            languageCode = bean.getWyyzdm();
            schCode = bean.getYxdm();
            majorCode = bean.getZydm();
        }
        getCommonItem();
    }

    @OnClick({R.id.tvEdu, R.id.tvLevel, R.id.tvSubject, R.id.tvLanguage, R.id.tvSch, R.id.tvMajor, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEdu:
                selectEdu();
                break;
            case R.id.tvLevel:
                selectLevel();
                break;
            case R.id.tvSubject:
                // The subject, school and major lists depend on upstream codes, so they are
                // fetched again on every tap. Education, level and language use the lists loaded
                // once by getCommonItem.
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else {
                    getSubject(false);
                }
                break;
            case R.id.tvLanguage:
                selectLanguage();
                break;
            case R.id.tvSch:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                } else {
                    getSch(false);
                }
                break;
            case R.id.tvMajor:
                // Guards are checked from the top of the dependency chain down, so the toast names
                // the earliest missing choice; e.g. with no subject chosen, the subject prompt
                // shows even if the school is also empty.
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                } else if (schCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考院校");
                } else {
                    getMajor(false);
                }
                break;
            case R.id.tvApply:
                if (!check()) {
                    return;
                }
                // The dialog opens only after check() passes. Verifying the code then leads to
                // commit(). If the phone request failed, the dialog is built here.
                if (dialog == null) initDialog();
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sends all six current codes, not only the changed ones, under the server's field names;
     * generateRequestBody turns the map into the request body.
     */
    private void commit() {
        showProgress(true);
        HashMap map = new HashMap<>();
        map.put("whcddm", eduCode);
        map.put("ccdm", levelCode);
        map.put("kldm", subjectCode);
        map.put("wyyzdm", languageCode);
        map.put("yxdm", schCode);
        map.put("zydm", majorCode);
        ApiManager.getInstance().commonService().applyVolunteer(CommonUtils.generateRequestBody(map)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    // After a successful submit the button is disabled, so the same selection
                    // cannot be sent twice. It is enabled again only when the user picks a
                    // different value and isApply detects a change.
                    tvApply.setEnabled(false);
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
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
     * Fields are checked in the order the form lists them and the method stops at the first empty
     * one, so only one toast appears per tap.
     */
    private boolean check() {
        if (eduCode.isEmpty()) {
            CommonUtils.toast("请选择招生类别");
            return false;
        } else if (levelCode.isEmpty()) {
            CommonUtils.toast("请选择报考层次");
            return false;
        } else if (subjectCode.isEmpty()) {
            CommonUtils.toast("请选择报考科类");
            return false;
        } else if (languageCode.isEmpty()) {
            CommonUtils.toast("请选择外语语种");
            return false;
        } else if (schCode.isEmpty()) {
            CommonUtils.toast("请选择报考院校");
            return false;
        } else if (majorCode.isEmpty()) {
            CommonUtils.toast("请选择报考专业");
            return false;
        }
        return true;
    }

    /**
     * Tells onOptionPicked which picker produced the selection. Values are 0 education, 1 level, 2
     * subject, 3 language, 4 school, 5 major. It is set just before each picker is shown, and only
     * one picker is expected to be open at a time.
     */
    private int codeSelect;

    public void selectEdu() {
        codeSelect = 0;
        // The picker gets its own list copy, so a later refill of eduCodeList does not change the
        // entries of a picker that is already open.
        List<BasicCode> data = new ArrayList<>();
        data.addAll(eduCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        // The wheel always starts on the first entry, not on the currently selected code.
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLevel() {
        codeSelect = 1;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(levelCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSubject() {
        codeSelect = 2;
        // This picker holds SubjectBean items rather than BasicCode, which is why onOptionPicked
        // handles codeSelect 2 separately before casting.
        List<SubjectBean> data = new ArrayList<>();
        data.addAll(subjectCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLanguage() {
        codeSelect = 3;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(languageCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSch() {
        codeSelect = 4;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(schCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectMajor() {
        codeSelect = 5;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(majorCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.getWheelView().setTextAlign(1);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Subject items must be cast to SubjectBean; every other picker delivers BasicCode, so the
        // generic cast happens only in the else branch.
        if (codeSelect == 2) {
            SubjectBean code = (SubjectBean) item;
            subjectCode = code.getKldm();
            tvSubject.setText(code.getKlmc());
            // Schools and majors are requested by subject, so a new subject invalidates both, and
            // the hint is restored for each cleared field.
            schCode = "";
            tvSch.setText("");
            tvSch.setHint("请选择");
            majorCode = "";
            tvMajor.setText("");
            tvMajor.setHint("请选择");
        } else {
            BasicCode code = (BasicCode) item;
            switch (codeSelect) {
                case 0:
                    eduCode = code.getCode();
                    tvEdu.setText(code.getName());
                    // Changing the education category clears the level and everything below it,
                    // because level validity depends on the category (see case 1).
                    levelCode = "";
                    tvLevel.setText("");
                    tvLevel.setHint("请选择");
                    subjectCode = "";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");
                    schCode = "";
                    tvSch.setText("");
                    tvSch.setHint("请选择");
                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    isApply();
                    break;
                case 1:
                    // This is the same category rule as the prefill check, applied to a user pick.
                    // Returning early keeps the previous level and its downstream choices
                    // unchanged, and it also skips the isApply call at the end.
                    if (!eduCode.equals("6") && !eduCode.equals("7") && code.getCode().equals("1")) {
                        CommonUtils.toast("不符合条件");
                        return;
                    }
                    levelCode = code.getCode();
                    tvLevel.setText(code.getName());
                    subjectCode = "";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");
                    schCode = "";
                    tvSch.setText("");
                    tvSch.setHint("请选择");
                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                // The language is independent of the other choices, so picking it clears nothing.
                case 3:
                    languageCode = code.getCode();
                    tvLanguage.setText(code.getName());
                    break;
                case 4:
                    schCode = code.getCode();
                    tvSch.setText(code.getName());
                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 5:
                    majorCode = code.getCode();
                    tvMajor.setText(code.getName());
                    break;
            }
        }
        // Runs after every accepted pick so the apply button reflects whether the current codes
        // differ from the saved ones.
        isApply();
    }

    /**
     * Enables apply if at least one of the six codes differs from the bean and disables it when
     * all match. Example: the user changes school from A to B and back to A, which leaves every
     * code equal to the bean again, so the button is disabled.
     */
    private void isApply() {
        if (!bean.getWhcddm().equals(eduCode)) {
            tvApply.setEnabled(true);
        } else if (!bean.getCcdm().equals(levelCode)) {
            tvApply.setEnabled(true);
        } else if (!bean.getKldm().equals(subjectCode)) {
            tvApply.setEnabled(true);
        } else if (!bean.getWyyzdm().equals(languageCode)) {
            tvApply.setEnabled(true);
        } else if (!bean.getYxdm().equals(schCode)) {
            tvApply.setEnabled(true);
        } else if (!bean.getZydm().equals(majorCode)) {
            tvApply.setEnabled(true);
        } else {
            tvApply.setEnabled(false);
        }
    }

    /**
     * Created lazily and only once, with a 60000 ms total, so all resends share one timer;
     * onDestroy nulls it so a new instance would be built afterwards.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (btnCode == null) {
                        return;
                    }
                    // The button is set to disabled and non-clickable on every tick, so it stays
                    // locked even if something else enabled it during the countdown.
                    btnCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnCode.setEnabled(false);
                    btnCode.setClickable(false);
                    // getResources needs the fragment attached; onDestroy cancels the timer so
                    // ticks do not continue past the fragment's lifetime.
                    btnCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                    btnCode.setBackground(getResources().getDrawable(R.drawable.reset_pwd_input_border));
                }

                @Override
                public void onFinish() {
                    if (btnCode == null) {
                        return;
                    }
                    // Restores the resend label, colours and clickability, the reverse of what
                    // each tick set.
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

    /**
     * Cancels the countdown and dismisses the dialog so neither keeps running or showing after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
