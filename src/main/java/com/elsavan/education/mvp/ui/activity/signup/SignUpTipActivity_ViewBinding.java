package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds SignUpTipActivity's web view; the step's confirm button is bound by
 * SignUpStepActivity_ViewBinding.
 */
public class SignUpTipActivity_ViewBinding extends SignUpStepActivity_ViewBinding {
  private SignUpTipActivity target;

  public SignUpTipActivity_ViewBinding(SignUpTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpTipActivity_ViewBinding(SignUpTipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SignUpTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
