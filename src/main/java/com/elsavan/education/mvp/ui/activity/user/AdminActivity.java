package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.GroupBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchStuInfoBean;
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
 * 管理员: the screen an administrator's login opens. The administrator picks one of the groups
 * (sign-up places) from GetAdminGroups, looks a student up in it by the student's phone number
 * (ks_sjh), and submits the student after a face check.
 */
public class AdminActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.llStuInfo)
    LinearLayout llStuInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;
    @BindView(R.id.tvPlace)
    TextView tvPlace;

    private List<GroupBean> groupList = new ArrayList<>();
    /**
     * Code of the picked group, sent as bmddm with the student search.
     */
    private String groupCode = "";
    /**
     * The student shown, and the ks_sjh it was found by; submit sends that same ks_sjh.
     */
    private SearchStuInfoBean stuInfo;
    private String stuCode = "";
    private String metaInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_admin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("管理员");
        ivRight.setVisibility(View.GONE);
        //安装SDK
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);

        getGroup();
    }

    @OnClick({R.id.tvGroup, R.id.tvSearch, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGroup:
                if (groupList.isEmpty()) {
                    CommonUtils.toast("暂无报名点");
                    return;
                }
                selectGroup();
                break;
            case R.id.tvSearch:
                String code = etCode.getText().toString().trim();
                if (groupCode.isEmpty()) {
                    CommonUtils.toast("请选择报名点");
                    return;
                }
                if (code.isEmpty()) {
                    CommonUtils.toast("请输入考生手机号");
                    return;
                }
                searchStu(code);
                break;
            case R.id.tvSubmit:
                if (stuInfo == null) {
                    return;
                }
                // As in OrderPlaceActivity, only an ID card ("1") goes through the face check;
                // any other document is submitted with an empty certifyId.
                if ("1".equals(stuInfo.getZjlxdm())) {
                    prepareFace();
                } else {
                    submit("");
                }
                break;
        }
    }

    private void getGroup() {
        showProgress(true);
        ApiManager.getInstance().commonService().getGroup().enqueue(new Callback<BaseResponse<List<GroupBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GroupBean>>> call, Response<BaseResponse<List<GroupBean>>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    groupList.clear();
                    groupList.addAll(response.body().getResponse());
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GroupBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * The picker shows the group names; onOptionPicked maps the position back to groupList.
     */
    private void selectGroup() {
        List<String> names = new ArrayList<>();
        for (GroupBean bean : groupList) {
            names.add(bean.getName());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(names);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        GroupBean bean = groupList.get(position);
        groupCode = bean.getCode();
        tvGroup.setText(bean.getName());
    }

    private void searchStu(String code) {
        // The student shown before is dropped first, so a failed search cannot leave another
        // student ready to submit.
        stuInfo = null;
        stuCode = "";
        llStuInfo.setVisibility(View.GONE);
        showProgress(true);
        ApiManager.getInstance().commonService().searchStu(code, groupCode).enqueue(new Callback<BaseResponse<SearchStuInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchStuInfoBean>> call, Response<BaseResponse<SearchStuInfoBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    stuInfo = response.body().getResponse();
                    stuCode = code;
                    tvName.setText(stuInfo.getXm());
                    tvIdNo.setText(stuInfo.getSfzh());
                    tvPlace.setText(stuInfo.getBmdmc());
                    llStuInfo.setVisibility(View.VISIBLE);
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchStuInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks the server for a certifyId for the student's face check, from the SDK's metaInfo and
     * the student's name, ID number and phone.
     */
    private void prepareFace() {
        showProgress(true);
        ApiManager.getInstance().commonService().faceIdentify(metaInfo, stuInfo.getXm(), stuInfo.getSfzh(), stuCode).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    faceIdentify(response.body().getResponse());
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        Map<String, String> optionalSettings = new HashMap<String, String>();//可选配置项
        optionalSettings.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, optionalSettings, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                // Only code 1000 counts as passed.
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    submit(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }

    private void submit(String certifyId) {
        showProgress(true);
        ApiManager.getInstance().commonService().submitFaceVerify(stuCode, certifyId).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    // Ready for the next student.
                    stuInfo = null;
                    stuCode = "";
                    llStuInfo.setVisibility(View.GONE);
                    etCode.setText("");
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }
}
