/*
 * Butter Knife binding that fills the dialog's view fields by id and attaches click listeners that
 * call cancelClick and confirmOrderReceive. Every lookup is required, so a layout missing any of
 * these ids fails inside the constructor, with the quoted description naming the field or method.
 * unbind nulls the fields, then detaches the listeners, and throws if it is called a second time.
 */
package com.dorritro.android.dabaicar.goods.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;

public class ConfirmReceiveOrderDialog_ViewBinding implements Unbinder {
  private ConfirmReceiveOrderDialog target;

  /**
   * These views are kept separately so unbind can still reach them to remove their listeners after
   * the target's fields are nulled.
   */
  private View leftCancelView;

  private View rightConfirmView;

  public ConfirmReceiveOrderDialog_ViewBinding(final ConfirmReceiveOrderDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_left_cancel, "field 'tvLeftCancel' and method 'cancelClick'");
    target.tvLeftCancel = Utils.castView(view, R.id.tv_left_cancel, "field 'tvLeftCancel'", TextView.class);
    leftCancelView = view;
    // A debounced listener, so a rapid second tap is not forwarded as another call to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_confirm, "field 'tvRightConfirm' and method 'confirmOrderReceive'");
    target.tvRightConfirm = Utils.castView(view, R.id.tv_right_confirm, "field 'tvRightConfirm'", TextView.class);
    rightConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmOrderReceive();
      }
    });
    // The divider is bound as a plain View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_btn_divider, "field 'viewDivider'");
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmReceiveOrderDialog target = this.target;
    // Clearing target here turns any second unbind into an IllegalStateException instead of
    // silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleContent = null;
    target.tvLeftCancel = null;
    target.tvRightConfirm = null;
    target.viewDivider = null;
    target.lottieAnimationView = null;
    target.btnContainer = null;

    // Removing the listeners stops later taps from calling methods on a dialog whose view fields
    // are now null.
    leftCancelView.setOnClickListener(null);
    leftCancelView = null;
    rightConfirmView.setOnClickListener(null);
    rightConfirmView = null;
  }
}
