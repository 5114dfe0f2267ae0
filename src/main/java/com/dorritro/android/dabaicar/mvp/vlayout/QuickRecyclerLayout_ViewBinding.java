/*
 * Fills QuickRecyclerLayout's four view fields from a source view and nulls them again on unbind.
 * The one-argument constructor uses the layout as both target and source. Each lookup tolerates a
 * missing id and leaves the field null.
 */
package com.dorritro.android.dabaicar.mvp.vlayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class QuickRecyclerLayout_ViewBinding implements Unbinder {
  private QuickRecyclerLayout target;

  @UiThread
  public QuickRecyclerLayout_ViewBinding(QuickRecyclerLayout target) {
    this(target, target);
  }

  @UiThread
  public QuickRecyclerLayout_ViewBinding(QuickRecyclerLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRecyclerRefreshLayout'", RecyclerRefreshLayout.class);
    // Looked up by id without a type check, so any view type is accepted.
    target.loadingPlaceHolderView=source.findViewById(R.id.iv_loading_place_holder);
    target.networkTipView = Utils.findOptionalViewAsType(source, R.id.networkTipView, "field 'networkTipView'", NetworkTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRecyclerLayout target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerRefreshLayout=null;
    target.loadingPlaceHolderView=null;
    target.networkTipView = null;
  }
}
