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

/**
 * Binds the views of ExemptActivity's layout to its fields and sends their clicks to
 * onViewClicked. unbind() undoes both, and the activity must not touch these fields after that.
 */
public class ExemptActivity_ViewBinding implements Unbinder {
    private ExemptActivity target;

    /**
     * There is one field per view that gets a click listener, so unbind() can detach each
     * listener.
     */
    private View view7f09002e;
    private View view7f090064;
    private View view7f090065;
    private View view7f090066;
    private View view7f090067;
    private View view7f09024d;

    @UiThread
    public ExemptActivity_ViewBinding(ExemptActivity target) {
        // This constructor searches from the window's decor view, so the activity's layout must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExemptActivity_ViewBinding(final ExemptActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted description goes
        // into that error message.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvExempt, "field 'tvExempt' and method 'onViewClicked'");
        target.tvExempt = Utils.castView(view, R.id.tvExempt, "field 'tvExempt'", TextView.class);
        view7f090064 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap gives one onViewClicked call.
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
        // The radio buttons, tvExempt and ivBack all share one onViewClicked, which has to tell
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.rb0, "field 'rb0' and method 'onViewClicked'");
        target.rb0 = Utils.castView(view, R.id.rb0, "field 'rb0'", RadioButton.class);
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        view7f090066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        view7f090065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack has a click handler but no field, so only its view is kept.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f09002e = view;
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
        // A second unbind() throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call is caught by the check above.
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

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // these views.
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090066.setOnClickListener(null);
        view7f090066 = null;
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
        view7f09002e.setOnClickListener(null);
        view7f09002e = null;
    }
}
