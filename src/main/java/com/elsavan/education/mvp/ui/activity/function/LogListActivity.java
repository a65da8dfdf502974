/*
 * Shows the review log for one record, identified by the "gdbh" intent extra, as a pull-to-refresh
 * list. initData creates the adapter over the shared list, reads the extra and installs the
 * refresh listeners. It then calls getList, which requests the log from the common service and
 * appends the returned entries. A pull empties the list before fetching again, so new results
 * replace the old ones instead of being added after them. Load-more is switched off.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.ui.adapter.LogListAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogListActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in initData before the first request and passed unchanged to getLogList on every
     * fetch.
     */
    private String gdbh;
    private LogListAdapter adapter;
    /**
     * Backing list owned by the activity and shared with the adapter; each change must be followed
     * by notifyDataSetChanged.
     */
    private List<LogListBean> list = new ArrayList<>();


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_log_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("审核日志");

        adapter = new LogListAdapter(this, R.layout.item_log_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        gdbh = getIntent().getStringExtra("gdbh");

        initRefresher();
        getList();
    }

    private void getList() {

        // Shown for every request, including those started by a pull, and hidden in both
        // callbacks.
        showProgress(true);

        ApiManager.getInstance().commonService().getLogList(gdbh).enqueue(new Callback<BaseResponse<List<LogListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<LogListBean>>> call, Response<BaseResponse<List<LogListBean>>> response) {

                showProgress(false);

                // Ends the pull animation only while one is running, as it is when onRefresh
                // started this request.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }

                // There are three outcomes. A success body appends its entries, an HTTP error
                // toasts the status message, and a body flagged unsuccessful toasts its msg. A
                // successful HTTP response with no body matches no branch and shows nothing.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();

                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<LogListBean>>> call, Throwable t) {

                showProgress(false);

                // A transport failure marks any running pull as failed, then the exception's
                // localized message is toasted.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }

                CommonUtils.toast(t.getLocalizedMessage());

            }
        });

    }


    private void initRefresher() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first keeps the refetched entries from being appended after the old
                // ones.
                list.clear();
                adapter.notifyDataSetChanged();
                getList();
            }
        });

        // With load-more disabled the footer stays inactive; this listener fetches nothing and
        // only ends the footer animation after a 2000 ms delay.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });

    }


    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {

        if (view.getId() == R.id.ivBack) {
            finish();
        }

    }
}
