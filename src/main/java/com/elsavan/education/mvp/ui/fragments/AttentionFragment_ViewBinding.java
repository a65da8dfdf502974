/*
 * Connects the fragment's seven tappable views to its clickView handler and later disconnects
 * them. The constructor looks up each view in the inflated layout, keeps a reference in its own
 * field, and installs a debounced listener that forwards the tapped view to clickView. unbind is
 * meant to be called once; it clears the fragment reference and every stored view.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AttentionFragment_ViewBinding implements Unbinder {
    /**
     * Held so the listeners can reach clickView. unbind sets it to null, and that null is how a
     * second unbind detects that the bindings are already released.
     */
    private AttentionFragment target;

    /**
     * Each view is kept in a field and not only in a local, because unbind needs it to remove the
     * listener.
     */
    private View viewTvBmxz;
    private View viewTvBmlc;
    private View viewTvSybz;
    private View viewTvCxyxxx;
    private View viewTvCxzyml;
    private View viewTvCxbmqrd;
    private View viewTvCxkskm;

    @UiThread
    public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the binding in
        // that exception's message.
        view = Utils.findRequiredView(source, R.id.tv_bmxz, "method 'clickView'");
        viewTvBmxz = view;
        // The debounced listener keeps a quick burst of taps from all reaching clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bmlc, "method 'clickView'");
        viewTvBmlc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sybz, "method 'clickView'");
        viewTvSybz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxyxxx, "method 'clickView'");
        viewTvCxyxxx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxzyml, "method 'clickView'");
        viewTvCxzyml = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxbmqrd, "method 'clickView'");
        viewTvCxbmqrd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxkskm, "method 'clickView'");
        viewTvCxkskm = view;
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
        // A second unbind call throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous class that captures the fragment, so the view
        // no longer keeps the fragment reachable.
        viewTvBmxz.setOnClickListener(null);
        viewTvBmxz = null;
        viewTvBmlc.setOnClickListener(null);
        viewTvBmlc = null;
        viewTvSybz.setOnClickListener(null);
        viewTvSybz = null;
        viewTvCxyxxx.setOnClickListener(null);
        viewTvCxyxxx = null;
        viewTvCxzyml.setOnClickListener(null);
        viewTvCxzyml = null;
        viewTvCxbmqrd.setOnClickListener(null);
        viewTvCxbmqrd = null;
        viewTvCxkskm.setOnClickListener(null);
        viewTvCxkskm = null;
    }
}
