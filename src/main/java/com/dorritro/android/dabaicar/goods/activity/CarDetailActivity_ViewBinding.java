/*
 * Binds CarDetailActivity's view fields to views found by id under a root view and attaches click
 * handlers to four of them; unbind undoes both. Each lookup is required, so a missing id or a view
 * of the wrong class throws during binding, with the quoted field or method name in the message.
 * The four private View fields keep the clickable views so unbind can detach their listeners after
 * clearing the activity's fields. The base class binds its own fields first through super and
 * clears them last.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity_ViewBinding;
import com.dorritro.android.dabaicar.ui.widgets.PagerSlidingTabStrip;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.TagFlowLayout;
import com.dorritro.android.dabaicar.view.CarStoreView;
import com.dorritro.android.dabaicar.view.LfqScrollview;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.mallplugin.view.CarDetailWebView;

public class CarDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private CarDetailActivity target;

  private View moreCarView;

  private View carSpreadImgView;

  private View shareView;

  private View collectView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    // The base binding runs first against the same root, before any lookup in this class.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks it against the given class before
    // assigning the field.
    target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'scrollViewContainer'", LfqScrollview.class);
    target.networkTipView = Utils.findRequiredViewAsType(source, 2131297179, "field 'networkTipView'", NetworkTipView.class);
    target.carDetailsLayout = Utils.findRequiredViewAsType(source, R.id.goods_details_layout, "field 'carDetailsLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTxt'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backImage'", ImageView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", ViewPager.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.ivCommits = Utils.findRequiredViewAsType(source, R.id.ivCommits, "field 'ivCommits'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CarDetailWebView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", ConstraintLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.goods_detail_pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.labelFlt, "field 'mFlowLayout'", TagFlowLayout.class);
    target.chosenInfoContainer = Utils.findRequiredViewAsType(source, R.id.chosenInfoContainer, "field 'chosenInfoContainer'", LinearLayout.class);
    target.carPriceText = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'carPriceText'", TextView.class);
    target.storeTitleText = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitleText'", TextView.class);
    // Bound without a class check, so the field only needs to accept a plain View.
    target.storeView = Utils.findRequiredView(source, R.id.store_view, "field 'storeView'");
    target.storeSelectTxt = Utils.findRequiredViewAsType(source, R.id.store_select, "field 'storeSelectTxt'", TextView.class);
    target.fenqiNoarmalView = Utils.findRequiredViewAsType(source, R.id.fenqi_normal_view, "field 'fenqiNoarmalView'", LinearLayout.class);
    target.expandMoreTxt = Utils.findRequiredViewAsType(source, R.id.expandable_more, "field 'expandMoreTxt'", TextView.class);
    target.goBuyBtn = Utils.findRequiredViewAsType(source, R.id.btnGoBuy, "field 'goBuyBtn'", TextView.class);
    target.topBannerTxt = Utils.findRequiredViewAsType(source, R.id.topBanner_txt, "field 'topBannerTxt'", TextView.class);
    target.fenqiView = Utils.findRequiredViewAsType(source, R.id.fenqi_view, "field 'fenqiView'", LinearLayout.class);
    target.carStoreView = Utils.findRequiredViewAsType(source, R.id.car_store_view, "field 'carStoreView'", CarStoreView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // The same view fills moreCarTxt uncast and is also kept in moreCarView for unbinding.
    view = Utils.findRequiredView(source, R.id.moreCar, "field 'moreCarTxt' and method 'gotoMoreCar'");
    target.moreCarTxt = view;
    moreCarView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst does not trigger
    // gotoMoreCar several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMoreCar();
      }
    });
    // A failing lookup stops binding at that point, leaving this and every later field unset.
    target.moreCarList = Utils.findRequiredViewAsType(source, R.id.more_car_list, "field 'moreCarList'", RecyclerView.class);
    target.moreCarNetworkTip = Utils.findRequiredViewAsType(source, R.id.view_net_tip_more_car, "field 'moreCarNetworkTip'", NetworkTipView.class);
    target.moreCarBrandImage = Utils.findRequiredViewAsType(source, R.id.more_car_brand_icon, "field 'moreCarBrandImage'", ImageView.class);
    target.moreCarBrandTxt = Utils.findRequiredViewAsType(source, R.id.more_car__brand_name, "field 'moreCarBrandTxt'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.carSpreadView = Utils.findRequiredView(source, R.id.cl_car_spread, "field 'carSpreadView'");
    // Looked up once as a plain View, then cast for the field; carSpreadImgView keeps the uncast
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_car_spread, "field 'carSpreadImg' and method 'carSpread'");
    target.carSpreadImg = Utils.castView(view, R.id.iv_car_spread, "field 'carSpreadImg'", ImageView.class);
    carSpreadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carSpread();
      }
    });
    // No field is bound for the share button, only its click, and onBtnClick receives the clicked
    // view so one handler can tell its sources apart.
    view = Utils.findRequiredView(source, R.id.shareIv, "method 'onBtnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Only the click is wired here; collect() takes no argument.
    view = Utils.findRequiredView(source, R.id.llCollect, "method 'collect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
  }

  @Override
  public void unbind() {
    CarDetailActivity target = this.target;
    // Because this.target is nulled right after the check, a second unbind call fails with this
    // exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding references to the old views after
    // unbinding.
    target.scrollViewContainer = null;
    target.networkTipView = null;
    target.carDetailsLayout = null;
    target.titleTxt = null;
    target.backImage = null;
    target.topBanner = null;
    target.goodsName = null;
    target.ivCommits = null;
    target.webView = null;
    target.btnContainer = null;
    target.tabs = null;
    target.pager = null;
    target.tabLayout = null;
    target.mFlowLayout = null;
    target.chosenInfoContainer = null;
    target.carPriceText = null;
    target.storeTitleText = null;
    target.storeView = null;
    target.storeSelectTxt = null;
    target.fenqiNoarmalView = null;
    target.expandMoreTxt = null;
    target.goBuyBtn = null;
    target.topBannerTxt = null;
    target.fenqiView = null;
    target.carStoreView = null;
    target.drawerLayout = null;
    target.moreCarTxt = null;
    target.moreCarList = null;
    target.moreCarNetworkTip = null;
    target.moreCarBrandImage = null;
    target.moreCarBrandTxt = null;
    target.tvCollect = null;
    target.ivCollect = null;
    target.carSpreadView = null;
    target.carSpreadImg = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable; the view references are then dropped too.
    moreCarView.setOnClickListener(null);
    moreCarView = null;
    carSpreadImgView.setOnClickListener(null);
    carSpreadImgView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
