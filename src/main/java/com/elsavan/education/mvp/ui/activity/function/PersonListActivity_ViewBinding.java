/*
 * Binds PersonListActivity's list and refresh views from a view tree and clears them again in
 * unbind, which may run only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for PersonListActivity: the list and its refresh layout. The title bar is
 * looked up by initTitle.
 */
public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  public PersonListActivity_ViewBinding(PersonListActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonListActivity_ViewBinding(PersonListActivity target, View source) {
    this.target = target;

    // Throws if recyclerView is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonListActivity target = this.target;
    // target is nulled below, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
