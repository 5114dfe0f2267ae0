/*
 * Binds and unbinds HomeGroupSaleIndicator's two @BindView fields. The constructor looks up both
 * views by id in source and throws if either is missing or of the wrong type; unbind nulls them.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class HomeGroupSaleIndicator_ViewBinding implements Unbinder {
  private HomeGroupSaleIndicator target;

  @UiThread
  public HomeGroupSaleIndicator_ViewBinding(HomeGroupSaleIndicator target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public HomeGroupSaleIndicator_ViewBinding(HomeGroupSaleIndicator target, View source) {
    this.target = target;

    target.angleView = Utils.findRequiredViewAsType(source, R.id.iv_angle, "field 'angleView'", ImageView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indicator_container, "field 'indicatorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGroupSaleIndicator target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.angleView = null;
    target.indicatorContainer = null;
  }
}
