/*
 * Wires WxZsMineActivity's annotated fields and click methods to views found under a given root
 * view. The constructor looks up each view, assigns the fields and installs debouncing click
 * listeners that call logoutWx and backFinish. unbind reverses this once, clearing fields and
 * listeners before running the base binding's unbind.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class WxZsMineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WxZsMineActivity target;

  /**
   * Kept so unbind can remove the logout listener; view2131296589 plays the same role for the back
   * button.
   */
  private View view2131297094;

  private View view2131296589;

  @UiThread
  public WxZsMineActivity_ViewBinding(WxZsMineActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxZsMineActivity_ViewBinding(final WxZsMineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avar, "field 'userIcon'", ImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    // The logout view is both a field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_logout_wx, "field 'tvLogoutWx' and method 'logoutWx'");
    target.tvLogoutWx = Utils.castView(view, R.id.tv_logout_wx, "field 'tvLogoutWx'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutWx();
      }
    });
    target.networkTipView = Utils.findRequiredViewAsType(source, R.id.newwork_tip_container, "field 'networkTipView'", NetworkTipView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'backFinish'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinish();
      }
    });
  }

  @Override
  public void unbind() {
    WxZsMineActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.tvWxName = null;
    target.tvLogoutWx = null;
    target.networkTipView = null;

    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    super.unbind();
  }
}
