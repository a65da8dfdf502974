/*
 * Binds 19 view fields of SignUpInfoActivity and wires 12 views to its onViewClicked, one handler
 * that gets the tapped view. Nine of the clickable views are also fields; ivBack, tvApply and
 * tvSave are clickable only. Each clickable view is stored separately so unbind can detach its
 * listener after nulling the fields. A missing id or wrong type makes the constructor throw, so
 * the layout must be inflated first, and unbind throws if called twice.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Hand-written ButterKnife binding: binds the view fields of SignUpInfoActivity and sends clicks
 * to onViewClicked; unbind() undoes both.
 */
public class SignUpInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind is refused through it.
     */
    private SignUpInfoActivity target;

    /**
     * One field per clicked view, needed only to remove listeners in unbind; for click-only views
     * these are the only references kept.
     */
    private View viewTvTip;
    private View viewTvSex;
    private View viewTvNation;
    private View viewTvBirth;
    private View viewTvEdu;
    private View viewTvPolitic;
    private View viewTvSchData;
    private View viewTvWorkType;
    private View viewTvWorkDate;
    private View viewIvBack;
    private View viewTvApply;
    private View viewTvSave;

    @UiThread
    public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
        // Searches the window decor view, which holds every id bound below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
        this.target = target;

        View view;
        // tvPageTitle is display only, so it needs no listener.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // A single lookup gives the view to both the field and the listener; if it fails, the
        // error names the field and the method.
        view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
        viewTvTip = view;
        // Every listener here calls the same onViewClicked and passes p0, the tapped view; taps
        // repeated before the debounce reset are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener, like tvIdType and tvIdNo below.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // tvSex follows the same field-plus-click pattern as tvTip.
        view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
        viewTvSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tvIdType, "field 'tvIdType'", TextView.class);
        target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
        // tvNation, tvBirth, tvEdu and tvPolitic each repeat that pattern with their own stored
        // view.
        view = Utils.findRequiredView(source, R.id.tvNation, "field 'tvNation' and method 'onViewClicked'");
        target.tvNation = Utils.castView(view, R.id.tvNation, "field 'tvNation'", TextView.class);
        viewTvNation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBirth, "field 'tvBirth' and method 'onViewClicked'");
        target.tvBirth = Utils.castView(view, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        viewTvBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEdu, "field 'tvEdu' and method 'onViewClicked'");
        target.tvEdu = Utils.castView(view, R.id.tvEdu, "field 'tvEdu'", TextView.class);
        viewTvEdu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPolitic, "field 'tvPolitic' and method 'onViewClicked'");
        target.tvPolitic = Utils.castView(view, R.id.tvPolitic, "field 'tvPolitic'", TextView.class);
        viewTvPolitic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSch, tvSchNo, tvPhone, tvCode and tvAdress are bound as EditText, so the activity
        // fields must be declared with a type that accepts EditText.
        target.tvSch = Utils.findRequiredViewAsType(source, R.id.tvSch, "field 'tvSch'", EditText.class);
        // tvSchData is a TextView with a listener, unlike the tvSch and tvSchNo inputs around it.
        view = Utils.findRequiredView(source, R.id.tvSchData, "field 'tvSchData' and method 'onViewClicked'");
        target.tvSchData = Utils.castView(view, R.id.tvSchData, "field 'tvSchData'", TextView.class);
        viewTvSchData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSchNo = Utils.findRequiredViewAsType(source, R.id.tvSchNo, "field 'tvSchNo'", EditText.class);
        // tvWorkType and tvWorkDate also forward their taps to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvWorkType, "field 'tvWorkType' and method 'onViewClicked'");
        target.tvWorkType = Utils.castView(view, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
        viewTvWorkType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWorkDate, "field 'tvWorkDate' and method 'onViewClicked'");
        target.tvWorkDate = Utils.castView(view, R.id.tvWorkDate, "field 'tvWorkDate'", TextView.class);
        viewTvWorkDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvPhone, tvCode and tvAdress are inputs with no listener.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", EditText.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", EditText.class);
        // tvTime is a plain TextView with no listener.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // ivBack, tvApply and tvSave are only clicked, never assigned to activity fields, so the
        // stored views are their only references here.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvApply gets the same debounced forwarding as every other clickable view.
        view = Utils.findRequiredView(source, R.id.tvApply, "method 'onViewClicked'");
        viewTvApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSave is the last of the twelve clickable views.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
        viewTvSave = view;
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
        SignUpInfoActivity target = this.target;
        // Refuses a second unbind instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 19 activity fields are nulled before any listener is removed.
        target.tvPageTitle = null;
        target.tvTip = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvIdType = null;
        target.tvIdNo = null;
        target.tvNation = null;
        target.tvBirth = null;
        target.tvEdu = null;
        target.tvPolitic = null;
        target.tvSch = null;
        target.tvSchData = null;
        target.tvSchNo = null;
        target.tvWorkType = null;
        target.tvWorkDate = null;
        target.tvPhone = null;
        target.tvCode = null;
        target.tvAdress = null;
        target.tvTime = null;

        // Each of the twelve stored views drops its listener, which holds target, and then the
        // stored reference.
        viewTvTip.setOnClickListener(null);
        viewTvTip = null;
        viewTvSex.setOnClickListener(null);
        viewTvSex = null;
        viewTvNation.setOnClickListener(null);
        viewTvNation = null;
        viewTvBirth.setOnClickListener(null);
        viewTvBirth = null;
        viewTvEdu.setOnClickListener(null);
        viewTvEdu = null;
        viewTvPolitic.setOnClickListener(null);
        viewTvPolitic = null;
        viewTvSchData.setOnClickListener(null);
        viewTvSchData = null;
        viewTvWorkType.setOnClickListener(null);
        viewTvWorkType = null;
        viewTvWorkDate.setOnClickListener(null);
        viewTvWorkDate = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        // The three click-only views are cleared in the same way as the others.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
