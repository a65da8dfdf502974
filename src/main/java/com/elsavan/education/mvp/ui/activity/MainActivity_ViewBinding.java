/*
 * Connects MainActivity to its layout by finding three views and storing them in the activity's
 * fields. Construction binds them at once; unbind() clears the same fields so the activity no
 * longer holds its views. The binding must be unbound at most once, after which it is unusable.
 */
package com.elsavan.education.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.bottombar.BottomBar;

/**
 * Hand-written ButterKnife binding: binds the view fields of MainActivity; unbind() undoes it.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, the search starts at the window's decor view, which covers the
        // whole inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so a layout missing statusView fails here
        // rather than with a later null.
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.bottomBar = null;
        target.tvTitle = null;
    }
}
