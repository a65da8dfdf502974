/*
 * Uses ButterKnife to bind PrivacyPageActivity's view fields to layout views by id. It wires three
 * of those views to onViewClicked through DebouncingOnClickListener, which ignores rapid repeated
 * clicks. It keeps those three views so that unbind can detach their listeners. unbind sets the
 * activity's bound fields back to null and may run only once.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.htmlview.HtmlTextView;

public class PrivacyPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private PrivacyPageActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View disagreeClickView;
  private View agreeClickView;
  private View tips1ClickView;

  @UiThread
  public PrivacyPageActivity_ViewBinding(PrivacyPageActivity target) {
    // Uses the window's decor view as the root in which views are looked up by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPageActivity_ViewBinding(final PrivacyPageActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has the wrong type, using the description string in
    // the error message.
    target.tv_privacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacyTitle, "field 'tv_privacyTitle'", TextView.class);
    target.tv_privacy_tips = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tips, "field 'tv_privacy_tips'", TextView.class);
    target.ll_buttonView = Utils.findRequiredViewAsType(source, R.id.ll_buttonView, "field 'll_buttonView'", LinearLayout.class);
    View view;
    // Fetched once as a plain View, because it serves both as the typed field and as the holder of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tv_disagree' and method 'onViewClicked'");
    target.tv_disagree = Utils.castView(view, R.id.tv_disagree, "field 'tv_disagree'", TextView.class);
    disagreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClicked'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_titleView = Utils.findRequiredViewAsType(source, R.id.ll_titleView, "field 'll_titleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_tips1, "field 'tv_privacy_tips1' and method 'onViewClicked'");
    target.tv_privacy_tips1 = Utils.castView(view, R.id.tv_privacy_tips1, "field 'tv_privacy_tips1'", TextView.class);
    tips1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPermission1 = Utils.findRequiredViewAsType(source, R.id.tvPermission1, "field 'tvPermission1'", HtmlTextView.class);
    target.tvPermission2 = Utils.findRequiredViewAsType(source, R.id.tvPermission2, "field 'tvPermission2'", HtmlTextView.class);
    target.tvPermission4 = Utils.findRequiredViewAsType(source, R.id.tvPermission4, "field 'tvPermission4'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPageActivity target = this.target;
    // A second call finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_privacyTitle = null;
    target.tv_privacy_tips = null;
    target.ll_buttonView = null;
    target.tv_disagree = null;
    target.tv_agree = null;
    target.ll_titleView = null;
    target.tv_privacy_tips1 = null;
    target.tvPermission1 = null;
    target.tvPermission2 = null;
    target.tvPermission4 = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    disagreeClickView.setOnClickListener(null);
    disagreeClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    tips1ClickView.setOnClickListener(null);
    tips1ClickView = null;
  }
}
