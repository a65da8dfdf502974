/*
 * Binds UploadImgActivity's views and click handling. The constructor looks up each required view
 * by id in the source view, by default the window's decor view, and stores it in the activity's
 * field. It attaches debouncing listeners that pass taps on the image, the upload text and the
 * back button to onViewClicked. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class UploadImgActivity_ViewBinding implements Unbinder {
    private UploadImgActivity target;

    private View ivImgFileView;
    private View tvUploadView;
    private View ivBackView;

    public UploadImgActivity_ViewBinding(UploadImgActivity target) {
        // The decor view is used so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public UploadImgActivity_ViewBinding(final UploadImgActivity target, View source) {
        this.target = target;

        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // view is reused for the three clickable views, and each is also kept in its own field so
        // unbind can detach its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivImgFile, "field 'ivImgFile' and method 'onViewClicked'");
        target.ivImgFile = Utils.castView(view, R.id.ivImgFile, "field 'ivImgFile'", ImageView.class);
        ivImgFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llImgStatus = Utils.findRequiredViewAsType(source, R.id.llImgStatus, "field 'llImgStatus'", LinearLayout.class);
        target.tvImgStatus = Utils.findRequiredViewAsType(source, R.id.tvImgStatus, "field 'tvImgStatus'", TextView.class);
        target.llImgMark = Utils.findRequiredViewAsType(source, R.id.llImgMark, "field 'llImgMark'", LinearLayout.class);
        target.tvImgMark = Utils.findRequiredViewAsType(source, R.id.tvImgMark, "field 'tvImgMark'", TextView.class);
        target.llUpload = Utils.findRequiredViewAsType(source, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
        tvUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button is bound only for clicks, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadImgActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPageTitle = null;
        target.ivImgFile = null;
        target.llImgStatus = null;
        target.tvImgStatus = null;
        target.llImgMark = null;
        target.tvImgMark = null;
        target.llUpload = null;
        target.tvUpload = null;

        // Removing the listeners drops their references to the activity.
        ivImgFileView.setOnClickListener(null);
        ivImgFileView = null;
        tvUploadView.setOnClickListener(null);
        tvUploadView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
