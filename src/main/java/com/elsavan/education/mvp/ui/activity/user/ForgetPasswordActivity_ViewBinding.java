/*
 * Connects ForgetPasswordActivity to its layout: it finds each required view by id, assigns it to
 * the matching activity field, and attaches debouncing click listeners that forward to
 * onViewClicked. The five clickable views are also kept here so that unbind can detach their
 * listeners. Once unbind has cleared the target, a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; unbind uses that to detect a repeat call.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can remove their listeners; the back button has no activity field, so
   * ivBackView is its only reference.
   */
  private View btnGetCodeView;
  private View ivNewEyesView;
  private View ivConfirmEyesView;
  private View btnSavePwdView;
  private View ivBackView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view tree
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on this button does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNewEyes, "field 'ivNewEyes' and method 'onViewClicked'");
    target.ivNewEyes = Utils.castView(view, R.id.ivNewEyes, "field 'ivNewEyes'", ImageView.class);
    ivNewEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmEyes, "field 'ivConfirmEyes' and method 'onViewClicked'");
    target.ivConfirmEyes = Utils.castView(view, R.id.ivConfirmEyes, "field 'ivConfirmEyes'", ImageView.class);
    ivConfirmEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLetter = Utils.findRequiredViewAsType(source, R.id.cbLetter, "field 'cbLetter'", CheckBox.class);
    target.cbNumber = Utils.findRequiredViewAsType(source, R.id.cbNumber, "field 'cbNumber'", CheckBox.class);
    target.cbLength = Utils.findRequiredViewAsType(source, R.id.cbLength, "field 'cbLength'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSavePwd, "field 'btnSavePwd' and method 'onViewClicked'");
    target.btnSavePwd = Utils.castView(view, R.id.btnSavePwd, "field 'btnSavePwd'", Button.class);
    btnSavePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound for its click only; no field on the activity receives it.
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
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes the activity's null checks in its network and timer callbacks
    // take their early return.
    target.tvPageTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etNewPwd = null;
    target.ivNewEyes = null;
    target.etConfirmPwd = null;
    target.ivConfirmEyes = null;
    target.cbLetter = null;
    target.cbNumber = null;
    target.cbLength = null;
    target.btnSavePwd = null;

    // Each stored clickable view loses its listener so it no longer calls into the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivNewEyesView.setOnClickListener(null);
    ivNewEyesView = null;
    ivConfirmEyesView.setOnClickListener(null);
    ivConfirmEyesView = null;
    btnSavePwdView.setOnClickListener(null);
    btnSavePwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
