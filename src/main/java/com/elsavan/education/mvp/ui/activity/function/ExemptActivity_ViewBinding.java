/*
 * Binds ExemptActivity's view fields to views found under a root view and routes clicks on six
 * views to the activity's single onViewClicked method. unbind undoes all of it. The one-argument
 * constructor delegates to the two-argument one. That constructor looks up each id in source,
 * casts it to the expected widget type and assigns it to the matching field on target. Clickable
 * views are also kept in private fields so unbind can remove their listeners. unbind may run only
 * once; afterwards every bound field on the activity is null.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ExemptActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a repeated unbind call is detected.
     */
    private ExemptActivity target;

    /**
     * Views that received click listeners, kept only so unbind can clear them; ivBack is stored
     * here even though the activity has no field for it.
     */
    private View viewIvBack;
    private View viewTvExempt;
    private View viewRb2;
    private View viewRb1;
    private View viewRb0;
    private View viewRb3;

    @UiThread
    public ExemptActivity_ViewBinding(ExemptActivity target) {
        // Uses the window's decor view as the search root, so every id looked up must exist
        // somewhere in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExemptActivity_ViewBinding(final ExemptActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // findRequiredView fails with the quoted description when the id is missing. Each
        // clickable view is looked up once, then cast for the field, stored for unbind and given a
        // listener; the same four steps repeat for rb0 to rb3.
        view = Utils.findRequiredView(source, R.id.tvExempt, "field 'tvExempt' and method 'onViewClicked'");
        target.tvExempt = Utils.castView(view, R.id.tvExempt, "field 'tvExempt'", TextView.class);
        viewTvExempt = view;
        // The debouncing listener suppresses a rapid repeat click before forwarding. Every
        // clickable view forwards to the same onViewClicked, which must tell the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExemptType = Utils.findRequiredViewAsType(source, R.id.tvExemptType, "field 'tvExemptType'", TextView.class);
        target.tvExemptStatus = Utils.findRequiredViewAsType(source, R.id.tvExemptStatus, "field 'tvExemptStatus'", TextView.class);
        target.llExemptType = Utils.findRequiredViewAsType(source, R.id.llExemptType, "field 'llExemptType'", LinearLayout.class);
        target.llExemptStatus = Utils.findRequiredViewAsType(source, R.id.llExemptStatus, "field 'llExemptStatus'", LinearLayout.class);
        target.llExempt = Utils.findRequiredViewAsType(source, R.id.llExempt, "field 'llExempt'", LinearLayout.class);
        target.llSelectType = Utils.findRequiredViewAsType(source, R.id.llSelectType, "field 'llSelectType'", LinearLayout.class);
        target.rgExempt = Utils.findRequiredViewAsType(source, R.id.rgExempt, "field 'rgExempt'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb0, "field 'rb0' and method 'onViewClicked'");
        target.rb0 = Utils.castView(view, R.id.rb0, "field 'rb0'", RadioButton.class);
        viewRb0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        viewRb1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        viewRb2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        viewRb3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack only gets a listener; no field on the activity is assigned for it.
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
        ExemptActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of working on
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.tvExempt = null;
        target.tvExemptType = null;
        target.tvExemptStatus = null;
        target.llExemptType = null;
        target.llExemptStatus = null;
        target.llExempt = null;
        target.llSelectType = null;
        target.rgExempt = null;
        target.rb0 = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer reference the activity.
        viewTvExempt.setOnClickListener(null);
        viewTvExempt = null;
        viewRb0.setOnClickListener(null);
        viewRb0 = null;
        viewRb1.setOnClickListener(null);
        viewRb1 = null;
        viewRb2.setOnClickListener(null);
        viewRb2 = null;
        viewRb3.setOnClickListener(null);
        viewRb3 = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
