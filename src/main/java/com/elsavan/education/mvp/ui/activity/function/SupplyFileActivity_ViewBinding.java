/*
 * Binds 22 view fields of SupplyFileActivity and routes clicks from seven views to its single
 * onViewClicked. Six of the clickable views are also fields; ivBack is clickable only. Each
 * clickable view is stored in a private field of its own so unbind can detach its listener after
 * clearing all field references. Lookups throw when an id is missing or of the wrong type, so the
 * constructors need the inflated layout, and unbind may run only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view fields of SupplyFileActivity and sends clicks
 * to onViewClicked; unbind() undoes both.
 */
public class SupplyFileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check there relies on it.
     */
    private SupplyFileActivity target;

    /**
     * The clickable views, kept apart from the activity's fields so their listeners can be removed
     * in unbind.
     */
    private View viewTvRight;
    private View viewTvProveType;
    private View viewIvProveFile;
    private View viewIvGraduateFile;
    private View viewIvWorkFile;
    private View viewTvBtn;
    private View viewIvBack;

    @UiThread
    public SupplyFileActivity_ViewBinding(SupplyFileActivity target) {
        // The decor view is the root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplyFileActivity_ViewBinding(final SupplyFileActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; the description names both in
        // the thrown error.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        // castView checks that the view already found is a TextView before assigning it.
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // The listener captures target, which is why it is final, and passes the clicked view on;
        // clicks repeated before the debounce reset are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are found and cast in one call since no listener is needed.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
        target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
        // Same field-plus-click pattern as tvRight.
        view = Utils.findRequiredView(source, R.id.tvProveType, "field 'tvProveType' and method 'onViewClicked'");
        target.tvProveType = Utils.castView(view, R.id.tvProveType, "field 'tvProveType'", TextView.class);
        viewTvProveType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
        target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
        // The image views are clickable too, each handled by the same onViewClicked, which
        // receives the tapped view.
        view = Utils.findRequiredView(source, R.id.ivProveFile, "field 'ivProveFile' and method 'onViewClicked'");
        target.ivProveFile = Utils.castView(view, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
        viewIvProveFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
        target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
        target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
        target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
        // ivGraduateFile and ivWorkFile follow the same pattern as ivProveFile.
        view = Utils.findRequiredView(source, R.id.ivGraduateFile, "field 'ivGraduateFile' and method 'onViewClicked'");
        target.ivGraduateFile = Utils.castView(view, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
        viewIvGraduateFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The mark containers are plain fields with no listener.
        target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
        target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
        target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivWorkFile, "field 'ivWorkFile' and method 'onViewClicked'");
        target.ivWorkFile = Utils.castView(view, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
        viewIvWorkFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
        // tvWorkNo and tvHospital are bound as EditText despite the tv prefix, so the activity
        // fields must accept that type.
        target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", EditText.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", EditText.class);
        // tvBtn joins the same click routing as the other views.
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        viewTvBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack gets only a listener; no activity field holds it.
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
        SupplyFileActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 22 fields are cleared, the clickable ones included, before any listener is touched.
        target.tvRight = null;
        target.tvPageTitle = null;
        target.llNoFile = null;
        target.llBtn = null;
        target.llProve = null;
        target.tvProveType = null;
        target.tvProveMark = null;
        target.llProveFile = null;
        target.ivProveFile = null;
        target.llProveTip = null;
        target.llProveMark = null;
        target.llGraduate = null;
        target.tvGraduateMark = null;
        target.ivGraduateFile = null;
        target.llGraduateMark = null;
        target.llWork = null;
        target.tvWorkMark = null;
        target.ivWorkFile = null;
        target.llWorkMark = null;
        target.tvWorkNo = null;
        target.tvHospital = null;
        target.tvBtn = null;

        // Each of the seven stored views loses its listener, which releases the captured target,
        // and then the stored reference.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvProveType.setOnClickListener(null);
        viewTvProveType = null;
        viewIvProveFile.setOnClickListener(null);
        viewIvProveFile = null;
        viewIvGraduateFile.setOnClickListener(null);
        viewIvGraduateFile = null;
        viewIvWorkFile.setOnClickListener(null);
        viewIvWorkFile = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        // ivBack is cleared here even though no activity field ever held it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
