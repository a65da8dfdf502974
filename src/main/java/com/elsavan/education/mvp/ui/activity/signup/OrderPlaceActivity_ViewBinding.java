/*
 * Connects an activity's layout to its fields through ButterKnife. The constructor finds each view
 * by ID under a root view and stores it in the activity. It routes clicks on six views (title-bar
 * right text, tip, city, place, button and back icon) to the activity's single
 * onViewClicked(View). Those six views are kept here so unbind() can remove their listeners;
 * unbind() clears the fields and listeners and throws if called a second time.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
  private OrderPlaceActivity target;

  /**
   * Held only for listener removal in unbind(); ivBack has no activity field.
   */
  private View tvRightView;
  private View tvTipView;
  private View tvCityView;
  private View tvPlaceView;
  private View tvBtnView;
  private View ivBackView;

  /**
   * Searches the window's decor view, so the activity's layout must already contain every required
   * ID.
   */
  public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing ID or wrong view class throws IllegalStateException, leaving the fields bound so
   * far set and the rest unset.
   */
  public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View viewtvRight = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(viewtvRight, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = viewtvRight;
    viewtvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTip, tvCity and tvPlace follow the tvRight pattern. Each is looked up once as a View, cast
    // into its field, then given a debounced listener that forwards to the shared onViewClicked.
    View viewtvTip = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(viewtvTip, R.id.tvTip, "field 'tvTip'", TextView.class);
    tvTipView = viewtvTip;
    viewtvTip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view and has to branch on it, since all six listeners call
        // the same method.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    View viewtvCity = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(viewtvCity, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = viewtvCity;
    viewtvCity.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View viewtvPlace = Utils.findRequiredView(source, R.id.tvPlace, "field 'tvPlace' and method 'onViewClicked'");
    target.tvPlace = Utils.castView(viewtvPlace, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    tvPlaceView = viewtvPlace;
    viewtvPlace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The list is bound as an androidx RecyclerView; no adapter or layout manager is set here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View viewtvBtn = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(viewtvBtn, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = viewtvBtn;
    viewtvBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: no field and no cast.
    View viewivBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = viewivBack;
    viewivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPlaceActivity target = this.target;
    // Guards against unbinding twice; target is nulled next, so a repeated call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so reading them after unbind() yields null.
    target.tvPageTitle = null;
    target.tvRight = null;
    target.tvTip = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvCity = null;
    target.tvPlace = null;
    target.tvNum = null;
    target.tvAdress = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.rv = null;
    target.tvBtn = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvPlaceView.setOnClickListener(null);
    tvPlaceView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
