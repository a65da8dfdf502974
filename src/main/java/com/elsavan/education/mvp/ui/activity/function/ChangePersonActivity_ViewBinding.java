/*
 * Connects ChangePersonActivity to its layout: four views go into activity fields, and two views,
 * the apply text and the back icon, send clicks to the activity's onViewClicked with the clicked
 * view as the argument. Construction wires everything at once. unbind() clears the fields and
 * detaches both listeners, and it can run only once.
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

/**
 * Hand-written ButterKnife binding: binds the view fields of ChangePersonActivity and sends clicks
 * to onViewClicked; unbind() undoes both.
 */
public class ChangePersonActivity_ViewBinding implements Unbinder {
    private ChangePersonActivity target;

    /**
     * Kept only so unbind() can remove the listeners; the back icon has no field on the activity.
     */
    private View viewTvApply;
    private View viewIvBack;

    @UiThread
    public ChangePersonActivity_ViewBinding(ChangePersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePersonActivity_ViewBinding(final ChangePersonActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // The description names both the field and the method, so a missing view reports both uses
        // in the thrown message.
        view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
        // A debouncing listener drops a second click that arrives before the main thread runs
        // again, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Only a click handler is wired here; the activity has no field for the back icon.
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
        ChangePersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.tvRight = null;
        target.tvApply = null;
        target.recyclerView = null;

        // Detaching the listeners stops them from holding the activity through the views after
        // unbinding.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
