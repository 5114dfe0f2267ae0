/*
 * Sets CarStoreView's six annotated view fields from child views found by id, and sets them back
 * to null on unbind. ButterKnife.bind(this) in CarStoreView finds this class by the target class
 * name plus _ViewBinding.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class CarStoreView_ViewBinding implements Unbinder {
    private CarStoreView target;

    @UiThread
    public CarStoreView_ViewBinding(CarStoreView target) {
        // The view itself serves as the root searched for children.
        this(target, target);
    }

    @UiThread
    public CarStoreView_ViewBinding(CarStoreView target, View source) {
        this.target = target;

        // Each lookup throws with the field named in the message if the id is missing or the view
        // has another type.
        target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameText'", TextView.class);
        target.storeNameState = Utils.findRequiredViewAsType(source, R.id.store_name_state, "field 'storeNameState'", ImageView.class);
        target.storeAddressText = Utils.findRequiredViewAsType(source, R.id.store_adress, "field 'storeAddressText'", TextView.class);
        target.storePhoneText = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhoneText'", TextView.class);
        target.storeSelectText = Utils.findRequiredViewAsType(source, R.id.store_select, "field 'storeSelectText'", TextView.class);
        target.storeArrow = Utils.findRequiredViewAsType(source, R.id.store_arrow, "field 'storeArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarStoreView target = this.target;
        // A second unbind throws, since the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set.
        target.storeNameText = null;
        target.storeNameState = null;
        target.storeAddressText = null;
        target.storePhoneText = null;
        target.storeSelectText = null;
        target.storeArrow = null;
    }
}
