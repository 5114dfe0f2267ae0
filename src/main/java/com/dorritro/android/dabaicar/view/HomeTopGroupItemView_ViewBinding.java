/*
 * Wires a HomeTopGroupItemView to its child views and its buy action. The constructor looks up
 * each child by id in the source view, casts it where a typed field needs it, and stores it on the
 * target. It also sends clicks on the main picture and on the button container to target.clickBuy
 * through debounced listeners. unbind reverses all of this: it nulls every target field and
 * detaches both listeners. It works once only; a second call throws. The one-argument constructor
 * uses the target as its own source view.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class HomeTopGroupItemView_ViewBinding implements Unbinder {
  private HomeTopGroupItemView target;

  /**
   * Kept only so unbind can detach the click listener set on the main picture.
   */
  private View mainPicView;

  private View btnView;

  @UiThread
  public HomeTopGroupItemView_ViewBinding(HomeTopGroupItemView target) {
    this(target, target);
  }

  @UiThread
  public HomeTopGroupItemView_ViewBinding(final HomeTopGroupItemView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source tree, and the description
    // string goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_main_pic, "field 'ivMainPic' and method 'clickBuy'");
    target.ivMainPic = Utils.castView(view, R.id.iv_main_pic, "field 'ivMainPic'", ImageView.class);
    mainPicView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // fast double tap calls clickBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuy();
      }
    });
    target.ivCornerImage = Utils.findRequiredViewAsType(source, R.id.iv_corner_image, "field 'ivCornerImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvDownPay = Utils.findRequiredViewAsType(source, R.id.tv_down_pay, "field 'tvDownPay'", TextView.class);
    target.tvLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeftCount'", TextView.class);
    target.sbLeft = Utils.findRequiredViewAsType(source, R.id.sb_left, "field 'sbLeft'", SeekBar.class);
    // The button container is stored as a plain View, with no cast, and shares the same buy
    // handler as the picture.
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'btn' and method 'clickBuy'");
    target.btn = view;
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuy();
      }
    });
    target.btnTitle = Utils.findRequiredViewAsType(source, R.id.tv_btn_title, "field 'btnTitle'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.countDownContainer = Utils.findRequiredView(source, R.id.ll_count_container, "field 'countDownContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopGroupItemView target = this.target;
    // The first call clears the target reference, so any later call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainPic = null;
    target.ivCornerImage = null;
    target.tvCarName = null;
    target.tvDownPay = null;
    target.tvLeftCount = null;
    target.sbLeft = null;
    target.btn = null;
    target.btnTitle = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.countDownContainer = null;

    // Removing the listeners lets the anonymous classes, which hold the target, be released
    // together with the views.
    mainPicView.setOnClickListener(null);
    mainPicView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
