/*
 * Binds ReserveCarSuccessActivity's submitBtn field from a view tree, which defaults to the
 * window's decor view, and clears it on unbind. No click listener is attached here, because the
 * activity sets its own in initData.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity_ViewBinding;

public class ReserveCarSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReserveCarSuccessActivity target;

  @UiThread
  public ReserveCarSuccessActivity_ViewBinding(ReserveCarSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCarSuccessActivity_ViewBinding(ReserveCarSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is reported with the field name if the layout lacks submitBtn.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ReserveCarSuccessActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;

    super.unbind();
  }
}
