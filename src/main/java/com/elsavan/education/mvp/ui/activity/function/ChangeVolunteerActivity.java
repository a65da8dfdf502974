/*
 * Shows the user's volunteer choices on two pager tabs: the current ones and a form for changing
 * them. initTabs builds both fragments before getVolunteerInfo runs, because the response handler
 * passes the fetched bean to both of them through setBean. The header's right-hand text opens the
 * application records and is visible only while the second tab is selected.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.ui.fragments.ChangeVolunteerFragment;
import com.elsavan.education.mvp.ui.fragments.NowVolunteerFragment;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabViewPagerAdapter;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeVolunteerActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.vpVolunteer)
    ViewPager vpVolunteer;
    /**
     * Order matters: index 0 holds NowVolunteerFragment and index 1 holds ChangeVolunteerFragment,
     * and setBean casts by these positions.
     */
    private List<TabFragment> fragments = new ArrayList<>();
    /**
     * Tab titles, matched by index to fragments.
     */
    private List<String> nameList = new ArrayList<>();
    private TabViewPagerAdapter pagerAdapter;
    private ChangeVolunteerBean bean;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_volunteer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("修改志愿");
        tvRight.setText("申请记录");
        // Hidden at start because the pager opens on the first tab; onPageSelected shows it again
        // on tab 1.
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(v -> ArmsUtils.startActivity(VolunteerListActivity.class));
        initTabs();
        // Must follow initTabs, because a successful response calls setBean, which reads fragments
        // by index.
        getVolunteerInfo();
    }

    private void getVolunteerInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getVolunteer().enqueue(new Callback<BaseResponse<ChangeVolunteerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ChangeVolunteerBean>> call, Response<BaseResponse<ChangeVolunteerBean>> response) {
                // On an HTTP error the HTTP message is shown, on a failed body the server message,
                // and a null body leaves both tabs without data.
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    bean = response.body().getResponse();
                    setBean();
                } else {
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
            public void onFailure(Call<BaseResponse<ChangeVolunteerBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Hands the same bean to both fragments; it is called only after a successful response, so
     * bean is set by then.
     */
    public void setBean() {
        ((NowVolunteerFragment) fragments.get(0)).setInfo(bean);
        ((ChangeVolunteerFragment) fragments.get(1)).setInfo(bean);
    }

    private void initTabs() {
        // Clearing first keeps a repeated call from adding a second pair of tabs.
        fragments.clear();
        nameList.clear();
        fragments.add(new NowVolunteerFragment());
        fragments.add(new ChangeVolunteerFragment());
        nameList.add("当前");
        nameList.add("修改");
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, nameList);
        vpVolunteer.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpVolunteer);

        vpVolunteer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the change tab, the only one where the records link is shown.
                if (position == 1)
                    tvRight.setVisibility(View.VISIBLE);
                else tvRight.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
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
