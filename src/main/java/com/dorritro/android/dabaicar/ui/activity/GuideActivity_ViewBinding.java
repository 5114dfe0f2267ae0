/*
 * Butter Knife binding for GuideActivity. The constructor finds the ad image, countdown label and
 * description text by id, assigns them to the activity's fields, and makes the countdown label
 * call clickJump. unbind reverses all of this exactly once.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View adRemainTimeView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no explicit root view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imAd = Utils.findRequiredViewAsType(source, R.id.imAd, "field 'imAd'", ImageView.class);
    View view;
    // The countdown label is both a field and a click target, so it is looked up once and kept
    // locally for unbind.
    view = Utils.findRequiredView(source, R.id.tvAdRemainTime, "field 'tvAdRemainTime' and method 'clickJump'");
    target.tvAdRemainTime = Utils.castView(view, R.id.tvAdRemainTime, "field 'tvAdRemainTime'", TextView.class);
    adRemainTimeView = view;
    // The debouncing listener ignores quick repeat taps, so clickJump is not triggered twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJump();
      }
    });
    target.tvAdDescription = Utils.findRequiredViewAsType(source, R.id.tvAdDescription, "field 'tvAdDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAd = null;
    target.tvAdRemainTime = null;
    target.tvAdDescription = null;

    // Removes the listener as well as the fields, so the view no longer holds a reference to the
    // activity.
    adRemainTimeView.setOnClickListener(null);
    adRemainTimeView = null;

    super.unbind();
  }
}
