/*
 * Binds SureFaceIdentifyActivity's layout views to its fields and sends clicks on btnGetCode,
 * tvBtn and ivBack to the activity's one onViewClicked method. The constructor looks each id up
 * under a root view, fills the matching field and keeps the clickable views in private fields.
 * unbind later reverses that work: it nulls the fields on the target and detaches the stored
 * listeners. The target reference is the state the two share, and a binding can be cleared only
 * once.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class SureFaceIdentifyActivity_ViewBinding implements Unbinder {
  private SureFaceIdentifyActivity target;

  /**
   * Each view that gets a listener is also kept here, apart from the target's field, so that
   * unbind can still reach it to detach the listener.
   */
  private View btnGetCodeView;

  private View tvBtnView;

  private View ivBackView;

  public SureFaceIdentifyActivity_ViewBinding(SureFaceIdentifyActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in this
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SureFaceIdentifyActivity_ViewBinding(final SureFaceIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tvTipText, "field 'tvTipText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    // btnGetCode is both a field and a click source, so it is fetched untyped, then cast, and the
    // raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debounced listener passes the clicked view on, so onViewClicked must tell btnGetCode,
    // tvBtn and ivBack apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerCode = Utils.findRequiredViewAsType(source, R.id.llVerCode, "field 'llVerCode'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack gets a click handler only and has no field on the target. ivBackView is the only
    // reference kept to it.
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
    SureFaceIdentifyActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvRight = null;
    target.tvTipText = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.btnGetCode = null;
    target.llVerCode = null;
    target.cbAgree = null;
    target.tvBtn = null;

    // Removing the listeners drops the anonymous listeners, which each hold the target activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
