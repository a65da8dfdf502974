/*
 * Shows a read-only summary of the applicant's sign-up details and proof files, and makes the user
 * wait out a countdown before the confirm button unlocks. initData locks the button and calls
 * getInfo. The reply fills the fields through setInfo, which decides which proof sections to show;
 * setViewHide then applies those choices and starts the timer, whose onFinish unlocks the button.
 * The confirm button opens the booking screen and closes both this screen and an open upload
 * screen. A second path, checkOrderInfo, asks the server which face check to run through the
 * identity SDK, submits the booking with commit once the check passes, and cancel withdraws it;
 * both commit and cancel store the sign-up status in preferences.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.mvp.model.entity.responsebody.SeeInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderInfoActivity extends CustomNormalBaseActivity {
    /**
     * ButterKnife fills each annotated field from the view with the matching id once the layout is
     * bound; until then each field holds null.
     */
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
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
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.tvProveTip)
    TextView tvProveTip;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.tvWorkNo)
    TextView tvWorkNo;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvOrderAdress)
    TextView tvOrderAdress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.llWork)
    LinearLayout llWork;

    /**
     * Set to tag + 1, which is 7 with the default tag, when commit succeeds.
     */
    private int status;
    /**
     * The order info from getInfo, null until that reply succeeds. setInfo dereferences it without
     * a check, so setInfo must only run after it is assigned.
     */
    private SeeInfoBean bean;
    /**
     * setProveData fills this with two entries, and setInfo relies on index 0 holding code 11 and
     * index 1 holding code 12.
     */
    private List<BasicCode> proveTypeList = new ArrayList<>();
    /**
     * The three flags decide whether each proof section is shown. They start true, so a section
     * whose evidence type never appears in the reply stays visible; setInfo clears a flag only for
     * an entry whose isNeed is not "T".
     */
    private boolean prove = true;
    private boolean graduate = true;
    private boolean work = true;
    /**
     * Device data taken from the identity SDK in initData and sent to the server by
     * checkOrderInfo.
     */
    private String metaInfo;
    private String idTypeCode = "";
    /**
     * Both defaults are replaced in initData by getStringExtra, which returns null when the intent
     * lacks the extra.
     */
    private String placeCode = "";
    /**
     * The base sign-up status: cancel stores it as "6" and commit stores tag + 1 as "7".
     */
    private int tag = 6;

    // countdown length in seconds, overridden from preferences
    private int time = 60;
    /**
     * The order info request, cancelled in onDestroy so its reply never reaches a closed screen.
     */
    private Call<BaseResponse<SeeInfoBean>> infoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the value is used only when setViewHide first builds the
        // timer, after the info reply. Integer.parseInt throws NumberFormatException if the stored
        // text is not a whole number.
        time = Integer.parseInt((String) SpUtils.get(mContext, SpKeys.TIMEORDER, "60"));
    }

    /**
     * Builds the two proof-type labels in a fixed order, with code 11 first and 12 second. A
     * second call would append two more entries but leave indices 0 and 1 unchanged.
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

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("确认信息");
        tvRight.setText("修改上一步");

        // The button stays locked until the countdown's onFinish. Both clickable and enabled are
        // cleared, so it neither reacts nor looks active.
        tvBtn.setClickable(false);
        tvBtn.setEnabled(false);
        tvBtn.setText("确认");

        setProveData();
        // getInfo only enqueues the request, and its reply comes back on the main thread later, so
        // the extras read below are already set by the time setInfo runs.
        getInfo();

        placeCode = getIntent().getStringExtra("placeCode");
        idTypeCode = getIntent().getStringExtra("idTypeCode");
        // The SDK is installed on this activity before its meta info is read; the result is kept
        // for checkOrderInfo.
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);
    }

    private void getInfo() {
        // The call is kept in a field so onDestroy can cancel it.
        infoCall = ApiManager.getInstance().commonService().seeOrderInfo();
        infoCall.enqueue(new Callback<BaseResponse<SeeInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SeeInfoBean>> call, Response<BaseResponse<SeeInfoBean>> response) {
                // Only a 2xx reply whose body reports success fills the screen; a business failure
                // shows the server's msg instead.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        bean = response.body().getResponse();
                        setInfo();
                    } else {
                        CommonUtils.toast(response.body().getMsg());
                    }
                } else {
                    // A non-2xx reply shows the HTTP status message. A 2xx reply with no body
                    // matches neither branch, so nothing is shown and the button stays locked,
                    // because the timer never starts.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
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
     * Copies the five sections of bean into the text views, then walks the evidence list to set
     * the proof views and the prove, graduate and work flags before setViewHide applies them.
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
        // isms is a string, so only the exact text "true" shows the exemption rows.
        if (msInfo.getIsms().equals("true")) {
            llExemptTitle.setVisibility(View.VISIBLE);
            llExemptText.setVisibility(View.VISIBLE);
            tvExempt.setText(msInfo.getMslx());
        } else {
            llExemptTitle.setVisibility(View.GONE);
            llExemptText.setVisibility(View.GONE);
        }

        //证明材料
        List<UploadFileBean> qztjList = bean.getZmclInfo().getEvidenceList();
        // Both start true, so prove can end false only when the list holds a type 11 entry and a
        // type 12 entry whose isNeed are both other than "T". An empty list skips the loop and
        // leaves all three section flags as they were.
        boolean flagHasLive = true;
        boolean flagNoLive = true;
        for (int i = 0; i < qztjList.size(); i++) {
            UploadFileBean file = qztjList.get(i);
            // A needed type 11 entry shows the proof image, its tip and the first label. A shbj of
            // "-1" also shows the shbz remark; any other value hides the remark row and clears its
            // text.
            if (file.getEvidenceType().equals("11")) {
                if (file.getIsNeed().equals("T")) {
                    flagHasLive = true;
                    tvProveType.setText(proveTypeList.get(0).getName());
                    //审核图片
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_haslive_provetip);
                    if (file.getShbj().equals("-1")) {
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(file.getShbz());
                    } else {
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }
                    // Both Glide caches are skipped, so the image is loaded from its path every
                    // time instead of reusing a stored copy of an earlier file at the same path.
                    Glide.with(this).load(file.getFilePath()).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProveFile);
                } else {
                    flagHasLive = false;
                }
            }
            // A needed type 12 entry has no image: it shows its tip and hides the image row. When
            // both 11 and 12 are needed, the later entry in the list sets the label and tip, and a
            // 12 after an 11 hides the image the 11 showed.
            if (file.getEvidenceType().equals("12")) {
                if (file.getIsNeed().equals("T")) {
                    flagNoLive = true;
                    tvProveType.setText(proveTypeList.get(1).getName());
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_nolive_provetip);
                    llProveFile.setVisibility(View.GONE);
                } else {
                    flagNoLive = false;
                }
            }

            // Recomputed after every entry from the flags so far, so the value after the last
            // entry reflects all of them. Example: 11 with isNeed "F" and 12 with "T" give false
            // || true, so prove is true; 11 "F" and 12 "F" give false.
            if (flagHasLive || flagNoLive) {
                prove = true;
            } else {
                prove = false;
            }
            // Type 20 drives the graduation section in the same way: its image, and its remark
            // when shbj is "-1".
            if (file.getEvidenceType().equals("20")) {
                if (file.getIsNeed().equals("T")) {
                    graduate = true;
                    if (file.getShbj().equals("-1")) {
                        llGraduateMark.setVisibility(View.VISIBLE);
                        tvGraduateMark.setText(file.getShbz());
                    } else {
                        llGraduateMark.setVisibility(View.GONE);
                        tvGraduateMark.setText("");
                    }
                    Glide.with(this).load(file.getFilePath()).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGraduateFile);
                } else {
                    graduate = false;
                }
            }
            // Type 30 drives the work section, and also fills the certificate number and name
            // fields.
            if (file.getEvidenceType().equals("30")) {
                if (file.getIsNeed().equals("T")) {
                    work = true;
                    tvWorkNo.setText(file.getCertificateNo());
                    tvHospital.setText(file.getCertificateName());
                    if (file.getShbj().equals("-1")) {
                        llWorkMark.setVisibility(View.VISIBLE);
                        tvWorkMark.setText(file.getShbz());
                    } else {
                        llWorkMark.setVisibility(View.GONE);
                        tvWorkMark.setText("");
                    }
                    Glide.with(this).load(file.getFilePath()).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWorkFile);
                } else {
                    work = false;
                }
            }

        }

        setViewHide();
    }

    /**
     * llNoFile appears only when all three flags are false; each section's visibility follows its
     * own flag.
     */
    private void setViewHide() {
        if (prove || graduate || work) {
            llNoFile.setVisibility(View.GONE);
        } else {
            llNoFile.setVisibility(View.VISIBLE);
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

        // Starting the timer here means the countdown begins only after the info is shown, so a
        // failed info request leaves the button locked.
        getCountDownTimer().start();

    }

    @OnClick({R.id.ivBack, R.id.tvBtn, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Goes back to the upload step for editing and closes this screen, so the summary is
            // fetched again when the screen is next opened.
            case R.id.tvRight:
                //编辑
                ArmsUtils.startActivity(UploadFileActivity.class);
                finish();
                break;
            // Also closes the upload screen through its static instance when one is set, so
            // pressing back from the booking screen skips both earlier steps.
            case R.id.tvBtn:
                ArmsUtils.startActivity(OrderPlaceActivity.class);
                if(UploadFileActivity.instance!=null){
                    UploadFileActivity.instance.finish();
                }
                finish();
                break;
        }
    }

    /**
     * Sends placeCode and metaInfo to the server and gets back the check type and a certifyId. An
     * htlx of "0" runs faceVerify through faceIdentify, and any other value runs faceCompare; the
     * progress indicator is cleared on every reply.
     */
    private void checkOrderInfo() {
        Log.e("abc", "获取metaInfo: " + metaInfo);
        showProgress(true);
        ApiManager.getInstance().commonService().checkOrderInfo(placeCode, metaInfo, "").enqueue(new Callback<BaseResponse<CheckOrderBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckOrderBean>> call, Response<BaseResponse<CheckOrderBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        CheckOrderBean checkOrderBean = response.body().getResponse();
                        if (checkOrderBean.getHtlx().equals("0")) {
                            //人脸核身
                            faceIdentify(checkOrderBean.getCertifyId());
                        } else {
                            //人脸比对
                            faceCompare(checkOrderBean.getCertifyId());
                        }
                    } else {
                        CommonUtils.toast(response.body().getMsg());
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
     * The code treats an SDK result code of 1000 as a pass and goes on to commit with the same
     * certifyId. Any other code only shows a failure toast, and the booking is not submitted.
     */
    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        IdentityPlatform.getInstance().faceCompare(certifyId, null, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse response) {
                if (1000 == response.code) {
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
     * Handles the result the same way as faceCompare, but the SDK's faceVerify runs the check.
     */
    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        IdentityPlatform.getInstance().faceVerify(certifyId, null, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse response) {
                if (1000 == response.code) {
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
     * Submits the booking with the certifyId and placeCode. On success it stores tag + 1 (with tag
     * 6, the string "7") as the sign-up status and switches the button text to the cancel label.
     * It then shows the server's result message in a dialog whose button opens SeeInfoActivity and
     * closes this screen.
     */
    private void commit(String certifyId) {
        showProgress(true);
        ApiManager.getInstance().commonService().applyOrderInfo(certifyId, placeCode, "").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        SpUtils.put(OrderInfoActivity.this, SpKeys.SIGNUP_STATUS, (tag + 1) + "");
                        status = tag + 1;
                        tvBtn.setText("取消预约");
                        CommonUtils.showDialogHint(OrderInfoActivity.this, response.body().getResult().getMsg(),
                                "提示", "确定", false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ArmsUtils.startActivity(SeeInfoActivity.class);
                                        finish();
                                    }
                                });
                    } else {
                        CommonUtils.toast(response.body().getMsg());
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });

    }


    /**
     * Withdraws the booking. On success it stores tag itself, "6", back as the status and closes
     * the screen, so commit and cancel move the stored status between 6 and 7.
     */
    private void cancel() {
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrderInfo().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        SpUtils.put(OrderInfoActivity.this, SpKeys.SIGNUP_STATUS, tag + "");
                        finish();
                    } else {
                        CommonUtils.toast(response.body().getMsg());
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * One tick per second, which matches the whole seconds shown on the button.
     */
    private final int countDownInterval = 1000; //单位毫秒
    private CountDownTimer countDownTimer;

    /**
     * Builds the timer once and reuses it afterwards. It runs for time seconds, so the default 60
     * gives 60,000 ms.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 42,700 ms left shows as 42s. Each
                    // tick also locks the button again.
                    tvBtn.setText("请核实各项信息" + millisUntilFinished / 1000 + "s");
                    tvBtn.setEnabled(false);
                    tvBtn.setClickable(false);
                }

                @Override
                public void onFinish() {
                    // This is the only place the button becomes usable.
                    tvBtn.setText("确认");
                    tvBtn.setEnabled(true);
                    tvBtn.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still on its way would fill the views and start the timer after the activity
        // is gone.
        infoCall.cancel();
        // Cancelling stops further ticks from touching this destroyed activity's views. Setting
        // the field to null means getCountDownTimer would build a new timer if called again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
