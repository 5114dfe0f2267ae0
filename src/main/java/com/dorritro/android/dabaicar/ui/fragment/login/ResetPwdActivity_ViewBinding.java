/*
 * Binds ResetPwdActivity's eight annotated fields to views in its layout and connects the
 * send-code and submit buttons to onBtnClick through debounced listeners. unbind clears those
 * fields and detaches both listeners, then hands over to the base binding; it may run only once.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity_ViewBinding;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity target;

  /**
   * Held so unbind can remove the listeners after the activity's own fields are nulled.
   */
  private View sendCodeBtnView;

  private View submitBtnView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    // A missing or mistyped view throws at once; the password box is required even though it may
    // be hidden later.
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", TextView.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // Protocol views are bound without a listener, unlike the register binding, which routes
    // protocolTv clicks to its handler.
    target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    target.protocolLayout = Utils.findRequiredViewAsType(source, R.id.protocolLayout, "field 'protocolLayout'", LinearLayout.class);
    // Both listeners pass the clicked view, and onBtnClick picks its action by that view's id.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onBtnClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", LoadingBtnView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view_mask, "field 'view'");
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.passwordEdt = null;
    target.codeEdt = null;
    target.sendCodeBtn = null;
    target.protocolTv = null;
    target.protocolLayout = null;
    target.submitBtn = null;
    target.view = null;

    // Listeners are removed through the saved views, since the activity's fields are already null.
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Base cleanup runs last.
    super.unbind();
  }
}
