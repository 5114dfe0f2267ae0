/*
 * Root of the ButterKnife binding chain: it only remembers the target so that unbind can detect a
 * second call.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity binds no views of its own; its subclasses' bindings chain to this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Subclasses clear their own fields and then call this, as @CallSuper
    // requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
