/*
 * Connects HotLineActivity to its layout: the page title goes into a field, and the back icon
 * sends debounced clicks to onViewClicked. unbind() clears the title, removes that listener and
 * throws if called a second time.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view field of HotLineActivity and sends clicks to
 * onViewClicked; unbind() undoes both.
 */
public class HotLineActivity_ViewBinding implements Unbinder {
    private HotLineActivity target;

    private View viewIvBack;

    @UiThread
    public HotLineActivity_ViewBinding(HotLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotLineActivity_ViewBinding(final HotLineActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // The description names only the method, since no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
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
        HotLineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind() fails here, before any field or listener is touched.
        this.target = null;

        target.tvPageTitle = null;

        // Clearing the listener releases the activity captured by the anonymous handler.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
