package com.elsavan.education.mvp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Attaches clickView to the seven views of AttentionFragment and detaches it again in unbind.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
    private AttentionFragment target;

    /**
     * These fields hold the views only so that unbind can remove their listeners.
     */
    private View view2131297005;
    private View view2131297004;
    private View view2131297035;
    private View view2131297010;
    private View view2131297011;
    private View view2131297008;
    private View view2131297009;

    @UiThread
    public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent under source, so every id in the @OnClick
        // list must exist in the inflated layout. DebouncingOnClickListener collapses rapid repeat
        // clicks into one call.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_bmxz, "method 'clickView'");
        view2131297005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bmlc, "method 'clickView'");
        view2131297004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sybz, "method 'clickView'");
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxyxxx, "method 'clickView'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxzyml, "method 'clickView'");
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxbmqrd, "method 'clickView'");
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxkskm, "method 'clickView'");
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind may run only once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener captures target, so clearing the listeners is what releases the fragment
        // from views that may outlive it.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
    }
}
