/*
 * Connects ChangeStuPhoneActivity to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's declared type, and routes clicks on the get-code button, save button
 * and back icon to onViewClicked. unbind reverses this by clearing every field and removing the
 * three click listeners.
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

public class ChangeStuPhoneActivity_ViewBinding implements Unbinder {
  private ChangeStuPhoneActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View btnGetNewCodeView;

  private View btnSavePhoneView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ChangeStuPhoneActivity_ViewBinding(ChangeStuPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeStuPhoneActivity_ViewBinding(final ChangeStuPhoneActivity target, View source) {
    this.target = target;

    // The required lookups raise an error naming the field if the id is missing from the layout or
    // the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.etIdNo, "field 'etIdNo'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etNewVerCode = Utils.findRequiredViewAsType(source, R.id.etNewVerCode, "field 'etNewVerCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGetNewCode, "field 'btnGetNewCode' and method 'onViewClicked'");
    target.btnGetNewCode = Utils.castView(view, R.id.btnGetNewCode, "field 'btnGetNewCode'", Button.class);
    btnGetNewCodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing a click
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChangeStuPhoneActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etName = null;
    target.etIdNo = null;
    target.etNewPhone = null;
    target.etNewVerCode = null;
    target.btnGetNewCode = null;
    target.btnSavePhone = null;
    target.tv_phoneTitle = null;
    target.ivBack = null;
    target.ll_changeHint = null;

    btnGetNewCodeView.setOnClickListener(null);
    btnGetNewCodeView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
