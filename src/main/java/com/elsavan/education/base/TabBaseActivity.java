/*
 * Abstract activity that shows TabFragment pages in a ViewPager with a TabLayout strip. Subclasses
 * put their pages into fragments, and initData then builds the adapter over that list, links the
 * tab strip to the pager and calls initTitle, so the list has to be filled before initData runs.
 * The layout returned by initView must contain the tabLayout, viewpager and ivSelector ids that
 * are bound here.
 */
package com.elsavan.education.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabViewPagerAdapter;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: TabBaseActivity
 * Description:  切换界面基类
 */

public abstract class TabBaseActivity<T extends IPresenter > extends CustomNormalBaseActivity<T> {

    protected List<TabFragment> fragments = new ArrayList<>();

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout; //tab标签栏

    @BindView(R.id.viewpager)
    protected ViewPager viewpager; //tab界面viewpager

    @BindView(R.id.ivSelector)
    protected ImageView ivSelector;

    protected TabViewPagerAdapter pagerAdapter; //tab界面adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //初始化tab
        initTabs();

        //设置标题栏
        initTitle();
    }

    /**
     * 设置tab选项卡
     */
    private void initTabs(){

        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter and keeps the selected tab and
        // the visible page in step.
        tabLayout.setupWithViewPager(viewpager);

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_tab_activity;
    }
}
