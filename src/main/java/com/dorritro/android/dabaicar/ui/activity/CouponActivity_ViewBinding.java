/*
 * Binds the coupon list and the network tip view onto CouponActivity after the base binding. On
 * unbind it nulls them before calling the base unbind.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // The one-argument form searches the whole window's decor view for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both views are required: if the layout lacks R.id.recy or R.id.networkTipView, or either
        // has another type, the binding throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
        target.networkTipView = Utils.findRequiredViewAsType(source, R.id.networkTipView, "field 'networkTipView'", NetworkTipView.class);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.networkTipView = null;

        super.unbind();
    }
}
