/*
 * Lets the user pick a signup confirmation point, first a city and then a place in it, shows that
 * place's details and the city's notices, and then either submits the choice or cancels an earlier
 * one. Loading runs as a chain of callbacks: getInfo fetches the order, getCommonItem loads the
 * city codes and restores the order's saved city, getPlace restores its saved place, and setPlace
 * fills in the place details. The progress indicator is shown at the start of the chain and hidden
 * by whichever step ends it. A stored signup status above 6 means a choice has been submitted,
 * which locks the pickers and turns the main button into a cancel button. Submitting either calls
 * commit directly or opens the face screen, depending on the order's getZjlxdm value.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceInfoBean;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择报名地点
 */
public class OrderPlaceActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * City options from getBasicBaseCode("SZ"). The list is cleared and refilled on each load, and
     * selectCity reads from it.
     */
    List<BasicCode> cityCodeList = new ArrayList<>();
    /**
     * Places for the current cityCode, replaced on each getPlace reply. Clicking tvPlace always
     * refetches it, so a list left over from an earlier city is never offered.
     */
    List<OrderPlaceBean> placeCodeList = new ArrayList<>();
    private List<NoticeBean> noticeList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    /**
     * The latest notice request; a reply to an earlier one, for a city no longer chosen, is dropped.
     */
    private Call<BaseResponse<List<NoticeBean>>> noticeCall;
    /**
     * Tells onOptionPicked which picker is open: 0 after selectCity, 1 after selectPlace.
     */
    private int codeSelect;
    /**
     * An empty string means nothing has been chosen yet; check() and the tvPlace handler test for
     * this.
     */
    private String cityCode = "";
    private String placeCode = "";
    /**
     * Signup status read from preferences in onResume and set by commit. Any value above 6 blocks
     * editing and makes tvBtn cancel instead of confirm.
     */
    private int status;
    /**
     * commit stores tag + 1 (7), which is above 6 and so reads as submitted; cancel stores tag
     * itself (6), which reads as not submitted.
     */
    private int tag = 6;
    /**
     * Order info, null until getInfo succeeds. cityCode can only become non-empty after this is
     * set, so the check() call in the tvBtn handler keeps bean.getZjlxdm from running on null.
     */
    private OrderInfoBean bean;
    private String metaInfo;
    /**
     * Cleared when the server order already has both a city and a place code; the city and place
     * pickers then refuse to open.
     */
    private boolean change = true;
    /**
     * Set on each creation, so it holds the most recently created instance; cleared when that
     * instance is destroyed.
     */
    public static OrderPlaceActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a status stored while another screen was in front is picked up.
        // The stored value must parse as a decimal integer; "1" is used when nothing is stored.
        status = Integer.parseInt((String) SpUtils.get(this, SpKeys.SIGNUP_STATUS, "1"));
        if (status > 6) {
            tvBtn.setText("取消选择");
        } else {
            tvBtn.setText("确认");
        }
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("选择报名确认点");
        tvRight.setText("修改上一步");
        tvTip.setSelected(true);

        noticeAdapter = new NoticeAdapter(this, R.layout.item_notice, noticeList);
        // Turns off nested scrolling so the notice list does not scroll on its own inside its
        // parent layout.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(noticeAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);

        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(OrderPlaceActivity.this, NoticeDetailActivity.class);
                // The notice detail screen gets the clicked notice's getGgdm value under the key
                // "ggdm".
                i.putExtra("ggdm", noticeList.get(position).getGgdm());
                ArmsUtils.startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // Starts the loading chain; the notice adapter must already exist because getNotice,
        // reached later in the chain, refreshes it.
        getInfo();
    }

    public void getCommonItem() {
        // Called from getInfo only after bean is set, because each city code is compared with
        // bean.getSzdm().
        RequestHelper.getInstance().getBasicBaseCode("SZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        cityCodeList.clear();
                        cityCodeList.addAll(response.body().getResponse().getSZ());
                        // Restores the order's saved city: on a match it fills the label and
                        // cityCode, then loads both the places (with isSet true) and the notices.
                        for (int i = 0; i < cityCodeList.size(); i++) {
                            if (cityCodeList.get(i).getCode().equals(bean.getSzdm())) {
                                tvCity.setText(cityCodeList.get(i).getName());
                                cityCode = bean.getSzdm();
                                getPlace(true);
                                getNotice();
                            }
                        }
                        // No city matched, so no later request will hide the progress indicator
                        // and it is hidden here.
                        if (cityCode.isEmpty()) {
                            showProgress(false);
                        }
                    }
                } else {
                    showProgress(false);
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String err) {
                showProgress(false);
                CommonUtils.toast(err);
            }
        });
    }

    private void getInfo() {
        // The indicator stays up until the end of the chain (getCommonItem, getPlace or setPlace)
        // or until a failure.
        showProgress(true);
        ApiManager.getInstance().commonService().getOrderInfo().enqueue(new Callback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderInfoBean>> call, Response<BaseResponse<OrderInfoBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    bean = response.body().getResponse();
                    // If both saved codes are non-empty the choice is fixed and cannot be edited;
                    // if either one is empty, change stays true.
                    if (!(bean.getSzdm().isEmpty() || bean.getBmddm().isEmpty())) {
                        change = false;
                    }
                    setInfo();
                    // Loads the cities only after bean is set, since the matching step reads it.
                    getCommonItem();
                } else {
                    // A non-2xx reply shows the HTTP message; a 2xx reply whose body reports
                    // failure shows the server's message. A null body shows nothing.
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void setInfo() {
        tvName.setText(bean.getName());
        tvLocation.setText(bean.getHjszd());
    }

    /**
     * isSet true restores the order's saved place from the list; isSet false opens the picker on
     * the freshly loaded list.
     */
    private void getPlace(boolean isSet) {
        ApiManager.getInstance().commonService().getOrderPlace(cityCode).enqueue(new Callback<BaseResponse<List<OrderPlaceBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OrderPlaceBean>>> call, Response<BaseResponse<List<OrderPlaceBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    placeCodeList.clear();
                    placeCodeList.addAll(response.body().getResponse());
                    if (isSet) {
                        for (int i = 0; i < placeCodeList.size(); i++) {
                            // On a match the saved place code becomes placeCode and setPlace
                            // fetches its details. setPlace then hides the progress indicator.
                            if (placeCodeList.get(i).getZbdm().equals(bean.getBmddm())) {
                                tvPlace.setText(placeCodeList.get(i).getZbmc());
                                placeCode = bean.getBmddm();
                                setPlace();
                            }
                        }
                        // No saved place matched, so the chain ends here and the indicator must be
                        // hidden here.
                        if (placeCode.isEmpty()) {
                            showProgress(false);
                        }
                    } else {
                        showProgress(false);
                        // The picker opens only after the list has arrived, so it never shows
                        // places for a previous city.
                        selectPlace();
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
            public void onFailure(Call<BaseResponse<List<OrderPlaceBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void setPlace() {
        // Fills the capacity, address, contact and phone labels for placeCode. It is the last step
        // of the loading chain and of a place pick, so it hides the indicator on every reply.
        ApiManager.getInstance().commonService().getOrderPlaceInfo(placeCode).enqueue(new Callback<BaseResponse<OrderPlaceInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderPlaceInfoBean>> call, Response<BaseResponse<OrderPlaceInfoBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    OrderPlaceInfoBean placeInfo = response.body().getResponse();
                    tvNum.setText(placeInfo.getSyrl());
                    tvAdress.setText(placeInfo.getLxdz());
                    tvContact.setText(placeInfo.getLxr());
                    tvPhone.setText(placeInfo.getLxdh());
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderPlaceInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void getNotice() {
        // Clears the old city's notices at once, so they are not shown while the new request is
        // pending.
        noticeList.clear();
        noticeAdapter.notifyDataSetChanged();
        // Stored so the callback can tell whether it belongs to the newest request.
        noticeCall = ApiManager.getInstance().commonService().getCityNotify(cityCode);
        noticeCall.enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                // Example: the user picks city A and then city B. If A's reply arrives after B's
                // request was made, call is A's request and not noticeCall, so it is dropped and
                // A's notices are not added to B's list.
                if (call != noticeCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    noticeList.addAll(response.body().getResponse());
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NoticeBean>>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already have taken the field; only this screen's own reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.ivBack, R.id.tvCity, R.id.tvBtn, R.id.tvPlace, R.id.tvRight, R.id.tvTip})
    public void onViewClicked(View view) {
        // Each editing path first checks status and then change, so a submitted or fixed choice
        // cannot be altered from here.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCity:
                if (status > 6) {
                    CommonUtils.toast("请先取消选择");
                    return;
                }
                if (!change) {
                    CommonUtils.toast("已指定报名确认点,不允许修改");
                    return;
                } else {
                    selectCity();
                }
                break;
            case R.id.tvPlace:
                if (status > 6) {
                    CommonUtils.toast("请先取消选择");
                    return;
                }
                if (!change) {
                    CommonUtils.toast("已指定报名确认点,不允许修改");
                    return;
                } else {
                    // Places are loaded per city, so the place picker needs a city first.
                    if (cityCode.isEmpty()) {
                        CommonUtils.toast("请先选择市州");
                    } else {
                        getPlace(false);
                    }
                }
                break;
            case R.id.tvBtn:
                // Once a choice is submitted, the same button sends the cancel request.
                if (status > 6) {
                    cancel();
                    return;
                }
                if (!check()) {
                    return;
                }
                // When getZjlxdm is "1", submission moves to SureFaceIdentifyActivity, which
                // receives the name, placeCode and cityCode. Otherwise commit sends an empty
                // certifyId.
                if (bean.getZjlxdm().equals("1")) {
                    Intent intent = new Intent(OrderPlaceActivity.this, SureFaceIdentifyActivity.class);
                    intent.putExtra("name", tvName.getText().toString().trim());
                    intent.putExtra("placeCode", placeCode);
                    intent.putExtra("cityCode", cityCode);
                    ArmsUtils.startActivity(intent);
                } else {
                    commit("");
                }
                break;
            case R.id.tvRight:
                if (status > 6) {
                    CommonUtils.toast("请先取消选择");
                    return;
                }
                // Going back a step opens the upload screen and closes this one, unless a choice
                // is already submitted.
                ArmsUtils.startActivity(UploadFileActivity.class);
                finish();
                break;
            case R.id.tvTip:
                // Shows the full tip text in a dialog.
                CommonUtils.showDialogHint(OrderPlaceActivity.this, tvTip.getText().toString(), "提示", "确定", true, null);
                break;
        }
    }

    private void showFaceHint() {
        // Full-screen consent popup anchored at the center over tvAdress. Agreeing starts
        // checkOrderInfo; disagreeing calls refuseFace. Either button dismisses the popup first.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hint, null);
        PopupWindow popWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The key listener returns false, so key events are not consumed by the popup view.
        view.setOnKeyListener((v, keyCode, event) -> false);

        popWnd.showAtLocation(tvAdress, Gravity.CENTER, 0, 0);

        TextView content = view.findViewById(R.id.tvHintContent);
        TextView title = view.findViewById(R.id.tvHintTitle);
        final TextView true_button = view.findViewById(R.id.tvEnsure);
        final TextView false_button = view.findViewById(R.id.tvCancel);
        title.setText("提示");
        true_button.setText("同意");
        false_button.setText("不同意");
        false_button.setVisibility(View.VISIBLE);
        content.setText("APP将对您进行人脸活体核身，同意则继续完成该流程，不同意则报名流程终止。");

        true_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
                checkOrderInfo();
            }
        });
        false_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
                refuseFace();
            }
        });
    }

    private void refuseFace() {
        // Reports the refusal to the server. Success does nothing on screen; only failures are
        // shown as toasts.
        ApiManager.getInstance().commonService().refuseFace().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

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
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void checkOrderInfo() {
        Log.e("abc", "获取metaInfo: " + metaInfo);
        showProgress(true);
        // Sends placeCode, metaInfo and an empty third argument. The reply's getHtlx picks the
        // check: "0" runs faceIdentify and any other value runs faceCompare, both with the
        // returned certifyId.
        ApiManager.getInstance().commonService().checkOrderInfo(placeCode, metaInfo, "").enqueue(new Callback<BaseResponse<CheckOrderBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckOrderBean>> call, Response<BaseResponse<CheckOrderBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    final CheckOrderBean checkOrderBean = response.body().getResponse();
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
     * 人脸比对
     */
    private void faceCompare(final String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        // Sets kIdentityParamKeyShowBlbumIcon to "NO" for the platform call.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceCompare(certifyId, paramMap, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                // Only code 1000 counts as a pass, and then the same certifyId goes to commit. Any
                // other code shows a failure toast and stops the flow.
                if (1000 == identityResponse.code) {
                    //认证通过
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    //认证失败
                    CommonUtils.toast("人脸认证失败");

                }
                return true;
            }
        });

    }

    /**
     * 阿里云核身
     */
    private void faceIdentify(final String certifyId) {
        // Same as faceCompare except that it calls faceVerify. A code of 1000 leads to commit with
        // this certifyId.
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, paramMap, new IdentityCallback() {
            @Override
            public boolean response(final IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    //认证通过
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    //认证失败
                    CommonUtils.toast("人脸认证失败");

                }
                return true;
            }
        });
    }

    private void commit(String certifyId) {
        showProgress(true);
        // Sends the certifyId, which is empty when no face check was done, along with placeCode
        // and the order's contact phone from bean.getLxdh().
        ApiManager.getInstance().commonService().applyOrderInfo(certifyId, placeCode, bean.getLxdh()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Writes 7 (tag + 1) to preferences and to status, so this screen and later
                    // resumes treat the choice as submitted.
                    SpUtils.put(OrderPlaceActivity.this, SpKeys.SIGNUP_STATUS, (tag + 1) + "");
                    status = tag + 1;
                    tvBtn.setText("取消选择");
                    // The dialog shows the message from the body's getResult(). Confirming it
                    // opens SeeInfoActivity and closes this screen.
                    CommonUtils.showDialogHint(OrderPlaceActivity.this, response.body().getResult().getMsg(), "提示", "确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArmsUtils.startActivity(SeeInfoActivity.class);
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

    private void cancel() {
        showProgress(true);
        // On success writes 6 (tag) back to preferences, so the next time this screen is opened
        // the pickers are editable again, and then closes this screen.
        ApiManager.getInstance().commonService().cancelOrderInfo().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SpUtils.put(OrderPlaceActivity.this, SpKeys.SIGNUP_STATUS, tag + "");
                    finish();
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

    private boolean check() {
        // Checks the city first, so if neither is chosen only the city toast appears.
        if (cityCode.isEmpty()) {
            CommonUtils.toast("请选择市州");
            return false;
        }
        if (placeCode.isEmpty()) {
            CommonUtils.toast("请选择地点");
            return false;
        }
        return true;
    }

    public void selectCity() {
        codeSelect = 0;
        // The picker gets its own list copy, filled from cityCodeList; it defaults to the first
        // entry.
        List<BasicCode> cities = new ArrayList();
        cities.addAll(cityCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        // The pick is delivered to onOptionPicked, which reads codeSelect to know which list the
        // item came from.
        picker.setOnOptionPickedListener(this);
        picker.setData(cities);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectPlace() {
        // Called only from getPlace(false), after placeCodeList has been refilled for the current
        // city.
        codeSelect = 1;
        List<OrderPlaceBean> places = new ArrayList();
        places.addAll(placeCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(places);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        if (codeSelect == 1) {
            // This local bean is the picked place and hides the order field of the same name
            // within this block.
            OrderPlaceBean bean = (OrderPlaceBean) item;
            placeCode = bean.getZbdm();
            tvPlace.setText(bean.getZbmc());
            // A new place needs its details loaded; setPlace also clears the indicator even though
            // none was shown.
            setPlace();
        } else {
            BasicCode basicCode = (BasicCode) item;
            if (codeSelect == 0) {
                cityCode = basicCode.getCode();
                tvCity.setText(basicCode.getName());
                // Changing city drops the earlier place and its details, so a place from another
                // city can never be submitted. Notices are reloaded for the new city.
                placeCode = "";
                tvPlace.setText("");
                tvPlace.setHint("请选择");
                tvNum.setText("");
                tvAdress.setText("");
                tvContact.setText("");
                tvPhone.setText("");
                getNotice();
            }
        }
    }

    /**
     * Layout used for this screen; the views bound above come from it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_place;
    }
}
