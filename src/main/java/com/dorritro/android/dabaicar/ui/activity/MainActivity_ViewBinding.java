/*
 * Butter Knife binding for MainActivity. It assigns the bottom bar and pager fields by id and
 * makes the sign-in guide layer call clickSignInGuideLayer. It keeps that layer view so unbind can
 * detach its listener.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.view.BottomBar;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View signInGuideLayerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.basePager = Utils.findRequiredViewAsType(source, R.id.basePager, "field 'basePager'", BasePager.class);
    View view;
    // The guide layer is only a click target, so it is held here rather than in a field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.signInGuideLayerView, "method 'clickSignInGuideLayer'");
    signInGuideLayerView = view;
    // The debouncing listener ignores quick repeat taps on the guide layer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignInGuideLayer();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.basePager = null;

    // Detaching the listener drops the view's reference back to the activity.
    signInGuideLayerView.setOnClickListener(null);
    signInGuideLayerView = null;

    super.unbind();
  }
}
