package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Hand-written ButterKnife binding: binds the view fields of DomainLoginActivity and sends clicks
 * to onClick; unbind() undoes both.
 */
public class DomainLoginActivity_ViewBinding implements Unbinder {
    private DomainLoginActivity target;

    private View viewBtnLogin;
    private View viewBtnSwitchServer;
    private View viewTvPrivacy;
    private View viewTvRightDetail;
    private View viewTvRegister;

    @UiThread
    public DomainLoginActivity_ViewBinding(DomainLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DomainLoginActivity_ViewBinding(final DomainLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vpLogin, "field 'vpLogin'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlAcPwd = Utils.findRequiredViewAsType(source, R.id.rlAcPwd, "field 'rlAcPwd'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cbPrivacy, "field 'cbPrivacy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnSwitchServer, "method 'onClick'");
        viewBtnSwitchServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRightDetail, "method 'onClick'");
        viewTvRightDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DomainLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpLogin = null;
        target.btnLogin = null;
        target.rlAcPwd = null;
        target.tvTip = null;
        target.cbPrivacy = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnSwitchServer.setOnClickListener(null);
        viewBtnSwitchServer = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewTvRightDetail.setOnClickListener(null);
        viewTvRightDetail = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
    }
}
