/*
 * Attaches ZsLateDialog's three click handlers to the close, share and continue views found in its
 * window, and removes them on unbind. No fields are bound, so unbind only clears the listeners and
 * the target. The one-argument form searches the dialog's decor view, so the content must be set
 * before binding.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class ZsLateDialog_ViewBinding implements Unbinder {
  private ZsLateDialog target;

  private View closeDialogView;

  private View shareView;

  private View continuToSeeView;

  @UiThread
  public ZsLateDialog_ViewBinding(ZsLateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsLateDialog_ViewBinding(final ZsLateDialog target, View source) {
    this.target = target;

    View view;
    // Each view is required: a layout without one of these ids makes binding fail.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'closeDialog'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    shareView = view;
    // The debouncing listener ignores further taps until the main thread re-enables clicks, which
    // stops a double tap on share from opening two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continus, "method 'continuToSee'");
    continuToSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuToSee();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No target fields need nulling, because this class binds no views into fields.
    target = null;

    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    continuToSeeView.setOnClickListener(null);
    continuToSeeView = null;
  }
}
