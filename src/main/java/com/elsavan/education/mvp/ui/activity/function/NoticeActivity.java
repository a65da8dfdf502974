/*
 * Lists notices in a pull-to-refresh list and opens the detail page for a tapped notice. initData
 * sets up the adapter over noticeList, a vertical divider and the row click listener, then
 * installs the refresh listeners and starts getNotice. getNotice fetches the notice list from the
 * common service and appends it to noticeList. A pull clears the list first, so each fetch
 * replaces the rows. Tapping a row passes that notice's ggdm code to NoticeDetailActivity, which
 * builds its page URL from it.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private NoticeAdapter noticeAdapter;
    /**
     * Shared with noticeAdapter; click positions index into it, so it must stay in step with the
     * rows the adapter shows.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        tvPageTitle.setText("通知公告");

        noticeAdapter = new NoticeAdapter(this, R.layout.item_notice, noticeList);
        recyclerView.setAdapter(noticeAdapter);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The position is used directly on noticeList, which relies on the adapter holding
                // exactly those items. The "ggdm" key must match the one NoticeDetailActivity
                // reads.
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("ggdm", noticeList.get(position).getGgdm());
                ArmsUtils.startActivity(intent);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        initRefresher();
        getNotice();

    }


    private void getNotice() {

        // Shown for each fetch, including those started by a pull, and hidden in both callbacks.
        showProgress(true);

        ApiManager.getInstance().commonService().getNotice().enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                showProgress(false);

                // Stops the pull animation only when a pull started this request, and reports
                // success even if the body later turns out to be flagged unsuccessful.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }

                // On success the entries are appended. An HTTP failure toasts the status text and
                // a body flagged unsuccessful toasts its msg, while a successful response with a
                // null body shows nothing.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    noticeList.addAll(response.body().getResponse());
                    noticeAdapter.notifyDataSetChanged();

                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<NoticeBean>>> call, Throwable t) {
                showProgress(false);

                // A transport failure ends any running pull as failed and toasts the exception's
                // localized message.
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
                // Emptying the list and notifying first removes the old rows from the screen while
                // the new request runs.
                noticeList.clear();
                noticeAdapter.notifyDataSetChanged();
                getNotice();
            }
        });

        // Load-more stays off; the listener fetches nothing and only closes the footer after 2000
        // ms.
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

        // ivBack is the only id bound here, so clicking it closes the screen.
        if (view.getId() == R.id.ivBack) {
            finish();
        }

    }
}
