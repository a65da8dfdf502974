/*
 * Shows a read-only view of one sign-up record fetched from the server. initData sets the page
 * title, fills proveTypeList with two labelled codes and then starts the request. A successful
 * reply is stored in bean, and setInfo copies each section of it into the bound views, walks the
 * evidence list to fill the proof, graduate and work panels and sets three flags. setViewHide then
 * turns those flags into panel visibility. The back icon and the bottom button both close the
 * screen, and the pending request is kept so onDestroy can cancel it.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.SeeInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查看报名信息
 */
public class SeeInfoActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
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
    TextView tvSch;
    @BindView(R.id.tvSchData)
    TextView tvSchData;
    @BindView(R.id.tvSchNo)
    TextView tvSchNo;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvWorkDate)
    TextView tvWorkDate;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.tvStuType)
    TextView tvStuType;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvTeach)
    TextView tvTeach;
    @BindView(R.id.llExemptTitle)
    LinearLayout llExemptTitle;
    @BindView(R.id.llExemptText)
    LinearLayout llExemptText;
    @BindView(R.id.tvExempt)
    TextView tvExempt;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvOrderAdress)
    TextView tvOrderAdress;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.tvProveTip)
    TextView tvProveTip;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.tvWorkNo)
    TextView tvWorkNo;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    /**
     * Holds the last successful reply; it is set only in onResponse and read only by setInfo, so
     * it is null until the request succeeds.
     */
    private SeeInfoBean bean;
    private List<BasicCode> proveTypeList = new ArrayList<>();
    /**
     * All three start true, so a section whose evidence type never appears in the reply stays
     * visible; setInfo may turn them false and setViewHide reads them.
     */
    private boolean prove = true, graduate = true, work = true;
    /**
     * The record request, cancelled in onDestroy so its reply never reaches a closed screen.
     */
    private Call<BaseResponse<SeeInfoBean>> infoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_see_info;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("查看报名信息");
        // This must run before getInfo, because setInfo reads proveTypeList by index to label the
        // proof type.
        setProveData();
        getInfo();
    }

    /**
     * Builds exactly two entries in a fixed order: index 0 gets code "11" with the first type
     * string, and index 1 gets "12" with the second. setInfo depends on that order, showing entry
     * 0's name for evidence type "11" and entry 1's for "12". A second call would append two more
     * entries but leave indexes 0 and 1 unchanged.
     */
    private void setProveData() {
        for (int i = 0; i < 2; i++) {
            BasicCode code = new BasicCode();
            if (i == 0) {
                code.setName(getString(R.string.uploadfile_live_type1));
                code.setCode("11");
            }
            if (i == 1) {
                code.setName(getString(R.string.uploadfile_live_type2));
                code.setCode("12");
            }
            proveTypeList.add(code);
        }
    }

    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, which is why both
     * callbacks below can update views directly.
     */
    private void getInfo() {
        infoCall = ApiManager.getInstance().commonService().seeSignUpInfo();
        infoCall.enqueue(new Callback<BaseResponse<SeeInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SeeInfoBean>> call, Response<BaseResponse<SeeInfoBean>> response) {
                // Three outcomes end here. An HTTP error toasts response.message(), and an HTTP
                // success whose body reports failure toasts the body's msg. A null body after an
                // HTTP success returns with no toast. In all three cases the views keep their
                // layout defaults.
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }

                bean = response.body().getResponse();
                setInfo();
            }

            @Override
            public void onFailure(Call<BaseResponse<SeeInfoBean>> call, Throwable t) {
                // A request cancelled in onDestroy ends here too; the screen is gone, so nothing
                // is shown.
                if (call.isCanceled()) {
                    return;
                }
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Copies each section's values straight into its views. Every section getter is dereferenced
     * without a check, so the reply must carry all of them.
     */
    private void setInfo() {
        SeeInfoBean.PersonInfo personInfo = bean.getPersonInfo();
        tvName.setText(personInfo.getXm());
        tvSex.setText(personInfo.getXb());
        tvIdType.setText(personInfo.getZjlx());
        tvIdNo.setText(personInfo.getSfzh());
        tvNation.setText(personInfo.getMz());
        tvBirth.setText(personInfo.getCsrq());
        SeeInfoBean.StudyInfo studyInfo = bean.getStudyInfo();
        tvEdu.setText(studyInfo.getWhcd());
        tvPolitic.setText(studyInfo.getZzmm());
        tvSch.setText(studyInfo.getByxx());
        tvSchData.setText(studyInfo.getByrq());
        tvSchNo.setText(studyInfo.getByzsbh());
        SeeInfoBean.WorkInfo workInfo = bean.getWorkInfo();
        tvWorkType.setText(workInfo.getZylb());
        tvWorkDate.setText(workInfo.getGzrq());
        SeeInfoBean.ContactInfo contactInfo = bean.getContactInfo();
        tvUserPhone.setText(contactInfo.getLxdh());
        tvCode.setText(contactInfo.getYzbm());
        tvAdress.setText(contactInfo.getTxdz());
        SeeInfoBean.ZyInfo zyInfo = bean.getZyInfo();
        tvStuType.setText(zyInfo.getZslb());
        tvLevel.setText(zyInfo.getCc());
        tvSubject.setText(zyInfo.getKl());
        tvLanguage.setText(zyInfo.getWyyz());
        tvSchool.setText(zyInfo.getYx());
        tvMajor.setText(zyInfo.getZy());
        tvTeach.setText(zyInfo.getHszmc());
        SeeInfoBean.MsInfo msInfo = bean.getMsInfo();
        // The exempt rows appear only when getIsms is exactly "true"; any other text, such as
        // "TRUE" or "1", hides both rows.
        if (msInfo.getIsms().equals("true")) {
            llExemptTitle.setVisibility(View.VISIBLE);
            llExemptText.setVisibility(View.VISIBLE);
            tvExempt.setText(msInfo.getMslx());
        } else {
            llExemptTitle.setVisibility(View.GONE);
            llExemptText.setVisibility(View.GONE);
        }
        SeeInfoBean.YYInfo yyInfo = bean.getYYInfo();
        tvLocation.setText(yyInfo.getHjszd());
        tvCity.setText(yyInfo.getSz());
        tvPlace.setText(yyInfo.getBmd());
        tvOrderAdress.setText(yyInfo.getLxdz());
        tvContact.setText(yyInfo.getLxr());
        tvPhone.setText(yyInfo.getLxdh());
        List<UploadFileBean> evidenceList = bean.getZmclInfo().getEvidenceList();



        // Both start true, so one type missing from the list keeps prove true. For example, if
        // only "11" arrives with isNeed "F", flagHasLive becomes false, flagNoLive stays true,
        // and prove is true.
        boolean flagHasLive = true, flagNoLive = true;
        for (int i = 0; i < evidenceList.size(); i++) {
            UploadFileBean fileBean = evidenceList.get(i);
            if (fileBean.getEvidenceType().equals("11")) {
                if (fileBean.getIsNeed().equals("T")) {
                    // When both "11" and "12" arrive with isNeed "T", the later entry decides the
                    // label and tip. For example, with [11 T, 12 T], the "12" entry leaves entry
                    // 1's name shown and hides the file row that "11" made visible.
                    tvProveType.setText(proveTypeList.get(0).getName());
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_haslive_provetip);
                    // A getShbj of "-1" shows the mark row with the getShbz text. Any other value
                    // hides the row and clears its text, so nothing stale stays behind.
                    if (fileBean.getShbj().equals("-1")) {
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(fileBean.getShbz());
                    } else {
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }
                    // With both the memory cache and the disk cache turned off, Glide fetches
                    // getFilePath again on every load, so a file replaced at the same path shows
                    // its new content.
                    Glide.with(this).load(fileBean.getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProveFile);
                    flagHasLive = true;
                } else {
                    flagHasLive = false;
                }
            }
            if (fileBean.getEvidenceType().equals("12")) {
                if (fileBean.getIsNeed().equals("T")) {
                    tvProveType.setText(proveTypeList.get(1).getName());
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_nolive_provetip);
                    llProveFile.setVisibility(View.GONE);
                    flagNoLive = true;
                } else {
                    flagNoLive = false;
                }
            }
            // This is recomputed on every pass, but each flag changes only on its own type, so the
            // final value equals one computed after the loop. It is false only when both "11" and
            // "12" arrive with isNeed other than "T"; for example, [11 F, 12 F] gives false.
            prove = flagHasLive || flagNoLive;

            // graduate follows the last "20" entry. With no "20" entry it stays true, so the panel
            // shows while ivGraduateFile gets no image from this code.
            if (fileBean.getEvidenceType().equals("20")) {
                if (fileBean.getIsNeed().equals("T")) {
                    graduate = true;
                    if (fileBean.getShbj().equals("-1")) {
                        llGraduateMark.setVisibility(View.VISIBLE);
                        tvGraduateMark.setText(fileBean.getShbz());
                    } else {
                        llGraduateMark.setVisibility(View.GONE);
                        tvGraduateMark.setText("");
                    }
                    Glide.with(this).load(fileBean.getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGraduateFile);
                } else {
                    graduate = false;
                }
            }
            // Besides the image and the mark, a needed "30" entry also fills the certificate
            // number and name rows.
            if (fileBean.getEvidenceType().equals("30")) {
                if (fileBean.getIsNeed().equals("T")) {
                    work = true;
                    tvWorkNo.setText(fileBean.getCertificateNo());
                    tvHospital.setText(fileBean.getCertificateName());
                    if (fileBean.getShbj().equals("-1")) {
                        llWorkMark.setVisibility(View.VISIBLE);
                        tvWorkMark.setText(fileBean.getShbz());
                    } else {
                        llWorkMark.setVisibility(View.GONE);
                        tvWorkMark.setText("");
                    }
                    Glide.with(this).load(fileBean.getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWorkFile);
                } else {
                    work = false;
                }
            }
        }
        // Runs only after the loop, once all three flags hold their final values.
        setViewHide();
    }

    /**
     * llNoFile shows only when all three flags are false, and each panel follows its own flag. For
     * example, prove false, graduate true and work false leaves only llGraduate visible and hides
     * llNoFile.
     */
    private void setViewHide() {
        if (!prove && !graduate && !work) {
            llNoFile.setVisibility(View.VISIBLE);
        } else {
            llNoFile.setVisibility(View.GONE);
        }
        if (prove) {
            llProve.setVisibility(View.VISIBLE);
        } else {
            llProve.setVisibility(View.GONE);
        }
        if (graduate) {
            llGraduate.setVisibility(View.VISIBLE);
        } else {
            llGraduate.setVisibility(View.GONE);
        }
        if (work) {
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

    }


    /**
     * Left empty because this screen builds its request through ApiManager and takes nothing from
     * the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        infoCall.cancel();
    }


    /**
     * Both ids lead to finish(); the binding class routes clicks here through debounced listeners,
     * so a quick double tap does not call it twice.
     */
    @OnClick({R.id.ivBack, R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvBtn:
                finish();
                break;

        }

    }
}
