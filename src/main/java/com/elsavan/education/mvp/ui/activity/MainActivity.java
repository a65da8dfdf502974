/*
 * Hosts the main screen. A four-tab bottom bar switches among four root fragments in one container
 * and updates the title to match. onCreate points RetrofitUrlManager at the platform server, and
 * initData builds the fragments before the tabs. The tab listener relies on mFragments being
 * indexed in the same order the tabs are added. Pressing back twice within two seconds ends the
 * process.
 */
package com.elsavan.education.mvp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.ui.fragments.AttentionFragment;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;
import com.elsavan.education.mvp.ui.widget.bottombar.BottomBar;
import com.elsavan.education.mvp.ui.widget.bottombar.BottomBarTab;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.yokeyword.fragmentation.ISupportFragment;

public class MainActivity extends CustomNormalBaseActivity  {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private BottomBarTab homeTab,attentionTab,signUpTab,userTab;
    /**
     * Slot i holds the fragment for tab i. addFragment fills it before the listener first indexes
     * it by tab position.
     */
    private ISupportFragment[] mFragments = new ISupportFragment[4];
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set while the base activity's
        // onCreate runs.
        mImmersionBar = ImmersionBar.with(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets the base URL RetrofitUrlManager applies to every Retrofit request it manages,
        // making the platform server the default host app-wide.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.PLATFORM_SERVER);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initBottomBar();
    }

    private void initBottomBar(){
        addFragment();
        tvTitle.setText("首页");
        homeTab = new BottomBarTab(mContext, R.mipmap.tab_icon_home_sel, R.mipmap.tab_icon_home_nor, "首页");
        attentionTab = new BottomBarTab(mContext, R.mipmap.tab_attention_sel, R.mipmap.tab_attention_nor,"注意事项");
        signUpTab = new BottomBarTab(mContext, R.mipmap.tab_icon_sign_in_sel, R.mipmap.tab_icon_sign_in_nor, "报名");
        userTab = new BottomBarTab(mContext, R.mipmap.tab_icon_my_sel, R.mipmap.tab_icon_my_nor, "我的");
        bottomBar.addItem(homeTab)
                .addItem(attentionTab)
                .addItem(signUpTab)
                .addItem(userTab);
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // prePosition is the tab being left, so its fragment is hidden while the selected
                // one is shown.
                showHideFragment(mFragments[position],mFragments[prePosition]);
                switch (position){
                    case 0:
                        tvTitle.setText("首页");
                        break;
                    case 1:
                        tvTitle.setText("注意事项");
                        break;
                    case 2:
                        tvTitle.setText("报名");
                        break;
                    case 3:
                        tvTitle.setText("个人中心");
                        break;
                }
            }
            @Override
            public void onTabUnselected(int position) {
            }
            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    private void addFragment(){
        // A HomeFragment already in the fragment manager means the activity was recreated with its
        // fragments restored, so only references are collected. Otherwise all four are created and
        // loaded with index 0 visible.
        if(findFragment(HomeFragment.class)==null){
            mFragments[0]= new HomeFragment();
            mFragments[1]= new AttentionFragment();
            mFragments[2]= new SignUpFragment();
            mFragments[3]= new MineFragment();
            loadMultipleRootFragment(R.id.fragment_contain,0,mFragments);
        }else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用
            mFragments[0] =findFragment(HomeFragment.class);
            mFragments[1] = findFragment(AttentionFragment.class);
            mFragments[2] = findFragment(SignUpFragment.class);
            mFragments[3] = findFragment(MineFragment.class);
        }
    }
    /**
     * Switches tabs by position 0 to 3, in the order the tabs were added.
     */
    public void changePage(int page){
        bottomBar.setCurrentItem(page);
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it.
     */
    private long firstTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Example: a press at 10000 ms stores 10000. A press at 11500 ms gives 1500 < 2000 and
            // exits. A press at 12500 ms gives 2500, shows the hint again and restarts the window.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else { CommonUtils.toast("再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity. Other keys fall through to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
