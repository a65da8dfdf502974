/*
 * Binds MineFragment's profile header, refresh layout and menu entries to its fields and sends
 * taps on seven views to one onViewClicked, which receives the tapped view to tell them apart.
 * Five menu entries are both fields and click targets, while the logoff entry and the user-info
 * row only get listeners. Each of the seven click targets is also kept in a private field here,
 * and unbind may run only once.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Hand-written ButterKnife binding: binds the view fields of MineFragment and sends clicks to
 * onViewClicked; unbind() undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Kept so unbind can detach listeners even from views the fragment has no field for, and after
     * the fragment's own fields are nulled.
     */
    private View viewTvUserInfo;
    private View viewTvChangePhone;
    private View viewTvResetPwd;
    private View viewTvAboutUs;
    private View viewTvLogout;
    private View viewTvLogoff;
    private View viewLlUserInfo;

    /**
     * Fragment bindings take the inflated root as source; unlike the activity bindings there is no
     * window constructor to fall back on.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tv_phoneNum'", TextView.class);
        target.iv_userInfo = Utils.findRequiredViewAsType(source, R.id.iv_userInfo, "field 'iv_userInfo'", RoundImageView.class);
        // Resource id tvUserInfo maps to the field tv_userInfo; a rename of the id has to be
        // matched here and in the castView call below.
        view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tv_userInfo' and method 'onViewClicked'");
        target.tv_userInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tv_userInfo'", TextView.class);
        viewTvUserInfo = view;
        // Debouncing is shared across all seven listeners, so two taps on different entries before
        // the main thread re-enables it reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tv_changePhone' and method 'onViewClicked'");
        target.tv_changePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tv_changePhone'", TextView.class);
        viewTvChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'tv_resetPwd' and method 'onViewClicked'");
        target.tv_resetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'tv_resetPwd'", TextView.class);
        viewTvResetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAboutUs, "field 'tv_aboutUs' and method 'onViewClicked'");
        target.tv_aboutUs = Utils.castView(view, R.id.tvAboutUs, "field 'tv_aboutUs'", TextView.class);
        viewTvAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tv_logout' and method 'onViewClicked'");
        target.tv_logout = Utils.castView(view, R.id.tvLogout, "field 'tv_logout'", TextView.class);
        viewTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout is bound as a field only; no click or refresh listener is set here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // No field for tvLogoff: the view is found only to attach the click, and a layout without
        // this id fails with an IllegalStateException mentioning the method.
        view = Utils.findRequiredView(source, R.id.tvLogoff, "method 'onViewClicked'");
        viewTvLogoff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUserInfo, "method 'onViewClicked'");
        viewLlUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target null and throws, because the first call cleared it before
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_userName = null;
        target.tv_phoneNum = null;
        target.iv_userInfo = null;
        target.tv_userInfo = null;
        target.tv_changePhone = null;
        target.tv_resetPwd = null;
        target.tv_aboutUs = null;
        target.tv_logout = null;
        target.refreshLayout = null;

        // Listeners come off through the private copies, since the fragment's fields are already
        // null; each anonymous listener holds the fragment, so leaving one attached would keep it
        // reachable from the view.
        viewTvUserInfo.setOnClickListener(null);
        viewTvUserInfo = null;
        viewTvChangePhone.setOnClickListener(null);
        viewTvChangePhone = null;
        viewTvResetPwd.setOnClickListener(null);
        viewTvResetPwd = null;
        viewTvAboutUs.setOnClickListener(null);
        viewTvAboutUs = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
        viewTvLogoff.setOnClickListener(null);
        viewTvLogoff = null;
        viewLlUserInfo.setOnClickListener(null);
        viewLlUserInfo = null;
    }
}
