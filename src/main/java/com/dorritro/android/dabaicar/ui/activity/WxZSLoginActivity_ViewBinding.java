/*
 * Binds WxZSLoginActivity's login view and network tip view from a source view. Clicks on the
 * login and register views go through debouncing listeners to loginWithWx and clickRegister.
 * unbind nulls the fields, clears both listeners and throws if called twice. The one-argument
 * constructor takes the window's decor view as the source.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class WxZSLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WxZSLoginActivity target;

  private View loginBtnView;

  private View registerView;

  @UiThread
  public WxZSLoginActivity_ViewBinding(WxZSLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxZSLoginActivity_ViewBinding(final WxZSLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The login view is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "field 'loginBtn' and method 'loginWithWx'");
    target.loginBtn = view;
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWithWx();
      }
    });
    target.networkTipView = Utils.findRequiredViewAsType(source, R.id.networktip_bottom, "field 'networkTipView'", NetworkTipView.class);
    // The register view has no field in the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_register, "method 'clickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    WxZSLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.networkTipView = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    super.unbind();
  }
}
