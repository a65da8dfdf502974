/*
 * Wires seven TextViews of ChangeVolunteerFragment. Each one is found in the layout, cast to
 * TextView and written into the fragment's matching field, then given a debounced click listener
 * that forwards to onViewClicked. Its own fields keep the same views, so unbind can still remove
 * the listeners after it has nulled the fragment's fields. The instance is meant to be unbound
 * exactly once.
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

public class ChangeVolunteerFragment_ViewBinding  implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private ChangeVolunteerFragment target;

    /**
     * These are separate from the fragment's fields because unbind nulls those first, while these
     * are still needed afterwards to detach the listeners.
     */
    private View viewTvEdu;
    private View viewTvLevel;
    private View viewTvSubject;
    private View viewTvLanguage;
    private View viewTvSch;
    private View viewTvMajor;
    private View viewTvApply;

    @UiThread
    public ChangeVolunteerFragment_ViewBinding(final ChangeVolunteerFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if tvEdu is missing from source.
        view = Utils.findRequiredView(source, R.id.tvEdu, "field 'tvEdu' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so a change of view type in the
        // layout fails here at bind time.
        target.tvEdu = Utils.castView(view, R.id.tvEdu, "field 'tvEdu'", TextView.class);
        viewTvEdu = view;
        // The anonymous listener captures the constructor's target parameter, so the view keeps
        // the fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        viewTvLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onViewClicked'");
        target.tvSubject = Utils.castView(view, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        viewTvSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onViewClicked'");
        target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        viewTvLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSch, "field 'tvSch' and method 'onViewClicked'");
        target.tvSch = Utils.castView(view, R.id.tvSch, "field 'tvSch'", TextView.class);
        viewTvSch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMajor, "field 'tvMajor' and method 'onViewClicked'");
        target.tvMajor = Utils.castView(view, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        viewTvMajor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
        viewTvApply = view;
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
        // Copied to a local so the fragment's fields can still be cleared after this.target is set
        // to null.
        ChangeVolunteerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's TextView fields are null, so any fragment code that runs later
        // must check them before use.
        target.tvEdu = null;
        target.tvLevel = null;
        target.tvSubject = null;
        target.tvLanguage = null;
        target.tvSch = null;
        target.tvMajor = null;
        target.tvApply = null;

        // Removing the listeners releases the fragment reference that each view's listener still
        // holds.
        viewTvEdu.setOnClickListener(null);
        viewTvEdu = null;
        viewTvLevel.setOnClickListener(null);
        viewTvLevel = null;
        viewTvSubject.setOnClickListener(null);
        viewTvSubject = null;
        viewTvLanguage.setOnClickListener(null);
        viewTvLanguage = null;
        viewTvSch.setOnClickListener(null);
        viewTvSch = null;
        viewTvMajor.setOnClickListener(null);
        viewTvMajor = null;
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
    }
}
