/*
 * Binds the fragment's three views: the constructor looks up the tip view, the recycler and the
 * refresh layout by id in the source view as optional views and stores them in the fragment's
 * fields, and unbind sets those fields back to null. An id missing from the layout leaves its
 * field null, which is why the fragment null-checks each one.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.SwipeRefreshHelper;

public class BaseRecyclerFrag_ViewBinding implements Unbinder {
  private BaseRecyclerFrag target;

  @UiThread
  public BaseRecyclerFrag_ViewBinding(BaseRecyclerFrag target, View source) {
    this.target = target;

    target.networkTipView = Utils.findOptionalViewAsType(source, R.id.network_tip_container, "field 'networkTipView'", NetworkTipView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshHelper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerFrag target = this.target;
    // Clearing the target makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkTipView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
