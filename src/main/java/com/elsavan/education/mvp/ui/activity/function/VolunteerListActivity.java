/*
 * Shows a list of ChangeVolunteerListBean records from the common service, with pull-to-refresh, a
 * cancel action on each row and a jump to a log screen. initData builds the adapter over the
 * shared list field, wires the adapter's cancel and log callbacks, sets up the refresh layout and
 * then calls getList for the first load. getList only appends to list, so the refresh listener and
 * a successful cancelOrder both clear list and notify the adapter before calling getList again.
 * Load more is switched off.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.ui.adapter.VolunteerApplyAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteerListActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing data for the adapter: it is passed in at construction and changed in place
     * afterwards, so each change here is followed by notifyDataSetChanged.
     */
    private List<ChangeVolunteerListBean> list=new ArrayList<>();
    private VolunteerApplyAdapter adapter;

    /**
     * Left empty because this activity takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Only ivBack is registered in @OnClick, so this switch has a single case.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns a layout resource id instead of building views here.
        return R.layout.activity_volunteer_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("申请记录");

        // The adapter is created before its listeners are set and before getList, so the callbacks
        // and the first results have an adapter to reach.
        adapter = new VolunteerApplyAdapter(VolunteerListActivity.this,R.layout.item_volunteer_apply,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(VolunteerListActivity.this));

        adapter.setOnCancelClickListener(new VolunteerApplyAdapter.OnCancelClickListener() {
            @Override
            public void OnCancel(ChangeVolunteerListBean listBean) {
                // Only the record's gdbh is sent to the server, and the list is reloaded once the
                // call succeeds.
                cancelOrder(listBean.getGdbh());
            }
        });

        adapter.setOnLogClickListener(new VolunteerApplyAdapter.OnLogClickListener() {
            @Override
            public void OnLog(ChangeVolunteerListBean listBean) {
                Intent intent = new Intent();
                intent.setClass(VolunteerListActivity.this, LogListActivity.class);
                // LogListActivity receives the same gdbh under the "gdbh" extra key.
                intent.putExtra("gdbh", listBean.getGdbh());
                ArmsUtils.startActivity(intent);
            }
        });

        initRefresher();
        getList();
    }

    private void getList(){
     // Each request shows progress, and both callbacks hide it again, whatever the outcome.
     showProgress(true);
        ApiManager.getInstance().commonService().getVolunteerList().enqueue(new Callback<BaseResponse<List<ChangeVolunteerListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChangeVolunteerListBean>>> call, Response<BaseResponse<List<ChangeVolunteerListBean>>> response) {
                showProgress(false);
                // isRefreshing is true only when a pull started this load, so the first load from
                // initData skips finishRefresh.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh(true);
                }
                // Success needs all three checks: an HTTP 2xx, a non-null body and the body's own
                // isSuccess flag. The returned items are then appended after whatever list already
                // holds.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();
                }else{
                    // An HTTP error shows the status message and a business failure shows getMsg.
                    // A 2xx with a null body passes neither test, so no toast appears.
                    if (!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    }else if (response.body() !=null && !response.body().isSuccess()){
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChangeVolunteerListBean>>> call, Throwable t) {
                showProgress(false);
                if (refreshLayout.isRefreshing()){
                    // Passing false ends the pull animation as a failed refresh.
                    refreshLayout.finishRefresh(false);
                }
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void cancelOrder(String gdbh){
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrder(gdbh).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                // After a successful cancel the list is emptied and fully reloaded, so the row
                // shows the server's updated state.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                    CommonUtils.toast("撤销成功");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getList();
                }else{
                    if (!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    }else if (response.body() !=null && !response.body().isSuccess()){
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

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first is needed because getList appends; without it every pull would
                // duplicate all rows.
                list.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        // Load more is disabled, so this listener does not fire while the setting stays false.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the footer closes 2000 ms after the
                // call.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }
}
