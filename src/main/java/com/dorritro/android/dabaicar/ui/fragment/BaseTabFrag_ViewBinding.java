/*
 * Fills the four optional views that BaseTabFrag declares with @BindView, looking each one up by
 * id in the inflated view and leaving a field null when its id is absent. unbind nulls them all
 * and works only once per binding.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class BaseTabFrag_ViewBinding implements Unbinder {
    private BaseTabFrag target;

    @UiThread
    public BaseTabFrag_ViewBinding(BaseTabFrag target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerRefreshLayout = Utils
                .findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'", RecyclerRefreshLayout.class);
        // The field's type is plain View, so no cast is needed, and a missing id leaves it null.
        target.loadingPlaceHolderView = source.findViewById(R.id.iv_loading_place_holder);
        target.networkTipView = Utils.findOptionalViewAsType(source, R.id.networkTipView, "field 'networkTipView'", NetworkTipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTabFrag target = this.target;
        // A second unbind on the same binding throws, so each binding must be unbound exactly
        // once, as BaseFrag.onDestroyView does.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.mRecyclerRefreshLayout = null;
            target.loadingPlaceHolderView = null;
            target.networkTipView = null;
        }
    }
}
