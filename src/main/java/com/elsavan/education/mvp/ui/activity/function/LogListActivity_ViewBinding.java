/*
 * Binds three views of LogListActivity from a view tree and forwards back-arrow clicks to its
 * onViewClicked. Each lookup throws if its id is missing, so either constructor needs the layout
 * in place, and unbind clears the fields and the listener and may run only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Hand-written ButterKnife binding: binds the view fields of LogListActivity and sends clicks to
 * onViewClicked; unbind() undoes both.
 */
public class LogListActivity_ViewBinding implements Unbinder {
    private LogListActivity target;

    private View viewIvBack;

    @UiThread
    public LogListActivity_ViewBinding(LogListActivity target) {
        // The window's decor view is the tree searched, so the content view has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogListActivity_ViewBinding(final LogListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops a click that comes before its posted reset runs, so a
        // double tap calls onViewClicked once.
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
        LogListActivity target = this.target;
        // target is nulled on the first call, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // viewIvBack is kept only so this listener can be removed.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
