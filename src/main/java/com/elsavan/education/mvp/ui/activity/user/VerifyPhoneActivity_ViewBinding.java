/*
 * Connects VerifyPhoneActivity's view fields to the views with matching ids under a root view. It
 * also routes taps on the two code buttons, the save button and the back icon to onViewClicked.
 * The constructor does all the lookups and wiring. unbind reverses them by nulling the activity's
 * fields and removing the four click listeners, and it can run only once.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind detects that the bindings are
   * already cleared.
   */
  private VerifyPhoneActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View btnGetCodeView;

  private View btnGetNewCodeView;

  private View btnSavePhoneView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole window.
   */
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    View view;
    // The untyped view is fetched first because it is needed both for the listener and for unbind,
    // and only then is it cast for the field.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerCode = Utils.findRequiredViewAsType(source, R.id.llVerCode, "field 'llVerCode'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etNewVerCode = Utils.findRequiredViewAsType(source, R.id.etNewVerCode, "field 'etNewVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetNewCode, "field 'btnGetNewCode' and method 'onViewClicked'");
    target.btnGetNewCode = Utils.castView(view, R.id.btnGetNewCode, "field 'btnGetNewCode'", Button.class);
    btnGetNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNewVerCode = Utils.findRequiredViewAsType(source, R.id.llNewVerCode, "field 'llNewVerCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSavePhone, "field 'btnSavePhone' and method 'onViewClicked'");
    target.btnSavePhone = Utils.castView(view, R.id.btnSavePhone, "field 'btnSavePhone'", Button.class);
    btnSavePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phoneTitle, "field 'tv_phoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_changeHint = Utils.findRequiredViewAsType(source, R.id.ll_changeHint, "field 'll_changeHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and this is the state the countdown
    // callbacks test for through btnGetCode.
    target.etPhone = null;
    target.etVerCode = null;
    target.btnGetCode = null;
    target.llVerCode = null;
    target.etNewPhone = null;
    target.etNewVerCode = null;
    target.btnGetNewCode = null;
    target.llNewVerCode = null;
    target.btnSavePhone = null;
    target.tv_phoneTitle = null;
    target.ivBack = null;
    target.ll_changeHint = null;

    // Listeners are removed through the stored views, which are still reachable here even though
    // the activity's fields were nulled above.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnGetNewCodeView.setOnClickListener(null);
    btnGetNewCodeView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
