/*
 * Fetches collect-volunteer data and shows it in an expandable list with three fixed groups:
 * ordinary volunteer information, admission status and the collect volunteer. The adapter shares
 * three lists with the activity, and the response handler refills them in place and then notifies
 * the adapter.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;
import com.elsavan.education.mvp.ui.adapter.CollectVolunteerAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectVolunteerActivity extends CustomNormalBaseActivity {


    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.exlist)
    ExpandableListView exList;
    /**
     * Group titles; the entry at each index of mItemList is the content of the group at the same
     * index.
     */
    private List<String> mGroupList = new ArrayList<>();
    /**
     * A raw list, since it holds the values of three different getters of the response bean.
     */
    private List mItemList = new ArrayList();
    /**
     * Filled from getZjzyfw and passed to the adapter apart from the groups.
     */
    private List<CollectVolunteerBean.ZJZYFWBean> infoList = new ArrayList<>();
    private CollectVolunteerAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_collect_volunteer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("征集志愿");
        tvTip.setSelected(true);
        // The adapter keeps references to these lists, so they are only cleared and refilled here,
        // never reassigned.
        adapter = new CollectVolunteerAdapter(this, mGroupList, mItemList, infoList);
        exList.setAdapter(adapter);
        getCollectInfo();
    }

    public void getCollectInfo() {
        ApiManager.getInstance().commonService().getCollect().enqueue(new Callback<BaseResponse<CollectVolunteerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CollectVolunteerBean>> call, Response<BaseResponse<CollectVolunteerBean>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CollectVolunteerBean bean = response.body().getResponse();
                    // All three lists are emptied before refilling, so a repeated load replaces
                    // the data instead of adding to it.
                    mGroupList.clear();
                    mItemList.clear();
                    infoList.clear();
                    mGroupList.add("普通志愿信息");
                    mGroupList.add("录取状态");
                    mGroupList.add("征集志愿");
                    // Added in the same order as the group titles, which keeps each group matched
                    // to its content.
                    mItemList.add(bean.getZy());
                    mItemList.add(bean.getLq());
                    mItemList.add(bean.getZjzy());
                    infoList.addAll(bean.getZjzyfw());
                    adapter.notifyDataSetChanged();

                } else {
                    // An HTTP error shows the HTTP message and a failed body shows the server
                    // message; in both cases the lists stay as they were.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CollectVolunteerBean>> call, Throwable t) {
                // No progress indicator is used in this screen, so a failure only shows the error
                // text.
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
