/*
 * Butter Knife binding for AdmitResultActivity: it stores eight required text views into the
 * activity's fields and forwards back-button clicks, debounced, to onViewClicked. unbind clears
 * those fields, detaches the back listener and refuses a second call.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AdmitResultActivity_ViewBinding implements Unbinder {
  private AdmitResultActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View ivBackClick;

  public AdmitResultActivity_ViewBinding(AdmitResultActivity target) {
    // Searches the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AdmitResultActivity_ViewBinding(final AdmitResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not a TextView.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAdmitResult = Utils.findRequiredViewAsType(source, R.id.tvAdmitResult, "field 'tvAdmitResult'", TextView.class);
    target.tvAdmitSchool = Utils.findRequiredViewAsType(source, R.id.tvAdmitSchool, "field 'tvAdmitSchool'", TextView.class);
    target.tvAdmitMajor = Utils.findRequiredViewAsType(source, R.id.tvAdmitMajor, "field 'tvAdmitMajor'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdmitResultActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvUserNo = null;
    target.tvExamNo = null;
    target.tvName = null;
    target.tvAdmitResult = null;
    target.tvAdmitSchool = null;
    target.tvAdmitMajor = null;
    target.tvUpdateTime = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
