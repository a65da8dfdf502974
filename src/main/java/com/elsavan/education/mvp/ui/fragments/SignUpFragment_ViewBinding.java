/*
 * Attaches SignUpFragment's RecyclerView from the root view, so initData can give it a layout
 * manager and the process adapter; unbind clears it once and throws on a repeat call.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view field of SignUpFragment; unbind() undoes it.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    @UiThread
    public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, rv is null while processAdapter still exists, so refreshProcess keeps
        // editing the list without touching the view.
        target.rv = null;
    }
}
