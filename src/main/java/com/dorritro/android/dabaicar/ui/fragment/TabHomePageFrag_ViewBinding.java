/*
 * Binds TabHomePageFrag's search bar: the constructor binds the base views, then looks up
 * R.id.searchLayout as a required TopSearchLocView; unbind nulls that field before the base
 * unbind.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.TopSearchLocView;

public class TabHomePageFrag_ViewBinding extends BaseTabFrag_ViewBinding {
  private TabHomePageFrag target;

  @UiThread
  public TabHomePageFrag_ViewBinding(TabHomePageFrag target, View source) {
    super(target, source);

    this.target = target;

    target.mTopSearchLocView = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mTopSearchLocView'", TopSearchLocView.class);
  }

  @Override
  public void unbind() {
    TabHomePageFrag target = this.target;
    // A second unbind throws, because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSearchLocView = null;

    super.unbind();
  }
}
