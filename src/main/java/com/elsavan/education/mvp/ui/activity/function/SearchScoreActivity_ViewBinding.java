/*
 * Looks up the seven result views of SearchScoreActivity from a view tree and nulls them again in
 * unbind. Every lookup throws if its id is missing or of another type, and unbind throws when
 * called a second time.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * ButterKnife binding for SearchScoreActivity. It assigns the seven result fields; the title bar
 * is looked up by initTitle.
 */
public class SearchScoreActivity_ViewBinding implements Unbinder {
  private SearchScoreActivity target;

  public SearchScoreActivity_ViewBinding(SearchScoreActivity target) {
    // Uses the decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchScoreActivity_ViewBinding(SearchScoreActivity target, View source) {
    this.target = target;

    // The quoted text only labels this field in the error thrown when the lookup fails.
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchScoreActivity target = this.target;
    // Set to null just below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.tvUserNo = null;
    target.tvExamNo = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvSchool = null;
    target.tvMajor = null;
    target.tvUpdateTime = null;
  }
}
