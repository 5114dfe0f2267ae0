/*
 * Binds the two labels of an IndicatorTvView by id on construction and clears them on unbind. Both
 * lookups are required, so the constructor throws if either id is missing. unbind may run once;
 * after it, the target's labels are null.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class IndicatorTvView_ViewBinding implements Unbinder {
  private IndicatorTvView target;

  @UiThread
  public IndicatorTvView_ViewBinding(IndicatorTvView target) {
    this(target, target);
  }

  @UiThread
  public IndicatorTvView_ViewBinding(IndicatorTvView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndicatorTvView target = this.target;
    // A cleared target marks an earlier unbind, so a repeat call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
