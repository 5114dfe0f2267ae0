/*
 * Binds BaseSendCodeFrag's fields to views under a given root through ButterKnife and routes
 * send-button clicks to onSendBtnClick; unbind undoes both and may run only once.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class BaseSendCodeFrag_ViewBinding implements Unbinder {
  private BaseSendCodeFrag target;

  private View sendCodeBtnView;

  @UiThread
  public BaseSendCodeFrag_ViewBinding(final BaseSendCodeFrag target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    target.sendCodeLayout = Utils.findRequiredView(source, R.id.sendCodeLayout, "field 'sendCodeLayout'");
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onSendBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", TextView.class);
    // Kept so unbind can remove the listener after the fragment's field is cleared.
    sendCodeBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClick(p0);
      }
    });
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", LoadingBtnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSendCodeFrag target = this.target;
    // A second unbind throws because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks on sendCodeBtn keep a still-running
    // countdown from touching the view.
    target.phoneEdt = null;
    target.codeEdt = null;
    target.passwordEdt = null;
    target.sendCodeLayout = null;
    target.sendCodeBtn = null;
    target.submitBtn = null;

    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
  }
}
