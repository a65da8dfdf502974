/*
 * Connects ResetInitialPwdActivity to its layout. The constructor looks up each view by id inside
 * the given root and stores it in the activity's field. For the two eye icons, the confirm button
 * and ivBack, it also installs a click listener that forwards to onViewClicked. The same four
 * views are kept in local fields so unbind can detach their listeners after clearing the
 * activity's fields; unbind may be called only once.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ResetInitialPwdActivity_ViewBinding implements Unbinder {
  private ResetInitialPwdActivity target;

  private View ivPwdCoverView;
  private View btnConfirmInitView;
  private View ivConfirmPwdCoverView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public ResetInitialPwdActivity_ViewBinding(ResetInitialPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetInitialPwdActivity_ViewBinding(final ResetInitialPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has another type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.cbLetter = Utils.findRequiredViewAsType(source, R.id.cbLetter, "field 'cbLetter'", CheckBox.class);
    target.cbNumber = Utils.findRequiredViewAsType(source, R.id.cbNumber, "field 'cbNumber'", CheckBox.class);
    target.cbLength = Utils.findRequiredViewAsType(source, R.id.cbLength, "field 'cbLength'", CheckBox.class);
    // The view is held as a plain View so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ivPwdCover, "field 'ivPwdCover' and method 'onViewClicked'");
    target.ivPwdCover = Utils.castView(view, R.id.ivPwdCover, "field 'ivPwdCover'", ImageView.class);
    ivPwdCoverView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmInit, "field 'btnConfirmInit' and method 'onViewClicked'");
    target.btnConfirmInit = Utils.castView(view, R.id.btnConfirmInit, "field 'btnConfirmInit'", Button.class);
    btnConfirmInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover' and method 'onViewClicked'");
    target.ivConfirmPwdCover = Utils.castView(view, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover'", ImageView.class);
    ivConfirmPwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack gets only a listener; the activity has no field for it.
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
    ResetInitialPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.cbLetter = null;
    target.cbNumber = null;
    target.cbLength = null;
    target.ivPwdCover = null;
    target.btnConfirmInit = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdCover = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivPwdCoverView.setOnClickListener(null);
    ivPwdCoverView = null;
    btnConfirmInitView.setOnClickListener(null);
    btnConfirmInitView = null;
    ivConfirmPwdCoverView.setOnClickListener(null);
    ivConfirmPwdCoverView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
