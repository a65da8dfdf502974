/*
 * Butter Knife binding for AddScoreActivity: the constructor looks up each annotated view in the
 * source tree, stores it into the activity's fields and gives the three clickable views a
 * debouncing listener that forwards to onViewClicked. It keeps those three views so unbind can
 * detach their listeners, and unbind nulls every field it set.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AddScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private AddScoreActivity target;

  private View tvAddScoreClick;
  private View tvSelectTypeClick;
  private View ivBackClick;

  public AddScoreActivity_ViewBinding(AddScoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddScoreActivity_ViewBinding(final AddScoreActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tvAddScore, "field 'tvAddScore' and method 'onViewClicked'");
    target.tvAddScore = Utils.castView(view, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
    tvAddScoreClick = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectType, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tvSelectType, "field 'tvSelectType'", TextView.class);
    tvSelectTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tvAddType, "field 'tvAddType'", TextView.class);
    target.tvAddStatus = Utils.findRequiredViewAsType(source, R.id.tvAddStatus, "field 'tvAddStatus'", TextView.class);
    target.llAddType = Utils.findRequiredViewAsType(source, R.id.llAddType, "field 'llAddType'", LinearLayout.class);
    target.llAddStatus = Utils.findRequiredViewAsType(source, R.id.llAddStatus, "field 'llAddStatus'", LinearLayout.class);
    target.llAddScore = Utils.findRequiredViewAsType(source, R.id.llAddScore, "field 'llAddScore'", LinearLayout.class);
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.llSelectType, "field 'llSelectType'", LinearLayout.class);
    // The back button has no field; only its listener is bound.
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
    AddScoreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvAddScore = null;
    target.tvSelectType = null;
    target.tvAddType = null;
    target.tvAddStatus = null;
    target.llAddType = null;
    target.llAddStatus = null;
    target.llAddScore = null;
    target.llSelectType = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    tvAddScoreClick.setOnClickListener(null);
    tvAddScoreClick = null;
    tvSelectTypeClick.setOnClickListener(null);
    tvSelectTypeClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
