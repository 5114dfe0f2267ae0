/*
 * Binds the holder's validData field to the tv_content TextView in the item view, and clears that
 * reference again on unbind.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class DialogImageListConfirmAdapter$HomeGridViewHolder_ViewBinding implements Unbinder {
  private DialogImageListConfirmAdapter.HomeGridViewHolder target;

  @UiThread
  public DialogImageListConfirmAdapter$HomeGridViewHolder_ViewBinding(DialogImageListConfirmAdapter.HomeGridViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if tv_content is missing or is not a TextView, so the item
    // layout must provide one.
    target.validData = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'validData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DialogImageListConfirmAdapter.HomeGridViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validData = null;
  }
}
