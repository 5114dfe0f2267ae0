/*
 * Fills mQuickRecyclerLayout from R.id.qRLayout after the base binding runs. On unbind it clears
 * that field before handing on to the base unbind.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;

/**
 * Binds the quick list on top of BaseActivity's bindings.
 */
public class BaseQuickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseQuickActivity target;

  @UiThread
  public BaseQuickActivity_ViewBinding(BaseQuickActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id or the view is not a
    // QuickRecyclerLayout, so every BaseQuickActivity layout must contain one.
    target.mQuickRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.qRLayout, "field 'mQuickRecyclerLayout'", QuickRecyclerLayout.class);
  }

  @Override
  public void unbind() {
    BaseQuickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuickRecyclerLayout = null;

    super.unbind();
  }
}
