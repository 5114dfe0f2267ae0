/*
 * Binds every view field of SignActivity to views found under a source view, and undoes those
 * bindings on unbind. The constructor runs the base binding first, then looks up each required
 * view by id and type, failing right away if one is missing or has the wrong type. unbind nulls
 * the same fields and then delegates to the base class; it may run only once per binding.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.AutoViewSwitcher;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    super(target, source);

    this.target = target;

    // The order of lookups does not matter; each is independent and assigns one field on the
    // target.
    target.networkTipView = Utils.findRequiredViewAsType(source, R.id.networkTipView, "field 'networkTipView'", NetworkTipView.class);
    target.tvTodayCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_today_credit_limit, "field 'tvTodayCreditLimit'", TextView.class);
    target.tvSignInSuccessTxt = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success_txt, "field 'tvSignInSuccessTxt'", TextView.class);
    target.layoutHasSignIn = Utils.findRequiredViewAsType(source, R.id.layout_has_sign_in, "field 'layoutHasSignIn'", RelativeLayout.class);
    target.tvWlcContent = Utils.findRequiredViewAsType(source, R.id.tv_wlc_content, "field 'tvWlcContent'", TextView.class);
    target.tvHasSignIndays = Utils.findRequiredViewAsType(source, R.id.tv_has_sign_in_days, "field 'tvHasSignIndays'", TextView.class);
    target.tvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvSignRule'", TextView.class);
    target.tvSignInCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_credit_limit, "field 'tvSignInCreditLimit'", TextView.class);
    target.layoutSignIndays = Utils.findRequiredViewAsType(source, R.id.layout_sign_in_days, "field 'layoutSignIndays'", LinearLayout.class);
    target.layoutSign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layoutSign'", LinearLayout.class);
    target.autoViewSwitcher = Utils.findRequiredViewAsType(source, R.id.autoViewSwitcher, "field 'autoViewSwitcher'", AutoViewSwitcher.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no references to views
    // after unbinding.
    target.networkTipView = null;
    target.tvTodayCreditLimit = null;
    target.tvSignInSuccessTxt = null;
    target.layoutHasSignIn = null;
    target.tvWlcContent = null;
    target.tvHasSignIndays = null;
    target.tvSignRule = null;
    target.tvSignInCreditLimit = null;
    target.layoutSignIndays = null;
    target.layoutSign = null;
    target.autoViewSwitcher = null;

    // Runs last, so the base class releases its bindings after this level's.
    super.unbind();
  }
}
