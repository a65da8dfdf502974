/*
 * Shows the user's applications from getPersonList in a pull-to-refresh list and lets each one be
 * cancelled or traced. initData builds the adapter over the shared list field, hooks the two row
 * callbacks and the refresher, then loads once. Every load appends into list, so each reload path
 * (pull-to-refresh and a successful cancel) clears list before calling getList. A cancel sends the
 * row's gdbh to cancelOrder and reloads only on success; a log tap opens LogListActivity with that
 * gdbh.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.ui.adapter.PersonApplyAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists ChangePersonListBean records, the personal-data work orders. Each row can be cancelled or
 * can open its log, and pull-to-refresh reloads the whole list.
 */
public class PersonListActivity extends CustomNormalBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Its refreshing state tells getList whether a pull started the load.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this exact list instance, so it is only changed in place (clear, addAll).
     */
    private List<ChangePersonListBean> list = new ArrayList<>();
    /**
     * Built in initData before the first request, so the async callbacks always find it set.
     */
    private PersonApplyAdapter adapter;

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_person_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before tvTitle and ivRight are touched on the next lines.
        initTitle();
        tvTitle.setText("申请记录");
        ivRight.setVisibility(View.GONE);

        // Passes the list field itself, so later addAll and clear calls plus notifyDataSetChanged
        // are what the adapter shows.
        adapter = new PersonApplyAdapter(PersonListActivity.this, R.layout.item_person_apply, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(PersonListActivity.this));

        adapter.setOnCancelClickListener(new PersonApplyAdapter.OnCancelClickListener() {
            @Override
            public void OnCancel(ChangePersonListBean bean) {
                // Only the work-order number gdbh is sent; the rest of the row is not used.
                cancelOrder(bean.getGdbh());
            }
        });

        adapter.setOnLogClickListener(new PersonApplyAdapter.OnLogClickListener() {
            @Override
            public void OnLog(ChangePersonListBean bean) {
                Intent intent = new Intent();
                intent.setClass(PersonListActivity.this, LogListActivity.class);
                // The extra key "gdbh" has to match the key LogListActivity reads.
                intent.putExtra("gdbh", bean.getGdbh());
                ArmsUtils.startActivity(intent);
            }
        });

        // The refresh listener is attached before the first load, but that load is not a pull, so
        // refreshLayout is not refreshing when it returns.
        initRefresher();
        getList();
    }

    /**
     * Appends to list, so every reload clears it first.
     */
    private void getList() {
        showProgress(true);
        ApiManager.getInstance().commonService().getPersonList().enqueue(new Callback<BaseResponse<List<ChangePersonListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChangePersonListBean>>> call, Response<BaseResponse<List<ChangePersonListBean>>> response) {
                showProgress(false);
                // Only a pull-driven load has a refresh animation to stop; the first load skips
                // this.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }
                // A result is used only when HTTP succeeded, a body parsed and the body reports
                // success.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();
                } else {
                    // Non-2xx responses toast the HTTP message, a 2xx body with success false
                    // toasts its msg, and a 2xx response with no body shows nothing.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChangePersonListBean>>> call, Throwable t) {
                showProgress(false);
                if (refreshLayout.isRefreshing()) {
                    // Passing false ends the pull animation as failed.
                    refreshLayout.finishRefresh(false);
                }
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Shows the progress indicator for the call; its outcome is announced by toast.
     */
    private void cancelOrder(String gdbh) {
        showProgress(true);
        ApiManager.getInstance().commonService().cancelOrder(gdbh).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("撤销成功");
                    // Cleared here because getList appends; without it the reloaded rows would
                    // follow the old ones.
                    list.clear();
                    getList();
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

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                getList();
            }
        });
        // Load-more is off because getList always fetches the whole list with no paging.
        refreshLayout.setEnableLoadMore(false);
    }
}
