/*
 * Fills the three nullable fields of an LfqPageRecyclerLayout by id and clears them on unbind.
 * Optional lookups give null when an id is missing instead of throwing, which is why the layout
 * checks each field before use. unbind works once; a second call throws.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class LfqPageRecyclerLayout_ViewBinding implements Unbinder {
  private LfqPageRecyclerLayout target;

  @UiThread
  public LfqPageRecyclerLayout_ViewBinding(LfqPageRecyclerLayout target) {
    this(target, target);
  }

  @UiThread
  public LfqPageRecyclerLayout_ViewBinding(LfqPageRecyclerLayout target, View source) {
    this.target = target;

    // A view whose id matches but whose class differs still fails the cast.
    target.networkTipView = Utils.findOptionalViewAsType(source, R.id.loading_view, "field 'networkTipView'", NetworkTipView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshHelper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LfqPageRecyclerLayout target = this.target;
    // Guards against a repeat unbind, which would otherwise null fields that a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkTipView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
