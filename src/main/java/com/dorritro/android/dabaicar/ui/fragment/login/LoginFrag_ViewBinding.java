/*
 * Extends the base binding for LoginFrag: the base constructor binds the shared fields first, then
 * this one binds LoginFrag's own fields and routes four clickable views to onBtnClick. unbind
 * clears its own part and then calls the base unbind, so both halves are released in one call.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class LoginFrag_ViewBinding extends BaseSendCodeFrag_ViewBinding {
  /**
   * Kept apart from the base class's target so each unbind checks and clears its own reference.
   */
  private LoginFrag target;

  private View forgetPwdView;

  private View goLoginView;

  private View goRegisterView;

  private View protocolView;

  @UiThread
  public LoginFrag_ViewBinding(final LoginFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // submitBtn, passwordEdt and sendCodeLayout are looked up again by the same ids, so
    // LoginFrag's fields point at the views the base fields already hold.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", LoadingBtnView.class);
    view = Utils.findRequiredView(source, R.id.forgetPwdBtn, "field 'forgetPwdBtn' and method 'onBtnClick'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forgetPwdBtn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdView = view;
    // Each listener is debounced, so quick repeat taps on a button reach onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.goLoginBtn, "field 'goLoginBtn' and method 'onBtnClick'");
    target.goLoginBtn = Utils.castView(view, R.id.goLoginBtn, "field 'goLoginBtn'", TextView.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goRegisterBtn, "field 'goRegisterBtn' and method 'onBtnClick'");
    target.goRegisterBtn = Utils.castView(view, R.id.goRegisterBtn, "field 'goRegisterBtn'", TextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.view = Utils.findRequiredView(source, R.id.view_mask, "field 'view'");
    target.sendCodeLayout = Utils.findRequiredView(source, R.id.sendCodeLayout, "field 'sendCodeLayout'");
    // protocolTv has a click handler but no field; its view is still kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onBtnClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFrag target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.forgetPwdBtn = null;
    target.passwordEdt = null;
    target.goLoginBtn = null;
    target.goRegisterBtn = null;
    target.divider = null;
    target.view = null;
    target.sendCodeLayout = null;

    // Listeners are removed through the saved views because the fragment fields are already null
    // at this point.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // The base part is cleared last, after this class's own references.
    super.unbind();
  }
}
