/*
 * Lets the user apply for an exam exemption by choosing one of four radio-button types, or shows
 * an existing application's status. initData registers the buttons in list order and calls
 * getStatus, whose result sets status, type, code and statusName and switches between the
 * choose-and-submit layout and the read-only status layout. getSelectType runs after each
 * getStatus result except an HTTP error. It labels the buttons from the server's type list and, in
 * read-only mode, locks them, checks the saved type and colors the status text. Submitting sends
 * the chosen type's code and, on success, runs getStatus again.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ExemptBean;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：免试申请
 */
public class ExemptActivity extends CustomNormalBaseActivity {


    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.llSelectType)
    LinearLayout llSelectType;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rgExempt)
    RadioGroup rgExempt;
    @BindView(R.id.llExemptType)
    LinearLayout llExemptType;
    @BindView(R.id.tvExemptType)
    TextView tvExemptType;
    @BindView(R.id.llExempt)
    LinearLayout llExempt;
    @BindView(R.id.tvExempt)
    TextView tvExempt;
    @BindView(R.id.llExemptStatus)
    LinearLayout llExemptStatus;
    @BindView(R.id.tvExemptStatus)
    TextView tvExemptStatus;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_exempt;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("免试申请");

        // The add order fixes the index mapping: radioButtons index i shows typeList entry i, and
        // clicks on rb0..rb3 set typeIndex 0..3.
        radioButtons.add(rb0);
        radioButtons.add(rb1);
        radioButtons.add(rb2);
        radioButtons.add(rb3);

        getStatus();
    }

    public void selectType() {

    }

    /**
     * 获取提交状态
     */
    private void getStatus() {
        // Progress shown here is hidden by getSelectType, by onFailure, or on an HTTP error.
        showProgress(true);
        ApiManager.getInstance().commonService().exemptStatus()
                .enqueue(new Callback<BaseResponse<ExemptBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ExemptBean>> call, Response<BaseResponse<ExemptBean>> response) {

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // A getMslxdm() of "0" opens the choose-and-submit layout with status
                            // 0; any other value hides the submit row and shows the status row
                            // with status 1.
                            if (response.body().getResponse().getMslxdm().equals("0")) {
                                llSelectType.setVisibility(View.VISIBLE);
                                llExempt.setVisibility(View.VISIBLE);
                                llExemptType.setVisibility(View.GONE);
                                llExemptStatus.setVisibility(View.GONE);
                                status = 0;
                            } else {
                                llSelectType.setVisibility(View.VISIBLE);
                                llExempt.setVisibility(View.GONE);
                                llExemptType.setVisibility(View.GONE);
                                llExemptStatus.setVisibility(View.VISIBLE);
                                status = 1;
                            }
                            // These fields must be set before getSelectType runs, because it reads
                            // status, type, code and statusName.
                            code = response.body().getResponse().getShbj();
                            statusName = response.body().getResponse().getShztmc();
                            type = response.body().getResponse().getMslxdm();
                        } else {
                            // An HTTP error returns here without loading types. A server-side
                            // failure shows the dialog but still falls through to getSelectType,
                            // which then hides the progress. A successful response with a null
                            // body also reaches getSelectType with the fields unchanged.
                            if (!response.isSuccessful()) {
                                showProgress(false);
                                CommonUtils.toast(response.message());
                                showHint(response.message());
                                return;
                            } else if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                                showHint(response.body().getMsg());
                            }
                        }
                        // Runs for a success and for a server-side failure, so the type labels
                        // load even when the status fields keep their defaults.
                        getSelectType();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ExemptBean>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                        // The types are still loaded after a network failure, although the
                        // progress is already hidden here.
                        getSelectType();
                    }
                });
    }

    /**
     * Confirming the dialog calls finish(), so each status error that shows it closes the screen.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg,
                "提示", "确定",
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * These defaults stay when no status body arrives; getSelectType reads code, type and
     * statusName only when status is 1, and getStatus sets status 1 in the same branch that
     * assigns all three.
     */
    private String code = "0";//审核状态
    private String type = "00";//免试类型
    private String statusName = "";

    /**
     * typeList holds the server's options in display order; radioButtons is filled once in
     * initData and paired with typeList by index.
     */
    private List<BasicCode> typeList = new ArrayList<>();
    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Hides the progress left on by getStatus, replaces typeList with the server list and labels
     * button i with entry i's name. When status is 1, each labelled button is made unclickable,
     * and the one whose code equals type is checked, with its name also shown in tvExemptType.
     * statusName is then colored by code: "0" text_blue_color, "1" main_blue_color, anything else
     * red_hint_color. Failures only toast and leave earlier labels and typeList in place.
     */
    private void getSelectType() {
        ApiManager.getInstance().commonService().getExemptType()
                .enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            typeList.clear();
                            typeList.addAll(response.body().getResponse());
                            for (int i = 0; i < typeList.size(); i++) {
                                radioButtons.get(i).setText(typeList.get(i).getName());
                                if (status == 1) {
                                    radioButtons.get(i).setClickable(false);
                                    if (typeList.get(i).getCode().equals(type)) {
                                        tvExemptType.setText(typeList.get(i).getName());
                                        setRadioButton(i);
                                    }
                                }
                            }
                            if (status == 1) {
                                if (code.equals("0")) {
                                    tvExemptStatus.setText(statusName);
                                    tvExemptStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
                                } else if (code.equals("1")) {
                                    tvExemptStatus.setText(statusName);
                                    tvExemptStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
                                } else {
                                    tvExemptStatus.setText(statusName);
                                    tvExemptStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
                                }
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
     * Index into typeList of the type chosen by a radio click; it stays 0 until a button is
     * clicked, so submitting without a click sends the first type's code.
     */
    private int typeIndex;

    /**
     * The radio cases record the index and call setRadioButton so exactly one of the four is
     * checked; once getSelectType has made the buttons unclickable, these cases no longer fire.
     */
    @OnClick({R.id.ivBack, R.id.tvExempt, R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvExempt:
                exempt();
                break;
            case R.id.rb0:
                typeIndex = 0;
                setRadioButton(0);
                break;
            case R.id.rb1:
                typeIndex = 1;
                setRadioButton(1);
                break;
            case R.id.rb2:
                typeIndex = 2;
                setRadioButton(2);
                break;
            case R.id.rb3:
                typeIndex = 3;
                setRadioButton(3);
                break;


        }
    }

    /**
     * Checks only the button at select and colors it main_blue_color, unchecking the rest in
     * main_black_color; e.g. select 2 checks rb2 and clears rb0, rb1 and rb3, while a select
     * outside 0..3 unchecks all four.
     */
    private void setRadioButton(int select) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton button = radioButtons.get(i);
            if (i == select) {
                button.setChecked(true);
                button.setTextColor(getResources().getColor(R.color.main_blue_color));
            } else {
                button.setChecked(false);
                button.setTextColor(getResources().getColor(R.color.main_black_color));
            }
        }
    }

    /**
     * Written only by getStatus and read only by getSelectType.
     */
    private int status = 0;//0为能提交自己选，1为不能提交且固定

    /**
     * Submits the code of typeList entry typeIndex. On success it toasts and calls getStatus,
     * which reloads the layout and switches to the locked status view if the server now reports a
     * getMslxdm() other than "0".
     */
    private void exempt() {
        // typeList must already be loaded and hold the chosen option: an empty list, or fewer
        // entries than typeIndex + 1, is refused here.
        if (typeIndex >= typeList.size()) {
            CommonUtils.toast("请选择免试类型");
            return;
        }
        showProgress(true);
        ApiManager.getInstance().commonService().exempt(typeList.get(typeIndex).getCode())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Progress is hidden on every response; the getStatus call after a success
                        // shows it again.
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("提交成功");
                            getStatus();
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

}
