/*
 * Connects a RegisterActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id, casts it into the matching field on the target and sends
 * clicks on ten views to target.clickView through debouncing listeners. It keeps its own
 * references to those ten views so unbind can detach their listeners later. unbind nulls every
 * bound field and listener reference and throws if it is called a second time.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards; unbind tests this null to detect a
   * repeated call.
   */
  private RegisterActivity target;

  /**
   * These ten references exist only so unbind can remove the click listeners; the activity never
   * reads them.
   */
  private View idcardTypeView;
  private View jzzqxView;
  private View sexView;
  private View nationView;
  private View yearMonthDayView;
  private View getCodeView;
  private View pwdCoverView;
  private View confirmPwdCoverView;
  private View registerView;
  private View goLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description string when the id
    // is absent, so a layout missing any of these ids fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_idcardType, "field 'tv_idcardType' and method 'clickView'");
    target.tv_idcardType = Utils.castView(view, R.id.tv_idcardType, "field 'tv_idcardType'", TextView.class);
    idcardTypeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a fast double tap reaches clickView once. Every clickable view here shares
    // this same handler, and clickView tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // jzzqx_layout and llTip are bound as fields only and get no click listener.
    target.jzzqx_layout = Utils.findRequiredViewAsType(source, R.id.jzzqx_layout, "field 'jzzqx_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jzzqx, "field 'tv_jzzqx' and method 'clickView'");
    target.tv_jzzqx = Utils.castView(view, R.id.tv_jzzqx, "field 'tv_jzzqx'", TextView.class);
    jzzqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'clickView'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tv_nation' and method 'clickView'");
    target.tv_nation = Utils.castView(view, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    nationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onYearMonthDay, "field 'tv_onYearMonthDay' and method 'clickView'");
    target.tv_onYearMonthDay = Utils.castView(view, R.id.tv_onYearMonthDay, "field 'tv_onYearMonthDay'", TextView.class);
    yearMonthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The six input fields are looked up and cast in one step. They get no listeners, so nothing
    // about them needs to be undone in unbind except clearing the field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_sfzh = Utils.findRequiredViewAsType(source, R.id.et_sfzh, "field 'et_sfzh'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_cpsw = Utils.findRequiredViewAsType(source, R.id.et_cpsw, "field 'et_cpsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'clickView'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwdCover, "field 'ivPwdCover' and method 'clickView'");
    target.ivPwdCover = Utils.castView(view, R.id.ivPwdCover, "field 'ivPwdCover'", ImageView.class);
    pwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover' and method 'clickView'");
    target.ivConfirmPwdCover = Utils.castView(view, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover'", ImageView.class);
    confirmPwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // tv_register and tv_goLogin have no field on the activity; they are bound only for clicks, so
    // the error text mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickView'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goLogin, "method 'clickView'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views once bindings are
    // cleared.
    target.tv_idcardType = null;
    target.jzzqx_layout = null;
    target.tv_jzzqx = null;
    target.llTip = null;
    target.tv_sex = null;
    target.tv_nation = null;
    target.tv_onYearMonthDay = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_sfzh = null;
    target.et_vcode = null;
    target.et_psw = null;
    target.et_cpsw = null;
    target.btn_getCode = null;
    target.ivPwdCover = null;
    target.ivConfirmPwdCover = null;

    // Each listener is an inner object that captures target, so removing it stops the views from
    // keeping the activity reachable after unbind.
    idcardTypeView.setOnClickListener(null);
    idcardTypeView = null;
    jzzqxView.setOnClickListener(null);
    jzzqxView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    nationView.setOnClickListener(null);
    nationView = null;
    yearMonthDayView.setOnClickListener(null);
    yearMonthDayView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    pwdCoverView.setOnClickListener(null);
    pwdCoverView = null;
    confirmPwdCoverView.setOnClickListener(null);
    confirmPwdCoverView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
  }
}
