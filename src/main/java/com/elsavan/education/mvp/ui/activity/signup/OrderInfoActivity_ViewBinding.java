/*
 * Connects an order-details activity to its layout through ButterKnife. The constructor looks up
 * each view by resource ID under a root view and stores it in the activity's fields. It also wires
 * the title-bar right text, the button tvBtn and the back icon to the activity's single
 * onViewClicked(View) handler. Those three clickable views are kept in this object so unbind() can
 * detach their listeners later. unbind() clears the activity's view fields and those listeners,
 * and a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, and that null is also how a
   * repeated unbind() is detected.
   */
  private OrderInfoActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners; ivBack has no activity
   * field, so this is the only reference to it here.
   */
  private View tvRightView;
  private View tvBtnView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found; the layout must already be in place or the required lookups below throw.
   */
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every ID, and every lookup is required. If the layout lacks
   * any of these IDs, or holds one with a different view class, the constructor throws
   * IllegalStateException with only the earlier fields assigned.
   */
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // The quoted text is used only to label the field in the exception message when the view is
    // missing or of the wrong class.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // Looked up as a plain View first because it is used twice: cast into the TextView field and
    // given a click listener.
    View viewtvRight = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(viewtvRight, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = viewtvRight;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap calls the handler once.
    viewtvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler and pass the clicked view, so onViewClicked
        // has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields with no listener are looked up and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tvIdType, "field 'tvIdType'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'tvEdu'", TextView.class);
    target.tvPolitic = Utils.findRequiredViewAsType(source, R.id.tvPolitic, "field 'tvPolitic'", TextView.class);
    target.tvSch = Utils.findRequiredViewAsType(source, R.id.tvSch, "field 'tvSch'", TextView.class);
    target.tvSchData = Utils.findRequiredViewAsType(source, R.id.tvSchData, "field 'tvSchData'", TextView.class);
    target.tvSchNo = Utils.findRequiredViewAsType(source, R.id.tvSchNo, "field 'tvSchNo'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
    target.tvWorkDate = Utils.findRequiredViewAsType(source, R.id.tvWorkDate, "field 'tvWorkDate'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.tvStuType = Utils.findRequiredViewAsType(source, R.id.tvStuType, "field 'tvStuType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvTeach = Utils.findRequiredViewAsType(source, R.id.tvTeach, "field 'tvTeach'", TextView.class);
    // Containers are bound as LinearLayout, so changing the view type for these IDs in the layout
    // breaks the cast here.
    target.llExemptTitle = Utils.findRequiredViewAsType(source, R.id.llExemptTitle, "field 'llExemptTitle'", LinearLayout.class);
    target.llExemptText = Utils.findRequiredViewAsType(source, R.id.llExemptText, "field 'llExemptText'", LinearLayout.class);
    target.tvExempt = Utils.findRequiredViewAsType(source, R.id.tvExempt, "field 'tvExempt'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    target.tvOrderAdress = Utils.findRequiredViewAsType(source, R.id.tvOrderAdress, "field 'tvOrderAdress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
    target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
    target.tvProveType = Utils.findRequiredViewAsType(source, R.id.tvProveType, "field 'tvProveType'", TextView.class);
    target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
    target.tvProveTip = Utils.findRequiredViewAsType(source, R.id.tvProveTip, "field 'tvProveTip'", TextView.class);
    target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
    // Image fields are bound as ImageView; the views with these IDs must be ImageView or a
    // subclass.
    target.ivProveFile = Utils.findRequiredViewAsType(source, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
    target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
    target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
    target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
    target.ivGraduateFile = Utils.findRequiredViewAsType(source, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
    target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
    target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", TextView.class);
    target.ivWorkFile = Utils.findRequiredViewAsType(source, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
    target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
    target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
    // tvBtn follows the same pattern as tvRight: one lookup, a cast into the field, then a
    // listener routed to onViewClicked.
    View viewtvBtn = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(viewtvBtn, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = viewtvBtn;
    viewtvBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack is only a click target and is never assigned to the activity, so its description
    // names just the method and no cast is done.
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
    // Copies the target into a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    OrderInfoActivity target = this.target;
    // A second unbind() fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a repeated call still hits
    // the guard.
    this.target = null;

    // Drops every view reference the constructor assigned to the activity; code that reads these
    // fields after unbinding gets null.
    target.tvPageTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvIdType = null;
    target.tvIdNo = null;
    target.tvNation = null;
    target.tvBirth = null;
    target.tvEdu = null;
    target.tvPolitic = null;
    target.tvSch = null;
    target.tvSchData = null;
    target.tvSchNo = null;
    target.tvWorkType = null;
    target.tvWorkDate = null;
    target.tvUserPhone = null;
    target.tvCode = null;
    target.tvAdress = null;
    target.tvStuType = null;
    target.tvLevel = null;
    target.tvSubject = null;
    target.tvLanguage = null;
    target.tvSchool = null;
    target.tvMajor = null;
    target.tvTeach = null;
    target.llExemptTitle = null;
    target.llExemptText = null;
    target.tvExempt = null;
    target.tvLocation = null;
    target.tvCity = null;
    target.tvPlace = null;
    target.tvOrderAdress = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.llNoFile = null;
    target.llProve = null;
    target.tvProveType = null;
    target.llProveTip = null;
    target.tvProveTip = null;
    target.llProveFile = null;
    target.ivProveFile = null;
    target.llProveMark = null;
    target.tvProveMark = null;
    target.llGraduate = null;
    target.ivGraduateFile = null;
    target.llGraduateMark = null;
    target.tvGraduateMark = null;
    target.llWork = null;
    target.tvWorkNo = null;
    target.tvHospital = null;
    target.ivWorkFile = null;
    target.llWorkMark = null;
    target.tvWorkMark = null;
    target.tvBtn = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity; the fields are then nulled so this binding holds no views either.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
