/*
 * Connects ZsInviteCodeDialog's fields and click handlers to the views in its window, and removes
 * them again on unbind. The one-argument constructor searches the dialog's decor view, so the
 * dialog's content must be set before binding. Every lookup is required, so a layout missing one
 * of the ids makes binding fail. unbind may run only once.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class ZsInviteCodeDialog_ViewBinding implements Unbinder {
  private ZsInviteCodeDialog target;

  private View submitBtnView;

  private View closeDialogView;

  @UiThread
  public ZsInviteCodeDialog_ViewBinding(ZsInviteCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsInviteCodeDialog_ViewBinding(final ZsInviteCodeDialog target, View source) {
    this.target = target;

    View view;
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    // One lookup feeds both the submitBtn field and its click handler.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitBtn'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // Kept only so that unbind can remove the listener.
    submitBtnView = view;
    // The debouncing listener drops a repeat tap until the main thread re-enables clicks, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitBtn();
      }
    });
    target.rightIv = Utils.findRequiredView(source, R.id.rightIv, "field 'rightIv'");
    // The close view has no field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'closeDialog'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZsInviteCodeDialog target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEdt = null;
    target.submitBtn = null;
    // After this, showSuccess sees rightIv as null and does nothing.
    target.rightIv = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
