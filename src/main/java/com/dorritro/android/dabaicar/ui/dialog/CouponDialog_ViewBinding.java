/*
 * Binds CouponDialog's amount and tip text views into its fields, and wires the close and use
 * views to closeDialog and clickUse through debouncing listeners. unbind can run only once: it
 * clears the fields, removes both listeners, and throws if called again.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.view.QFontTextView;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View viewClose;

  private View viewUse;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target) {
    // Searches from the dialog window's decor view, so the content view must be set first, as
    // CouponDialog's constructor does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", QFontTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The close and use views are method-only bindings, kept in fields just so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'closeDialog'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'clickUse'");
    viewUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    // Nulling target first makes any later unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvTip = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUse.setOnClickListener(null);
    viewUse = null;
  }
}
