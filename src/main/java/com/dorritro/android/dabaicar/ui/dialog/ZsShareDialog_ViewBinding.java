/*
 * Connects ZsShareDialog to its views. It fills the dialog's TextView fields from the layout and
 * hooks the close button and the two share buttons to the dialog's close, shareToWxFriend and
 * shareToWxFriendCircle methods. The constructor does the binding, and unbind undoes every binding
 * and may be called only once.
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

/**
 * Binds ZsShareDialog's views and its close and two share click handlers. The @Nullable fields are
 * looked up as optional, since only dialog_share_zs holds them.
 */
public class ZsShareDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ZsShareDialog target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View closeView;

  private View friendView;

  private View friendCircleView;

  @UiThread
  public ZsShareDialog_ViewBinding(ZsShareDialog target) {
    // Binds against the dialog window's decor view, so the ids are looked up in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsShareDialog_ViewBinding(final ZsShareDialog target, View source) {
    this.target = target;

    View view;
    target.inviteCodeTv = Utils.findOptionalViewAsType(source, R.id.inviteCodeTv, "field 'inviteCodeTv'", TextView.class);
    target.tvReliveCardNum = Utils.findOptionalViewAsType(source, R.id.tv_relive_card_num, "field 'tvReliveCardNum'", TextView.class);
    target.copyTv = Utils.findOptionalViewAsType(source, R.id.copyTv, "field 'copyTv'", TextView.class);
    target.tv_dialog_ins2 = Utils.findOptionalViewAsType(source, R.id.tv_dialog_ins2, "field 'tv_dialog_ins2'", TextView.class);
    // Unlike the four lookups above, this view is required: Utils throws if the layout lacks
    // tv_dialog_ins, while the optional lookups just leave the field null.
    target.tv_dialog_ins = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ins, "field 'tv_dialog_ins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'close'");
    closeView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // 2131297199 and 2131297200 of the annotations: kept as tv_friend and tv_friend_circle.
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'shareToWxFriend'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWxFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_circle, "method 'shareToWxFriendCircle'");
    friendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWxFriendCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZsShareDialog target = this.target;
    // Clearing target before anything else makes a second unbind fail here rather than touch
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeTv = null;
    target.tvReliveCardNum = null;
    target.copyTv = null;
    target.tv_dialog_ins2 = null;
    target.tv_dialog_ins = null;

    closeView.setOnClickListener(null);
    closeView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    friendCircleView.setOnClickListener(null);
    friendCircleView = null;
  }
}
