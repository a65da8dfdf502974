/*
 * Screen for one step of a sign-up flow: the user picks an admission type, level, subject
 * category, foreign language, school and major, types a correspondence-station name, and then
 * saves or submits. On start, getInfo loads the previously stored choices into bean. setInfo and
 * getCommonItem then restore them through a chain of requests: the level list, then subjects for
 * that level, then schools, then majors. Each step continues only when the stored code is found in
 * the list just fetched. The selected codes live in the String fields and the option lists in the
 * List fields, and codeSelect tells onOptionPicked which field the open picker belongs to. commit
 * validates through check and sends every code to the server.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubmitVolunteerBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitVolunteerActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {


    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvStuType)
    TextView tvStuType;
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
    @BindView(R.id.tvTeach)
    EditText tvTeach;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rgExemptText)
    RadioGroup rgExemptText;
    @BindView(R.id.llExemptTitle)
    LinearLayout llExemptTitle;

    /**
     * Choices stored on the server, set only on getInfo's success path and null until then. The
     * restore chain and the level test in onOptionPicked both read it, so they assume that request
     * has completed.
     */
    private SubmitVolunteerBean bean;
    /**
     * Which picker is open: 0 admission type, 1 level, 2 subject, 3 language, 4 school, 5 major.
     * Each select method sets it before showing its picker, and onOptionPicked reads it to decide
     * how to cast and store the picked item.
     */
    private int codeSelect;

    /**
     * Option lists behind the pickers. Each is cleared and refilled from its request's response,
     * so a picker shows the latest fetch. The subject list holds SubjectBean rather than
     * BasicCode, which is why onOptionPicked handles index 2 separately.
     */
    List<BasicCode> stuTypeCodeList = new ArrayList<>();
    List<BasicCode> exemptCodeList = new ArrayList<>();
    List<BasicCode> levelCodeList = new ArrayList<>();
    List<SubjectBean> subjectCodeList = new ArrayList<>();
    List<BasicCode> languageCodeList = new ArrayList<>();
    List<BasicCode> schCodeList = new ArrayList<>();
    List<BasicCode> majorCodeList = new ArrayList<>();

    /**
     * Currently selected codes, one per field. An empty string means nothing is chosen, and the
     * click handlers and check treat it as missing. These codes, not the TextView texts, are what
     * commit sends.
     */
    String stuTypeCode="";
    String exemptCode="";
    String levelCode="";
    String subjectCode="";
    String languageCode="";
    String schCode="";
    String majorCode="";

    /**
     * Sign-up status value written to preferences after a successful save; a successful apply
     * writes tag+1. With 4, a save stores "4" and an apply stores "5".
     */
    private int tag = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        tvPageTitle.setText("填报志愿");
        tvRight.setText("修改上一步");
        tvTip.setSelected(true);

        getInfo();

        rgExemptText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==rb1.getId()) {
                    exemptCode="1";
                }
                if(checkedId==rb2.getId()) {
                    exemptCode="2";
                }
                if(checkedId==rb3.getId()) {
                    exemptCode="3";
                }
            }
        });
    }

    /**
     * Second stage of the restore, run after setInfo. It fixes the admission type to code "1",
     * then fires two independent requests: one for the level list, which starts the
     * level→subject→school→major chain, and one for the language list. Only the level branch hides
     * the progress dialog; the language request leaves it alone, so the chain decides when loading
     * ends.
     */
    public void getCommonItem(){

        // The admission type is set directly rather than from bean. Because the code is "1",
        // setExempt below hides the exemption section.
        tvStuType.setText("统一考试");
        stuTypeCode="1";
        setExempt();

        //报考层次
        RequestHelper.getInstance().getBasicBKCC(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if(response.body()!=null&&response.body().isSuccess()) {
                    levelCodeList.clear();
                    levelCodeList.addAll(response.body().getResponse());

                    // Restores the stored level only if its code is in the fetched list. A match
                    // both shows the name and continues the chain with getSubject(true).
                    for(int i=0;i<levelCodeList.size();i++) {
                        if(levelCodeList.get(i).getCode().equals(bean.getCcdm())) {

                            tvLevel.setText(levelCodeList.get(i).getName());
                            levelCode=bean.getCcdm();
                            getSubject(true);
                        }
                    }
                    // No match means the chain stops here, so the progress dialog opened by
                    // getInfo has to be closed at this step.
                    if(levelCode.isEmpty()) {
                        showProgress(false);
                    }

                }else {
                    showProgress(false);
                    if(response.body()!=null) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                showProgress(false);
            }
        });

        // The language list is requested by its base-code type key and matched against bean's
        // stored language code. An error callback does nothing and leaves languageCode empty,
        // which check later reports.
        RequestHelper.getInstance().getBasicBaseCode("WYYZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {

                if(response.body()!=null&&response.body().isSuccess()) {
                    if(response.body().getResponse()!=null) {

                        languageCodeList.clear();
                        languageCodeList.addAll(response.body().getResponse().getWYYZ());

                        for(int i=0;i<languageCodeList.size();i++) {
                            if(languageCodeList.get(i).getCode().equals(bean.getWyyzdm())) {

                                tvLanguage.setText(languageCodeList.get(i).getName());
                                languageCode=bean.getWyyzdm();
                            }
                        }
                    }


                }else if(response.body()!=null) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }


    /**
     * Opens the progress dialog and fetches the stored choices. On success it stores them in bean
     * and runs setInfo before getCommonItem, so exemptCode and the station name are in place
     * before the lists arrive. An HTTP error shows the transport message, and a body with
     * isSuccess false shows the server message. Each failure branch closes the dialog because the
     * chain will not run.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService()
                .getVolunteerInfo()
                .enqueue(new Callback<BaseResponse<SubmitVolunteerBean>>(){
                    @Override
                    public void onResponse(Call<BaseResponse<SubmitVolunteerBean>> call, Response<BaseResponse<SubmitVolunteerBean>> response) {

                        if(response.isSuccessful()
                                &&response.body()!=null&&response.body().isSuccess()){

                            bean=response.body().getResponse();
                            setInfo();
                            getCommonItem();

                        }else {
                            showProgress(false);

                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            }else if(response.body()!=null&&!response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SubmitVolunteerBean>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Copies the values that need no list lookup: the station name goes into the editable field
     * and the exemption code straight into exemptCode. The time field is blanked.
     */
    private void setInfo() {
        tvTime.setText("");
        tvTeach.setText(bean.getHszmc());
        exemptCode=bean.getMslbdm();
    }

    /**
     * Fetches subject categories for the current levelCode. With isSet true this is a restore
     * step: it shows the stored subject if present and continues with getSch(true), otherwise it
     * closes the progress dialog. With isSet false this is a user tap: it closes the dialog and
     * opens the subject picker over the fresh list.
     */
    private void getSubject(boolean isSet){
        ApiManager.getInstance().commonService()
                .getSubject(levelCode)
                .enqueue(new Callback<BaseResponse<List<SubjectBean>>>(){
                    @Override
                    public void onResponse(Call<BaseResponse<List<SubjectBean>>> call, Response<BaseResponse<List<SubjectBean>>> response) {

                        if(response.isSuccessful()
                                &&response.body()!=null&&response.body().isSuccess()){

                            subjectCodeList.clear();
                            subjectCodeList.addAll(response.body().getResponse());

                            if(isSet) {
                                for(int i=0;i<subjectCodeList.size();i++) {
                                    if(subjectCodeList.get(i).getKldm().equals(bean.getKldm())) {
                                        tvSubject.setText(subjectCodeList.get(i).getKlmc());
                                        subjectCode=bean.getKldm();
                                        getSch(isSet);
                                    }
                                }
                                if(subjectCode.isEmpty()) {
                                    showProgress(false);
                                }
                            }else {
                                showProgress(false);
                                selectSubject();
                            }
                        }else {
                            showProgress(false);

                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            }else if(response.body()!=null&&!response.body().isSuccess()) {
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

    /**
     * Same pattern as getSubject, one level down. The school list depends on both levelCode and
     * subjectCode, which is why the tap handler requires both and why choosing either of them
     * clears the school. A restore match continues with getMajor(true).
     */
    private void getSch(boolean isSet){

        ApiManager.getInstance().commonService()
                .getSch(levelCode,subjectCode)
                .enqueue(new Callback<BaseResponse<List<BasicCode>>>(){
                    @Override
                    public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {

                        if(response.isSuccessful()
                                &&response.body()!=null&&response.body().isSuccess()){

                            schCodeList.clear();
                            schCodeList.addAll(response.body().getResponse());

                            if(isSet) {
                                for(int i=0;i<schCodeList.size();i++) {
                                    if(schCodeList.get(i).getCode().equals(bean.getYxdm())) {
                                        tvSch.setText(schCodeList.get(i).getName());
                                        schCode=bean.getYxdm();
                                        getMajor(isSet);
                                    }
                                }
                                if(schCode.isEmpty()) {
                                    showProgress(false);
                                }
                            }else {
                                showProgress(false);
                                selectSch();
                            }
                        }else {
                            showProgress(false);

                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            }else if(response.body()!=null&&!response.body().isSuccess()) {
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
     * Last step of the chain, so it closes the progress dialog as soon as any response or failure
     * arrives. The major list is keyed by level, subject and school codes. With isSet false it
     * opens the major picker instead of restoring.
     */
    private void getMajor(boolean isSet){

        ApiManager.getInstance().commonService()
                .getMajor(levelCode,subjectCode,schCode)
                .enqueue(new Callback<BaseResponse<List<BasicCode>>>(){
                    @Override
                    public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                        showProgress(false);

                        if(response.isSuccessful()
                                &&response.body()!=null&&response.body().isSuccess()){

                            majorCodeList.clear();
                            majorCodeList.addAll(response.body().getResponse());

                            if(isSet) {
                                for(int i=0;i<majorCodeList.size();i++) {
                                    if(majorCodeList.get(i).getCode().equals(bean.getZydm())) {
                                        tvMajor.setText(majorCodeList.get(i).getName());
                                        majorCode=bean.getZydm();
                                    }
                                }

                                // 不符合条件的层次需重新选择
                                if(!bean.getWhcddm().equals("6")
                                        &&!bean.getWhcddm().equals("7")
                                        &&levelCode.equals("1")) {
                                    // Worked example: with a stored whcddm of "5" and level "1",
                                    // the level is blanked here after the rest has been restored.
                                    // check then blocks saving until another level is picked, and
                                    // picking "1" again is refused by the same test in
                                    // onOptionPicked. Only whcddm "6" or "7" keeps level "1".
                                    tvLevel.setText("");
                                    levelCode="";
                                }
                            }else {
                                selectMajor();
                            }
                        }else {
                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            }else if(response.body()!=null&&!response.body().isSuccess()) {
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
     * Shows the exemption title and radio group only when the admission type is "7". It then
     * checks the button matching exemptCode ("1", "2" or "3") and unchecks the others. Any other
     * admission type hides both views, while exemptCode itself is left as it is.
     */
    private void setExempt() {
        if(stuTypeCode.equals("7")) {
            llExemptTitle.setVisibility(View.VISIBLE);
            rgExemptText.setVisibility(View.VISIBLE);

            if(exemptCode.equals("1")) {
                rb1.setChecked(true);
            }else {
                rb1.setChecked(false);
            }
            if(exemptCode.equals("2")) {
                rb2.setChecked(true);
            }else {
                rb2.setChecked(false);
            }
            if(exemptCode.equals("3")) {
                rb3.setChecked(true);
            }else {
                rb3.setChecked(false);
            }
        }else {
            llExemptTitle.setVisibility(View.GONE);
            rgExemptText.setVisibility(View.GONE);
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_submit_volunteer;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
    /**
     * Save calls commit(0) and apply calls commit(1). Subject, school and major taps check their
     * parent codes in the order level, subject, school and stop at the first missing one with a
     * toast. Otherwise they re-fetch the list for the current parents, and the picker opens from
     * that response. Level and language open pickers over the lists already loaded by
     * getCommonItem.
     */
    @OnClick({R.id.ivBack, R.id.tvRight, R.id.tvTip, R.id.tvStuType, R.id.tvLevel, R.id.tvSubject, R.id.tvLanguage, R.id.tvSch, R.id.tvMajor, R.id.tvSave, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                commit(0);
                break;
            case R.id.tvApply:
                commit(1);
                break;
            case R.id.tvLevel:
                selectLevel();
                break;
            case R.id.tvSubject:
                if(levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                getSubject(false);
                break;
            case R.id.tvLanguage:
                selectLanguage();
                break;
            case R.id.tvSch:
                if(levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if(subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                getSch(false);
                break;
            case R.id.tvMajor:
                if(levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if(subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                if(schCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考院校");
                    return;
                }
                getMajor(false);
                break;
            // Opens the previous sign-up screen and finishes this one, so selections not yet saved
            // here are dropped.
            case R.id.tvRight:
                ArmsUtils.startActivity(SignUpInfoActivity.class);
                finish();
                break;
            case R.id.tvTip:
                // Shows tvTip's own text in a dialog with a single confirm button.
                CommonUtils.showDialogHint(SubmitVolunteerActivity.this, tvTip.getText().toString(), "提示", "确定", true, null);
                break;
        }
    }


    /**
     * Validates first, then posts every selected code plus the trimmed station name as a request
     * body built from the map; type is sent as the string "0" or "1". On success, a save stays on
     * the screen and stores status tag, while an apply stores tag+1, opens the upload screen and
     * finishes this one. Failures show the HTTP or server message and leave the stored status
     * untouched.
     */
    private void commit(int type) {

        if(!check()) return;

        showProgress(true);

        // Keys use the same names as bean's getters: ccdm for level, kldm for subject, yxdm for
        // school, zydm for major, and so on.
        HashMap<String, Object> map = new HashMap<>();
        map.put("zslbdm",stuTypeCode);
        map.put("mslbdm",exemptCode);
        map.put("ccdm",levelCode);
        map.put("kldm",subjectCode);
        map.put("wyyzdm",languageCode);
        map.put("yxdm",schCode);
        map.put("zydm",majorCode);
        map.put("hszmc",tvTeach.getText().toString().trim());

        ApiManager.getInstance().commonService()
                .applyVolunteerInfo(String.valueOf(type),CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>(){
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        showProgress(false);
                        if(response.isSuccessful()
                                &&response.body()!=null&&response.body().isSuccess()){
                            if(type==0) {
                                SpUtils.put(SubmitVolunteerActivity.this,SpKeys.SIGNUP_STATUS,tag+"");
                                CommonUtils.toast("保存成功");
                            }else {
                                SpUtils.put(SubmitVolunteerActivity.this,SpKeys.SIGNUP_STATUS,(tag+1)+"");
                                ArmsUtils.startActivity(UploadFileActivity.class);
                                finish();
                            }
                        }else {
                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            }else if(response.body()!=null&&!response.body().isSuccess()) {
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
     * Returns false at the first empty selection, checked in the order type, level, subject,
     * language, school, major, station name, with one toast naming that field. The exemption
     * choice is required only when the admission type is "7", which is also the only case where
     * setExempt shows it.
     */
    private boolean check() {

        if(stuTypeCode.isEmpty()) {
            CommonUtils.toast("请选择招生类别");
            return false;
        }
        if(levelCode.isEmpty()) {
            CommonUtils.toast("请选择报考层次");
            return false;
        }
        if(subjectCode.isEmpty()) {
            CommonUtils.toast("请选择报考科类");
            return false;
        }
        if(languageCode.isEmpty()) {
            CommonUtils.toast("请选择外语语种");
            return false;
        }
        if(schCode.isEmpty()) {
            CommonUtils.toast("请选择报考院校");
            return false;
        }
        if(majorCode.isEmpty()) {
            CommonUtils.toast("请选择报考专业");
            return false;
        }
        if(tvTeach.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入函授站");
            return false;
        }
        if(stuTypeCode.equals("7")) {
            if(exemptCode.isEmpty()) {
                CommonUtils.toast("请选择免试类型");
                return false;
            }
        }
        return true;
    }

    /**
     * Each picker method copies its list into a new one before handing it over, so refilling the
     * field list later does not change an open picker. The picker starts at the first entry and
     * reports back through onOptionPicked.
     */
    public void selectStuType() {
        codeSelect = 0;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(stuTypeCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }
    /**
     * Reads levelCodeList as filled during getCommonItem; the list stays empty until that request
     * succeeds.
     */
    public void selectLevel() {
        codeSelect = 1;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(levelCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }
    /**
     * Opened from getSubject(false) after a fresh fetch, not directly from a tap.
     */
    public void selectSubject() {
        codeSelect = 2;
        List<SubjectBean> data = new ArrayList<>();
        data.addAll(subjectCodeList);

        OptionPicker picker = new OptionPicker(this);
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

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }
    /**
     * Opened from getSch(false) once the list for the current level and subject has arrived.
     */
    public void selectSch() {
        codeSelect = 4;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(schCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }
    /**
     * Opened from getMajor(false). Unlike the other pickers, it also sets the wheel's text
     * alignment.
     */
    public void selectMajor() {
        codeSelect = 5;
        List<BasicCode> data = new ArrayList<>();
        data.addAll(majorCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.getWheelView().setTextAlign(1);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(data);
        picker.setDefaultPosition(0);
        picker.show();
    }
    /**
     * Dispatches on codeSelect. Index 2 is handled first because its item is a SubjectBean with
     * kldm and klmc rather than a BasicCode with code and name. Each choice of a parent field
     * resets the fields that depend on it, text and code together, so a school or major picked
     * under an earlier level or subject is not sent by commit.
     */
    @Override
    public void onOptionPicked(int index, Object item) {

        if(codeSelect==2) {
            SubjectBean bean = (SubjectBean) item;
            subjectCode=bean.getKldm();
            tvSubject.setText(bean.getKlmc());
            schCode="";
            tvSch.setText("");
            tvSch.setHint("请选择");
            majorCode="";
            tvMajor.setText("");
            tvMajor.setHint("请选择");
        }else {
            BasicCode code = (BasicCode) item;
            switch (codeSelect) {
                case 0:
                    // A new admission type discards the previous exemption choice. setExempt then
                    // shows the radio group, with all buttons unchecked, only for type "7".
                    stuTypeCode=code.getCode();
                    tvStuType.setText(code.getName());
                    exemptCode="";
                    setExempt();
                    break;
                case 1:
                    // Level "1" is refused unless bean's whcddm is "6" or "7", and on refusal
                    // nothing changes. This reads bean, so it assumes getInfo has succeeded.
                    if(!bean.getWhcddm().equals("6")
                            &&!bean.getWhcddm().equals("7")
                            &&code.getCode().equals("1")) {
                        CommonUtils.toast("不符合条件");
                        return;
                    }
                    // An accepted level invalidates subject, school and major, since all three
                    // lists are fetched with levelCode.
                    levelCode=code.getCode();
                    tvLevel.setText(code.getName());
                    subjectCode="";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");
                    schCode="";
                    tvSch.setText("");
                    tvSch.setHint("请选择");
                    majorCode="";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 3:
                    languageCode=code.getCode();
                    tvLanguage.setText(code.getName());
                    break;
                case 4:
                    // A new school invalidates only the major, whose list depends on schCode.
                    schCode=code.getCode();
                    tvSch.setText(code.getName());
                    majorCode="";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 5:
                    majorCode=code.getCode();
                    tvMajor.setText(code.getName());
                    break;
            }
        }
    }
}
