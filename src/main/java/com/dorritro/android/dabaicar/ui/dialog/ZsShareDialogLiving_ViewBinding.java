/*
 * Binds ZsShareDialogLiving's invite-code and title views and its close, friend and moments
 * handlers to views found in the dialog's window, and undoes this on unbind. The one-argument
 * constructor searches the decor view, so setContentView must run before binding. Every lookup is
 * required, so a layout missing any of the five ids makes binding fail. unbind nulls both fields,
 * removes the three listeners, and throws if it is called a second time.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class ZsShareDialogLiving_ViewBinding implements Unbinder {
  private ZsShareDialogLiving target;

  private View closeDialogView;

  private View friendView;

  private View friendCircleView;

  @UiThread
  public ZsShareDialogLiving_ViewBinding(ZsShareDialogLiving target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsShareDialogLiving_ViewBinding(final ZsShareDialogLiving target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class; a view of another type fails here.
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.inviteCodeTv, "field 'inviteCodeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'closeDialog'");
    closeDialogView = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'shareToFriend'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToFriend();
      }
    });
    // The handler is named sharaToFriendCircle; renaming it means changing this call too.
    view = Utils.findRequiredView(source, R.id.tv_friend_circle, "method 'sharaToFriendCircle'");
    friendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharaToFriendCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    ZsShareDialogLiving target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeTv = null;
    target.titleTv = null;

    // Removing the listeners keeps later taps from reaching a dialog whose fields are now null.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    friendCircleView.setOnClickListener(null);
    friendCircleView = null;
  }
}
