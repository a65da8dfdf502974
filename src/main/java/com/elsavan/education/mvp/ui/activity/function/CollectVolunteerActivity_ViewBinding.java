/*
 * Connects CollectVolunteerActivity to its layout: the title, tip text and expandable list go into
 * fields, and the back icon sends clicks to onViewClicked. unbind(), allowed only once, clears
 * those fields and removes the back listener.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view fields of CollectVolunteerActivity and sends
 * clicks to onViewClicked; unbind() undoes both.
 */
public class CollectVolunteerActivity_ViewBinding implements Unbinder {
    private CollectVolunteerActivity target;

    private View viewIvBack;

    @UiThread
    public CollectVolunteerActivity_ViewBinding(CollectVolunteerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectVolunteerActivity_ViewBinding(final CollectVolunteerActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        // The lowercase id exlist maps to the field exList; the lookup throws if the view is not
        // an ExpandableListView.
        target.exList = Utils.findRequiredViewAsType(source, R.id.exlist, "field 'exList'", ExpandableListView.class);
        // The back icon gets a debounced handler but no field, so it is kept in viewIvBack for
        // unbind().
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
        CollectVolunteerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.tvTip = null;
        target.exList = null;

        // Detaching the listener stops the back view from keeping the unbound activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
