/*
 * Connects a CarDetailConfirmDialog to the views of its window. The constructor looks up each
 * required view by id and stores it in the dialog's fields. It also attaches debouncing click
 * listeners that forward taps to the dialog's methods for the installment row, the buy button, the
 * store picker and the cancel view. unbind reverses this once, clearing the fields and detaching
 * those four listeners.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.CarStoreView;

public class CarDetailConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CarDetailConfirmDialog target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the local view variable is
   * reused between lookups.
   */
  private View viewFenqiNormal;

  private View viewGoBuy;

  private View viewCarStore;

  private View viewCancel;

  @UiThread
  public CarDetailConfirmDialog_ViewBinding(CarDetailConfirmDialog target) {
    // Searches from the dialog window's decor view, so the dialog must already hold its layout for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailConfirmDialog_ViewBinding(final CarDetailConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method in the quoted text when the id is
    // missing or the view has the wrong type.
    target.chosenInfoContainer = Utils.findRequiredViewAsType(source, R.id.chosenInfoContainer, "field 'chosenInfoContainer'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.fenqi_normal_view, "field 'fenqiNoarmalView' and method 'gotoChoseFenqi'");
    target.fenqiNoarmalView = Utils.castView(view, R.id.fenqi_normal_view, "field 'fenqiNoarmalView'", LinearLayout.class);
    viewFenqiNormal = view;
    // Debouncing listener, so taps arriving in quick succession don't call gotoChoseFenqi
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoChoseFenqi();
      }
    });
    target.storeTitleText = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitleText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btnGoBuy, "field 'goBuyText' and method 'goToBuy'");
    target.goBuyText = Utils.castView(view, R.id.btnGoBuy, "field 'goBuyText'", TextView.class);
    viewGoBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_store_view, "field 'carStoreView' and method 'goToCarStoreSelect'");
    target.carStoreView = Utils.castView(view, R.id.car_store_view, "field 'carStoreView'", CarStoreView.class);
    viewCarStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCarStoreSelect();
      }
    });
    target.fenqiView = Utils.findRequiredView(source, R.id.fenqi_view, "field 'fenqiView'");
    // The cancel view is bound only for its click, so no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailConfirmDialog target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chosenInfoContainer = null;
    target.fenqiNoarmalView = null;
    target.storeTitleText = null;
    target.imageView = null;
    target.titleTxt = null;
    target.lottieAnimationView = null;
    target.goBuyText = null;
    target.carStoreView = null;
    target.fenqiView = null;

    // Each listener captures the dialog, so removing it drops that reference; this relies on the
    // constructor having stored all four views.
    viewFenqiNormal.setOnClickListener(null);
    viewFenqiNormal = null;
    viewGoBuy.setOnClickListener(null);
    viewGoBuy = null;
    viewCarStore.setOnClickListener(null);
    viewCarStore = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
