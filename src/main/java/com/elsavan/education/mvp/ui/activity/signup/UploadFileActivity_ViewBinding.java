/*
 * Binds UploadFileActivity's layout views to its fields and routes clicks from tvRight,
 * tvProveType, ivProveFile, ivGraduateFile, ivWorkFile, tvBtn and ivBack to the activity's one
 * onViewClicked method. The constructor looks each id up under a root view, assigns the field and,
 * for clickable views, keeps a private reference and attaches a debounced listener. unbind marks
 * the binding cleared, nulls every field it set on the target and detaches each stored listener.
 * The target reference links the two phases, and a second unbind throws instead of repeating the
 * cleanup.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class UploadFileActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses its null state to detect a
   * repeat call.
   */
  private UploadFileActivity target;

  /**
   * One private reference exists per click source so unbind can remove exactly the listeners the
   * constructor attached, including ivBack's, which has no field on the target.
   */
  private View tvRightView;

  private View tvProveTypeView;

  private View ivProveFileView;

  private View ivGraduateFileView;

  private View ivWorkFileView;

  private View tvBtnView;

  private View ivBackView;

  public UploadFileActivity_ViewBinding(UploadFileActivity target) {
    // Uses the window's decor view as the root, so every id below must be found inside this
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileActivity_ViewBinding(final UploadFileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view's class does not match. The quoted
    // text names the field in the error message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // Clickable views are fetched untyped, cast for the target's field, and kept raw in a private
    // field, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // All seven listeners call the same onViewClicked with the clicked view. The activity tells
    // the sources apart by id, and the debounced listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
    target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProveType, "field 'tvProveType' and method 'onViewClicked'");
    target.tvProveType = Utils.castView(view, R.id.tvProveType, "field 'tvProveType'", TextView.class);
    tvProveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The proof, graduate and work sections each bind a container, a file image and a mark row, so
    // the activity can show or hide each section as a unit.
    target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
    target.tvProveTip = Utils.findRequiredViewAsType(source, R.id.tvProveTip, "field 'tvProveTip'", TextView.class);
    target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivProveFile, "field 'ivProveFile' and method 'onViewClicked'");
    target.ivProveFile = Utils.castView(view, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
    ivProveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
    target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
    target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGraduateFile, "field 'ivGraduateFile' and method 'onViewClicked'");
    target.ivGraduateFile = Utils.castView(view, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
    ivGraduateFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
    target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
    // tvWorkNo and tvHospital are cast to EditText despite their prefix, so the layout must hold
    // editable text views at these two ids or binding throws.
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", EditText.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivWorkFile, "field 'ivWorkFile' and method 'onViewClicked'");
    target.ivWorkFile = Utils.castView(view, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
    ivWorkFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
    target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack gets a click handler only and has no field on the target. ivBackView is the only
    // reference kept to it.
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
    UploadFileActivity target = this.target;
    // A repeat unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the cleanup leaves this binding marked cleared even if a
    // later step throws.
    this.target = null;

    // Nulling each field stops the activity from holding this layout's views after unbind.
    target.tvPageTitle = null;
    target.tvRight = null;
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
    target.llBtn = null;
    target.tvBtn = null;

    // Each anonymous listener holds the target, so detaching them keeps the views from holding the
    // activity. Nulling the private references then drops the views from this binding as well.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvProveTypeView.setOnClickListener(null);
    tvProveTypeView = null;
    ivProveFileView.setOnClickListener(null);
    ivProveFileView = null;
    ivGraduateFileView.setOnClickListener(null);
    ivGraduateFileView = null;
    ivWorkFileView.setOnClickListener(null);
    ivWorkFileView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
