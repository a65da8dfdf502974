/*
 * Drives the home tab: a looping image banner, a set of shortcut text views that open feature
 * screens, and a pull-to-refresh list of up to three notices. Dagger injects the presenter in
 * setupFragmentComponent. initView inflates the layout, and initData then builds the notice
 * adapter, the banner and the refresh handling before the first notice request. Notices come
 * straight from ApiManager's common service through an enqueued Retrofit call, while the
 * presenter's view callbacks only end a running refresh. A pull to refresh clears the shared
 * noticeList and fetches again, and tapping a notice passes its ggdm value to
 * NoticeDetailActivity.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.di.component.DaggerHomepageComponent;
import com.elsavan.education.di.module.HomepageModule;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.entity.app.BannerBean;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.presenter.HomepagePresenter;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.function.AddScoreActivity;
import com.elsavan.education.mvp.ui.activity.function.AdmitResultActivity;
import com.elsavan.education.mvp.ui.activity.function.ChangePersonActivity;
import com.elsavan.education.mvp.ui.activity.function.ChangeVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.CollectVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.ExamCardActivity;
import com.elsavan.education.mvp.ui.activity.function.ExemptActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.activity.function.PayActivity;
import com.elsavan.education.mvp.ui.activity.function.SearchScoreActivity;
import com.elsavan.education.mvp.ui.activity.function.SupplyFileActivity;
import com.elsavan.education.mvp.ui.activity.function.UploadImgActivity;
import com.elsavan.education.mvp.ui.adapter.HomeBannerAdapter;
import com.elsavan.education.mvp.ui.adapter.NoticeAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseSupportFragment<HomepagePresenter> implements HomepageContract.View {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvAdmitResult)
    TextView tvAdmitResult;
    @BindView(R.id.tvVolunteer)
    TextView tvVolunteer;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvAddScore)
    TextView tvAddScore;
    @BindView(R.id.tvSearchScore)
    TextView tvSearchScore;
    @BindView(R.id.tvUploadImg)
    TextView tvUploadImg;
    @BindView(R.id.tvSupplyFile)
    TextView tvSupplyFile;
    @BindView(R.id.tvExamCard)
    TextView tvExamCard;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llCourseCenter)
    LinearLayout llCourseCenter;
    @BindView(R.id.rv)
    RecyclerView rv;

    private List<BannerBean> bannerList = new ArrayList<>();
    private HomeBannerAdapter homeBannerAdapter;
    /**
     * Shared by the adapter, the request callback and the refresh listener. getNotice appends to
     * it, the refresh listener empties it, and the adapter reads it through the same reference. It
     * must therefore be changed in place, not replaced.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private View mBaseView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the given AppComponent, with this fragment as the view for
        // HomepageModule, and injects the presenter field.
        DaggerHomepageComponent
                .builder()
                .appComponent(appComponent)
                .homepageModule(new HomepageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_home, container, false);
        return mBaseView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is created before initBanner, initRefresher and getNotice, so a response or
        // a refresh that arrives later finds it already set.
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.item_notice, noticeList);
        rv.setAdapter(noticeAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        noticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes noticeList directly, because the adapter was built over that
                // same list.
                NoticeBean noticeBean = noticeList.get(position);
                Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                intent.putExtra("ggdm", noticeBean.getGgdm());
                ArmsUtils.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        initBanner();
        initRefresher();
        getNotice();
    }

    private void getNotice() {
        // The progress indicator is shown for the first load and for every pull to refresh, and it
        // is hidden in both callbacks.
        showProgress(true);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        ApiManager.getInstance().commonService().getNotice().enqueue(new Callback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NoticeBean>>> call, Response<BaseResponse<List<NoticeBean>>> response) {
                showProgress(false);
                // The refresh header is closed only if this request came from a pull; the first
                // load from initData leaves it alone.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(true);
                }

                // There are three failure cases. A non-2xx HTTP status toasts the HTTP message, a
                // 2xx whose body reports failure toasts the server's msg, and a 2xx with a null
                // body returns without any toast.
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }

                // only the first three notices are shown on the home page
                List<NoticeBean> list = response.body().getResponse();
                // This appends rather than replaces, which is why the refresh listener clears
                // noticeList first. With five notices returned, items 0, 1 and 2 are added and the
                // rest are ignored; an empty list adds nothing.
                if (list.size()>0)noticeList.add(list.get(0));
                if (list.size()>1)noticeList.add(list.get(1));
                if (list.size()>2)noticeList.add(list.get(2));
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NoticeBean>>> call, Throwable t) {
                // On a network or conversion failure, a running refresh ends in the failed state
                // and the exception's localized message is toasted.
                showProgress(false);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @OnClick({R.id.tvUploadImg, R.id.tvCourseMore, R.id.tvAdmitResult, R.id.tvExempt, R.id.tvAddScore, R.id.tvChangePerson,
            R.id.tvSignUp, R.id.tvPay, R.id.tvChangeVolunteer, R.id.tvExamCard, R.id.tvVolunteer, R.id.tvSearchScore, R.id.tvSupplyFile,})
    public void onViewClicked(View view) {
        // Every listed id passes through ViewUtils.disableViewForAWhile with 1000 before its case
        // runs.
        ViewUtils.disableViewForAWhile(view, 1000);

        switch (view.getId()) {
            // Sign-up starts no activity; it asks the host to switch to page index 2. The fragment
            // must therefore be hosted by MainActivity, or the cast throws ClassCastException.
            case R.id.tvSignUp://我要报名
                ((MainActivity) getActivity()).changePage(2);
                break;
            case R.id.tvAdmitResult://录取结果查询
                ArmsUtils.startActivity(AdmitResultActivity.class);
                break;
            case R.id.tvVolunteer://收藏志愿
                ArmsUtils.startActivity(CollectVolunteerActivity.class);
                break;
            case R.id.tvPay://订单支付
                ArmsUtils.startActivity(PayActivity.class);
                break;
            case R.id.tvAddScore://增加分数
                ArmsUtils.startActivity(AddScoreActivity.class);
                break;
            case R.id.tvSearchScore://查询成绩
                ArmsUtils.startActivity(SearchScoreActivity.class);
                break;
            case R.id.tvUploadImg://上传头像
                ArmsUtils.startActivity(UploadImgActivity.class);
                break;
            case R.id.tvSupplyFile://补充业务资料
                ArmsUtils.startActivity(SupplyFileActivity.class);
                break;
            case R.id.tvChangeVolunteer:
                ArmsUtils.startActivity(ChangeVolunteerActivity.class);
                break;
            case R.id.tvExamCard://准考证下载
                ArmsUtils.startActivity(ExamCardActivity.class);
                break;
            case R.id.tvChangePerson:
                ArmsUtils.startActivity(ChangePersonActivity.class);
                break;
            case R.id.tvExempt:
                ArmsUtils.startActivity(ExemptActivity.class);
                break;
            // Opens NoticeActivity, while this fragment itself lists only the first three notices.
            case R.id.tvCourseMore:
                ArmsUtils.startActivity(NoticeActivity.class);
                break;
        }
    }


    private void initBanner() {
        homeBannerAdapter = new HomeBannerAdapter(bannerList);
        // Registers the fragment as a lifecycle observer of the banner, then sets it to loop
        // automatically every 2000 ms with a centred indicator.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(homeBannerAdapter)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .isAutoLoop(true)
                .setLoopTime(2000)
                .start();
    }

    private void initRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the new request keeps the list from doubling,
                // since getNotice appends. The list stays empty until the response arrives.
                noticeList.clear();
                noticeAdapter.notifyDataSetChanged();
                getNotice();
            }
        });
        // With load more disabled this listener does not fire. If it were enabled, it would only
        // end the gesture after 2000 ms without loading any data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner stays null until the view binding has been made, hence the null checks here and
        // in onStop and onDestroy.
        if (banner != null)
            banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null)
            banner.destroy();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getToDoCountSuccess(int count) {
        // Presenter success callback. Its only effect here is to close a running refresh as
        // successful; the count itself is not used.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void requestFailed(String errorMsg) {
        // Presenter failure callback. It closes a running refresh as failed and ignores errorMsg,
        // so no message reaches the user.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
