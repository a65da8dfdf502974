/*
 * Connects ChangeVolunteerActivity to its layout: the title, right-hand text, tab bar and pager go
 * into fields, and the back icon sends clicks to onViewClicked. Construction wires all of it at
 * once. unbind(), allowed only once, clears the four fields and removes the back listener.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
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
 * Hand-written ButterKnife binding: binds the view fields of ChangeVolunteerActivity and sends
 * clicks to onViewClicked; unbind() undoes both.
 */
public class ChangeVolunteerActivity_ViewBinding implements Unbinder {
    private ChangeVolunteerActivity target;

    private View viewIvBack;

    @UiThread
    public ChangeVolunteerActivity_ViewBinding(ChangeVolunteerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeVolunteerActivity_ViewBinding(final ChangeVolunteerActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // The layout id tl differs from the field name, tabLayout, so a rename must update both
        // sides.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
        target.vpVolunteer = Utils.findRequiredViewAsType(source, R.id.vpVolunteer, "field 'vpVolunteer'", ViewPager.class);
        // The back icon only gets a debounced click handler; it is stored in viewIvBack rather
        // than on the activity.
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
        ChangeVolunteerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields means a second call throws rather than
        // repeating the work.
        this.target = null;

        target.tvPageTitle = null;
        target.tvRight = null;
        target.tabLayout = null;
        target.vpVolunteer = null;

        // Removing the listener breaks the view's reference to the activity, which the anonymous
        // listener captured.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
