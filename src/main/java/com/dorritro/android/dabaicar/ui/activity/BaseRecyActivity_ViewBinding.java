/*
 * Extends the BaseActivity binding by looking up the RecyclerView and refresh layout as optional
 * views, so layouts without those ids leave the fields null. unbind clears both fields before
 * delegating to the parent, and a second call throws.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.SwipeRefreshHelper;

public class BaseRecyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRecyActivity target;

  public BaseRecyActivity_ViewBinding(BaseRecyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null instead of failing when an id is absent, which is why
    // BaseRecyActivity null-checks these fields.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshHelper.class);
  }

  @Override
  public void unbind() {
    BaseRecyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
