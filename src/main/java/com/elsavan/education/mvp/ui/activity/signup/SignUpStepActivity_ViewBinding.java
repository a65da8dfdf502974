package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds a sign-up step's confirm button and routes its clicks to onViewClicked.
 */
public class SignUpStepActivity_ViewBinding implements Unbinder {
  private SignUpStepActivity target;

  private View tvBtnView;

  public SignUpStepActivity_ViewBinding(SignUpStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpStepActivity_ViewBinding(final SignUpStepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
