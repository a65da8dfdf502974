/*
 * Binds LogoffActivity's phone label, code input, send-code button and logoff text to the
 * activity's fields, and routes taps on the button and the logoff text to its onViewClicked with
 * the tapped view. The constructor fills the fields and attaches the listeners, and unbind clears
 * both; unbind may run only once per binding.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view fields of LogoffActivity and sends clicks to
 * onViewClicked; unbind() undoes both.
 */
public class LogoffActivity_ViewBinding implements Unbinder {
    private LogoffActivity target;

    private View viewBtnCode;
    private View viewTvLogoff;

    @UiThread
    public LogoffActivity_ViewBinding(LogoffActivity target) {
        // Searches the window's decor view, so it has to run after the activity has set its
        // content; otherwise a required id is not found and Utils throws IllegalStateException
        // naming the field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
        viewBtnCode = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread re-enables
        // it, and that flag is shared by all such listeners, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogoff, "field 'tvLogoff' and method 'onViewClicked'");
        target.tvLogoff = Utils.castView(view, R.id.tvLogoff, "field 'tvLogoff'", TextView.class);
        viewTvLogoff = view;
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
        LogoffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.tvLogoff = null;

        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewTvLogoff.setOnClickListener(null);
        viewTvLogoff = null;
    }
}
