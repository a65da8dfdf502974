/*
 * Connects SubmitVolunteerActivity to its layout. The constructor looks up each view by id,
 * assigns it to the activity's fields, and routes clicks on eleven views to the activity's single
 * onViewClicked(View), which tells them apart by id. Views that carry a listener are also kept in
 * fields here so that unbind can remove those listeners. Every lookup is required, so the views
 * must already be in the hierarchy under source. unbind reverses the binding and may run only once
 * per instance.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class SubmitVolunteerActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null the activity's view fields. unbind sets it to null, which is
   * how a second unbind call is detected.
   */
  private SubmitVolunteerActivity target;

  /**
   * Each ...View field keeps a clicked view so that unbind can detach its listener; the activity's
   * own fields are cleared separately.
   */
  private View tvRightView;

  private View tvTipView;

  private View tvStuTypeView;

  private View tvLevelView;

  private View tvMajorView;

  private View tvSchView;

  private View tvApplyView;

  private View ivBackView;

  private View tvSaveView;

  private View tvSubjectView;

  private View tvLanguageView;

  /**
   * Uses the window's decor view as the search root, so every id must be in the content the
   * activity has already set.
   */
  public SubmitVolunteerActivity_ViewBinding(SubmitVolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this fixed order. A missing id, or a view of the wrong class, stops binding at
   * that view, and the quoted description names the field or method that needed it.
   */
  public SubmitVolunteerActivity_ViewBinding(final SubmitVolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable it posts after a click, so a double tap reaches onViewClicked once. Every listener
    // forwards the clicked view to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStuType, "field 'tvStuType' and method 'onViewClicked'");
    target.tvStuType = Utils.castView(view, R.id.tvStuType, "field 'tvStuType'", TextView.class);
    tvStuTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSch, "field 'tvSch' and method 'onViewClicked'");
    target.tvSch = Utils.castView(view, R.id.tvSch, "field 'tvSch'", TextView.class);
    tvSchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMajor, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    tvMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned and get no listener, so unbind just nulls them.
    target.tvTeach = Utils.findRequiredViewAsType(source, R.id.tvTeach, "field 'tvTeach'", EditText.class);
    target.llExemptTitle = Utils.findRequiredViewAsType(source, R.id.llExemptTitle, "field 'llExemptTitle'", LinearLayout.class);
    target.rgExemptText = Utils.findRequiredViewAsType(source, R.id.rgExemptText, "field 'rgExemptText'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    // ivBack, tvSave and tvApply have no field in the activity. Only the local reference kept here
    // lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onViewClicked'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so a repeat call throws instead of
    // touching views that are already cleared.
    SubmitVolunteerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvRight = null;
    target.tvTip = null;
    target.tvTime = null;
    target.tvStuType = null;
    target.tvLevel = null;
    target.tvSubject = null;
    target.tvLanguage = null;
    target.tvSch = null;
    target.tvMajor = null;
    target.tvTeach = null;
    target.llExemptTitle = null;
    target.rgExemptText = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener, which captures target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvStuTypeView.setOnClickListener(null);
    tvStuTypeView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvSchView.setOnClickListener(null);
    tvSchView = null;
    tvMajorView.setOnClickListener(null);
    tvMajorView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
