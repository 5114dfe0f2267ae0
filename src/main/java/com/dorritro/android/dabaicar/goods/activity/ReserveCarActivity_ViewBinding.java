/*
 * Connects ReserveCarActivity's views and click handlers to a view tree, and later detaches them.
 * The constructor looks up each required view by id, casts it to its field type and stores it on
 * the activity. It also wires submitBtn to submit and car_store_view to selectStore through
 * debouncing listeners. unbind clears those fields and listeners before the base class's own. It
 * can succeed only once, since a second call finds target null and throws.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity_ViewBinding;
import com.dorritro.android.dabaicar.view.CarStoreView;
import com.dorritro.android.dabaicar.view.SendSmsCodeLayout;

public class ReserveCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReserveCarActivity target;

  private View submitView;

  private View selectStoreView;

  @UiThread
  public ReserveCarActivity_ViewBinding(ReserveCarActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCarActivity_ViewBinding(final ReserveCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method, and it is reported if no view with this
    // id exists.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // Both clickable views are kept so that unbind can remove their listeners.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.car_store_view, "field 'carStoreView' and method 'selectStore'");
    target.carStoreView = Utils.castView(view, R.id.car_store_view, "field 'carStoreView'", CarStoreView.class);
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStore();
      }
    });
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameText'", TextView.class);
    target.storeAddressText = Utils.findRequiredViewAsType(source, R.id.store_adress, "field 'storeAddressText'", TextView.class);
    target.storePhoneText = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhoneText'", TextView.class);
    target.sendCodeLayout = Utils.findRequiredViewAsType(source, R.id.sendCodeLayout, "field 'sendCodeLayout'", SendSmsCodeLayout.class);
  }

  @Override
  public void unbind() {
    ReserveCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws instead of clearing
    // twice.
    this.target = null;

    target.submitBtn = null;
    target.phoneEdt = null;
    target.carStoreView = null;
    target.storeNameText = null;
    target.storeAddressText = null;
    target.storePhoneText = null;
    target.sendCodeLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;

    // The base class bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
