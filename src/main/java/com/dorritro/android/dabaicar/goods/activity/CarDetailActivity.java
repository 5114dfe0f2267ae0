/*
 * Shows one car SKU's detail page and routes the user's choices back into reloading it. initData
 * reads the sku id from the launching intent and asks CarDetailPresenter for details. The
 * presenter hands the model to bindCarDetail, which fills the banner, tags, price, plan list,
 * attribute selectors, description tabs, buy button and collect state. Picking an attribute, a
 * store, a car in the side drawer, a retry, or a login, register or reserve event all call
 * loadCarDetail again with the current selectedStore, so the page is rebuilt from a fresh model
 * each time. carDetail, selectedStore, selectedCalculate and confirmDialog are shared by the click
 * handlers, which expect bindCarDetail to have run first.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.ShareInfoEntity;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.goods.adapter.CarDetailGridAdapter;
import com.dorritro.android.dabaicar.goods.adapter.GoodsDetailBannerAdapter;
import com.dorritro.android.dabaicar.goods.dialog.GoodsDetailTipDialog;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.goods.model.TipsBean;
import com.dorritro.android.dabaicar.goods.presenter.CarDetailPresenter;
import com.dorritro.android.dabaicar.goods.view.CarDetailConfirmItem;
import com.dorritro.android.dabaicar.goods.view.CarDetailFenqiItem;
import com.dorritro.android.dabaicar.goods.view.GoodsFloatTitleView;
import com.dorritro.android.dabaicar.goods.view.GoodsFlowLayout;
import com.dorritro.android.dabaicar.goods.view.OnTagSelectListener;
import com.dorritro.android.dabaicar.helper.ShareHelper;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectStoreActivity;
import com.dorritro.android.dabaicar.ui.adapter.MoreCarListAdapter;
import com.dorritro.android.dabaicar.ui.dialog.CarChosePriceDialog;
import com.dorritro.android.dabaicar.ui.dialog.CarDetailConfirmDialog;
import com.dorritro.android.dabaicar.ui.fragment.TabEmptyFragment;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.ui.widgets.PagerSlidingTabStrip;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.FlowLayout;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.TagAdapter;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.TagFlowLayout;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.CarStoreView;
import com.dorritro.android.dabaicar.view.LfqScrollview;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.view.CarDetailWebView;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.android.toolkit.util.UriUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the views wired in initViews, as the tag listener for every
 * attribute grid built in setupProductAttributes, and as the retry callback of the main network
 * tip view.
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener, OnTagSelectListener, NetworkTipView.ClickTry {
    /**
     * One static join-point descriptor per trace method below; the static block builds them once
     * and every trace call passes its descriptor to Factory.makeJP.
     */
    private static JoinPoint.StaticPart traceClickGoSharePart;
    private static JoinPoint.StaticPart tracePricePlanMorePart;
    private static JoinPoint.StaticPart tracePricePlanSelectedPart;
    private static JoinPoint.StaticPart tracePopSelectAreaPart;
    private static JoinPoint.StaticPart traceSelectAreaPart;
    private static JoinPoint.StaticPart tracePageBrowsePart;
    private static JoinPoint.StaticPart traceClickGoBuyBtnPart;
    private static JoinPoint.StaticPart traceClickSelectShopPart;
    private static JoinPoint.StaticPart traceUserSelectStorePart;

    static {
        // Each makeSJP records a method-execution join point with the method's modifiers, name,
        // declaring class, colon-separated parameter types and names, and return type; "1" marks
        // the public tracePricePlanSelected and "2" the private ones, so a changed trace signature
        // must be changed here too.
        Factory factory = new Factory("CarDetailActivity.java", CarDetailActivity.class);
        traceClickGoSharePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceClickGoShare", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "", "", "", "void"), 1114);
        tracePricePlanMorePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "tracePricePlanMore", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "", "", "", "void"), 1118);
        tracePricePlanSelectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "tracePricePlanSelected", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "com.dorritro.android.dabaicar.goods.model.CarDetailModel$CalculateBean", "calculateBean", "", "void"), 1122);
        tracePopSelectAreaPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "tracePopSelectArea", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "java.lang.Object:java.lang.CharSequence", "attrValuesBean:title", "", "void"), 1126);
        traceSelectAreaPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceSelectArea", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "java.lang.Object:java.lang.CharSequence", "attrValuesBean:title", "", "void"), 1130);
        tracePageBrowsePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "tracePageBrowse", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "java.lang.String:com.dorritro.android.dabaicar.goods.model.CarDetailModel", "skuId:carDetailModel", "", "void"), 1134);
        traceClickGoBuyBtnPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceClickGoBuyBtn", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "java.lang.String:com.dorritro.android.dabaicar.api.model.NearesrStoreEntity$StoreBean", "btnTitle:storeBean", "", "void"), 1138);
        traceClickSelectShopPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceClickSelectShop", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "", "", "", "void"), 1142);
        traceUserSelectStorePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceUserSelectStore", "com.dorritro.android.dabaicar.goods.activity.CarDetailActivity", "com.dorritro.android.dabaicar.api.model.NearesrStoreEntity$StoreBean", "storeBean", "", "void"), 1146);
    }

    /**
     * A null or empty skuId starts nothing and only shows a toast; otherwise the id travels under
     * the "sku_id" extra, which initData reads back.
     */
    public static void start(Context context, String skuId) {
        if (!TextUtils.isEmpty(skuId)) {
            Intent intent = new Intent(context, CarDetailActivity.class);
            intent.putExtra("sku_id", skuId);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "skuId不能为空");
        }
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can supply its own presenter
        // without overriding this method.
        return newPresenter();
    }

    protected boolean isTransparentTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @BindView(R.id.goods_details_layout)
    public RelativeLayout carDetailsLayout;

    @BindView(R.id.toolbar_title)
    public TextView titleTxt;

    @BindView(R.id.toolbar_back)
    public ImageView backImage;

    @BindView(R.id.topBanner)
    ViewPager topBanner;

    @BindView(R.id.topBanner_txt)
    TextView topBannerTxt;

    @BindView(R.id.goodsName)
    TextView goodsName;

    @BindView(R.id.goods_detail_pager)
    ViewPager pager;

    @BindView(R.id.car_price)
    TextView carPriceText;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @BindView(R.id.store_select)
    TextView storeSelectTxt;

    @BindView(R.id.ivCommits)
    ImageView ivCommits;

    @BindView(R.id.store_view)
    View storeView;

    @BindView(R.id.moreCar)
    View moreCarTxt;

    @BindView(R.id.store_title)
    TextView storeTitleText;

    @BindView(R.id.labelFlt)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.more_car_list)
    RecyclerView moreCarList;

    @BindView(R.id.more_car_brand_icon)
    ImageView moreCarBrandImage;

    @BindView(R.id.more_car__brand_name)
    TextView moreCarBrandTxt;

    @BindView(R.id.car_store_view)
    CarStoreView carStoreView;

    @BindView(R.id.view_net_tip_more_car)
    NetworkTipView moreCarNetworkTip;

    @BindView(R.id.expandable_more)
    TextView expandMoreTxt;

    /**
     * Not bound from the layout: setupFenqiView creates a new one on each bind that takes its
     * non-"3" branch, so it stays null until then.
     */
    ExpandableLinearLayout expandableLayout;

    @BindView(R.id.fenqi_view)
    LinearLayout fenqiView;

    /**
     * Holds either the first three plan rows or, after showCalculateItem, the single selected plan
     * row.
     */
    @BindView(R.id.fenqi_normal_view)
    LinearLayout fenqiNoarmalView;

    @BindView(R.id.webView)
    CarDetailWebView webView;

    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;

    @BindView(R.id.btnContainer)
    ConstraintLayout btnContainer;

    @BindView(R.id.btnGoBuy)
    TextView goBuyBtn;

    @BindView(R.id.tvCollect)
    TextView tvCollect;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    @BindView(R.id.chosenInfoContainer)
    LinearLayout chosenInfoContainer;

    @BindView(R.id.scrollViewContainer)
    public LfqScrollview scrollViewContainer;

    @BindView(R.id.view_net_tip)
    public NetworkTipView networkTipView;

    @BindView(R.id.iv_car_spread)
    ImageView carSpreadImg;

    @BindView(R.id.cl_car_spread)
    View carSpreadView;

    protected CarDetailPresenter newPresenter() {
        return new CarDetailPresenter(this);
    }

    @OnClick({R.id.shareIv})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.shareIv:
                if (shareInfo != null) {
                    traceClickGoShare();
                    ShareHelper.shareContent(this, shareInfo.getIcon_url(), shareInfo.getUrl(), shareInfo.getTitle());
                }
                break;
        }
    }

    /**
     * Read once from the intent in initData; reloads with another target leave it unchanged, and
     * it is reused for retries, event reloads and collecting.
     */
    public String skuId;
    public boolean dataLoaded = false;
    /**
     * Mirrors the model's collected flag; collect sends its negation so each tap asks for the
     * opposite state.
     */
    private boolean collected;
    /**
     * Replaced by a new dialog on each showConfirmDialog call; refreshConfirmData and the loading
     * helpers act on it only while it is showing.
     */
    private CarDetailConfirmDialog confirmDialog;
    /**
     * The latest model; each bindCarDetail replaces it and setStore writes the chosen store into
     * it.
     */
    public CarDetailModel carDetail;
    /**
     * Survives reloads: it is passed to every loadCarDetail and reapplied to each new model in
     * bindCarDetail.
     */
    public NearesrStoreEntity.StoreBean selectedStore;
    private List<String> sliderImages;
    private GoodsDetailBannerAdapter bannerAdapter;
    private List<CarDetailModel.DescUrlListBean> descUrlList;
    private List<CarDetailModel.ProductAttributeBean> productAttributes;
    /**
     * Set by showCalculateItem and cleared when a model has no plans; jumpToBuyTarget adds its id
     * as calculate_id.
     */
    private CarDetailModel.CalculateBean selectedCalculate;
    private MoreCarListAdapter moreCarAdapter;
    private ShareInfoEntity shareInfo;
    /**
     * Keeps the last URL even after a model turns the spread view off; only the hidden image could
     * open it.
     */
    private String carSpreadJumpUrl;

    @Override
    protected void initViews() {
        // The content stays hidden until bindCarDetail makes it visible, so no empty page shows
        // while loading.
        scrollViewContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carSpreadView.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The int product is divided before the density term is subtracted; for a 1080 px wide
        // screen at density 3, 1080 * 317 / 375 = 912 and 912 - 240 = 672 px.
        layoutParams.topMargin = (int) (metrics.widthPixels * 317 / 375 - 80 * metrics.density);
        carSpreadView.setLayoutParams(layoutParams);

        expandMoreTxt.setOnClickListener(this);
        storeView.setOnClickListener(this);
        ivCommits.setOnClickListener(this);
        backImage.setOnClickListener(this);
        networkTipView.setClickTry(this);
        goBuyBtn.setOnClickListener(this);
        // Paired with unregister in onDestroy; while registered, onEventBusCallback receives
        // events on the main thread.
        EventMsgHelper.register(this);
        // Gives the description web view a minimum height of the screen height less the header,
        // from calculatePlaceholderHeight.
        webView.setPlaceHolderViewMinimumHeight(calculatePlaceholderHeight());
        moreCarNetworkTip.setClickTry(new NetworkTipView.ClickTry() {
            @Override
            public void onClickTry() {
                // A retry inside the drawer only reruns the more-car request, not the whole detail
                // load.
                requestMoreCars();
            }
        });
    }

    @Override
    protected void initData() {
        titleTxt.setText("商品详情");
        skuId = getIntent().getStringExtra("sku_id");
        ((CarDetailPresenter) presenter).loadCarDetail(skuId, null);
        // Locked closed so the drawer cannot be swiped open; openMoreCarDrawer opens it, the
        // listener then unlocks it so it can be swiped shut, and closing locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        moreCarList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallback(EventMsg msg) {
        // Register, login and reserve success all reload the same sku with the current store, so
        // the button, collect state and prices follow the new account state.
        if (msg.getType() == EventMsgType.REGISTER_SUCCESS) {
            ((CarDetailPresenter) presenter).loadCarDetail(skuId, selectedStore);
        } else if (msg.getType() == EventMsgType.LOGIN_SUCCESS) {
            ((CarDetailPresenter) presenter).loadCarDetail(skuId, selectedStore);
        } else if (msg.getType() == EventMsgType.RESERVE_SUCCESS) {
            ((CarDetailPresenter) presenter).loadCarDetail(skuId, selectedStore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventMsgHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_view:
                traceClickSelectShop();
                // A disable_select_store of "1" blocks changing store with a toast; otherwise the
                // store picker opens with the current store and whether the audit status is "3".
                if (carDetail != null && TextUtils.equals(carDetail.getDisable_select_store(), "1")) {
                    ToastUtils.showToast(this, "如果您想更换门店购车，请联系店员");
                    return ;
                }
                SelectStoreActivity.Companion.start(this, selectedStore,
                        TextUtils.equals("3", carDetail.getAudit_status()));
                break;
            case R.id.toolbar_back:
                this.finish();
                break;
            case R.id.expandable_more:
                // Traced only when opening, then toggled either way; the expand label and arrow
                // change in the layout's listener.
                if (!expandableLayout.isExpanded()) {
                    tracePricePlanMore();
                }
                expandableLayout.toggle();
                break;
            case R.id.ivCommits:
                // Any failure while building the trust detail dialog, such as a missing model, is
                // caught and printed so the tap does nothing.
                try {
                    GoodsDetailTipDialog tipDialog = new GoodsDetailTipDialog(this);
                    tipDialog.loadImage(carDetail.getTrust_img_detail());
                    DialogUtils.showDialog(this, tipDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnGoBuy:
                // The tap is traced before any check. If the button's jump_url is the appointment
                // scheme, a logged-in user must have a store with an id; when showReserveAlert
                // returns false, reserve runs at once, otherwise only from the alert's onConfirm.
                // A logged-out user goes to jumpToBuyTarget. Either way break ends the case. An
                // exception here, such as a missing btn_info, is printed and falls through to the
                // general path.
                traceClickGoBuyBtn(goBuyBtn.getText().toString(), selectedStore);
                try {
                    if (TextUtils.equals(carDetail.getBtn_info().getJump_url(), "dabaicar://go_appointment")) {
                        if (UserHelper.getInstance().isLoggedIn()) {
                            if (selectedStore == null || TextUtils.isEmpty(selectedStore.getId())) {
                                ToastUtils.showToast(this, "请选择门店");
                                break;
                            }
                            if (!((CarDetailPresenter) presenter).showReserveAlert(new CarDetailPresenter.OnAction() {
                                @Override
                                public void onConfirm() {
                                    ((CarDetailPresenter) presenter).reserve();
                                }
                            })) {
                                ((CarDetailPresenter) presenter).reserve();
                            }

                        } else {
                            jumpToBuyTarget();
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Past the appointment case, a logged-out user is sent to the login scheme and
                // nothing else happens.
                if (!UserHelper.getInstance().isLoggedIn()) {
                    UrlJumpSchemer.openUrl(this, "dabaicar://login");
                    break;
                }

                // For audit status "3" a store with an id is required and a store whose status is
                // "1" is refused, both with a toast, before the confirm dialog opens; any other
                // status jumps straight to the buy target.
                if (TextUtils.equals(carDetail.getAudit_status(), "3")) {
                    if (selectedStore == null || TextUtils.isEmpty(selectedStore.getId())) {
                        ToastUtils.showToast(this, "请选择门店");
                        break;
                    }
                    if (TextUtils.equals(selectedStore.getStatus(), "1")) {
                        ToastUtils.showToast(this, "请选择已开业门店");
                        break;
                    }
                    showConfirmDialog();
                } else {
                    jumpToBuyTarget();
                }
                break;
        }
    }

    /**
     * Builds the target from the button's jump_url by appending sku_id, then calculate_id and
     * store_id when a plan and store are selected; an empty jump_url leaves the target empty.
     * Action type "1" opens the target, type "2" toasts the action's info and any other type does
     * nothing. As in the buy click, a false result from showReserveAlert runs the action now;
     * otherwise the callback runs it on confirm.
     */
    private void jumpToBuyTarget() {
        String target = "";
        if (!TextUtils.isEmpty(carDetail.getBtn_info().getJump_url())) {
            target = UriUtils.appendQueryParameter(carDetail.getBtn_info().getJump_url(), "sku_id", skuId);
            if (selectedCalculate != null) {
                target = UriUtils.appendQueryParameter(target, "calculate_id", selectedCalculate.getId());
            }
            if (selectedStore != null) {
                target = UriUtils.appendQueryParameter(target, "store_id", selectedStore.getId());
            }
        }
        // A final copy so the anonymous callback can capture the finished URL.
        final String jumpUrl = target;
        if (!((CarDetailPresenter) presenter).showReserveAlert(new CarDetailPresenter.OnAction() {
            @Override
            public void onConfirm() {
                if (carDetail != null && carDetail.getBtn_info() != null
                        && carDetail.getBtn_info().getBtn_action() != null) {
                    if (TextUtils.equals(carDetail.getBtn_info().getBtn_action().getType(), "1")) {
                        UrlJumpSchemer.openUrl(CarDetailActivity.this, jumpUrl);
                    } else if (TextUtils.equals(carDetail.getBtn_info().getBtn_action().getType(), "2")) {
                        ToastUtils.showToast(CarDetailActivity.this, carDetail.getBtn_info().getBtn_action().getInfo());
                    }
                }
            }
        })) {
            if (carDetail != null && carDetail.getBtn_info() != null && carDetail.getBtn_info().getBtn_action() != null) {
                if (TextUtils.equals(carDetail.getBtn_info().getBtn_action().getType(), "1")) {
                    UrlJumpSchemer.openUrl(this, jumpUrl);
                } else if (TextUtils.equals(carDetail.getBtn_info().getBtn_action().getType(), "2")) {
                    ToastUtils.showToast(this, carDetail.getBtn_info().getBtn_action().getInfo());
                }
            }
        }
    }

    @OnClick(R.id.moreCar)
    public void gotoMoreCar() {
        // The drawer opens before the request so the loading and error states appear inside it.
        openMoreCarDrawer();
        requestMoreCars();
    }

    private void requestMoreCars() {
        ((CarDetailPresenter) presenter).loadCommonCarList(carDetail.getSku_info().getSeries_id(), selectedStore);
    }

    /**
     * The adapter and its item listener are made on the first call only; later calls just swap the
     * list, brand logo and series name. Tapping an item child closes the drawer and loads that
     * car's target with the current store; a bad position or cast is caught and printed.
     */
    public void onMoreCarLoaded(final CodeDataMsg<CommonCarListEntity> msg) {
        if (moreCarAdapter == null) {
            moreCarAdapter = new MoreCarListAdapter(this);
            moreCarList.setAdapter(moreCarAdapter);
            moreCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    closeMoreCarDrawer();
                    try {
                        String target = ((CommonCarListEntity.ListBean) moreCarAdapter.getData().get(position)).getTarget();
                        ((CarDetailPresenter) presenter).loadCarDetail(target, selectedStore);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        moreCarAdapter.setNewData(msg.getData().getList());
        ImageLoadHelper.loadImage(this, msg.getData().getLogo_url(), moreCarBrandImage);
        moreCarBrandTxt.setText(msg.getData().getSeries_name());
    }

    public void openMoreCarDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void closeMoreCarDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * These three methods switch the drawer between loading, error and list states; the list is
     * visible only in showMoreCarList.
     */
    public void showMoreCarLoading() {
        moreCarNetworkTip.showLoading();
        moreCarList.setVisibility(View.GONE);
    }

    public void showMoreCarError() {
        moreCarNetworkTip.showError();
        moreCarList.setVisibility(View.GONE);
    }

    public void showMoreCarList() {
        moreCarNetworkTip.hide();
        moreCarList.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog gets the current plan and store before showDetail renders the model. In its
     * callbacks, buying goes to jumpToBuyTarget, picking a store goes through setStore, picking a
     * plan through showCalculateItem, and picking an unselected attribute reloads that value's
     * target with the dialog set to loading until refreshConfirmData hides it.
     */
    private void showConfirmDialog() {
        confirmDialog = new CarDetailConfirmDialog(this, TextUtils.equals(carDetail.getAudit_status(), "3"), this);
        if (selectedCalculate != null) {
            confirmDialog.setSelectedPlan(selectedCalculate);
        }
        if (selectedStore != null) {
            confirmDialog.setSelectedStore(selectedStore);
        }
        confirmDialog.showDetail(carDetail);
        confirmDialog.setOnConfirmButtonClick(new CarDetailConfirmDialog.OnConfirmButtonClick() {
            @Override
            public void onBuy() {
                jumpToBuyTarget();
            }

            @Override
            public void onTagSelected(GoodsFlowLayout view, Object value, int position) {
                try {
                    boolean isSelected = ((CarDetailModel.ProductAttributeBean.AttrValuesBean)value).is_selected();
                    if (!isSelected) {
                        ((CarDetailPresenter) presenter).loadCarDetail(((CarDetailModel.ProductAttributeBean.AttrValuesBean)value).getTarget(), selectedStore);
                        confirmDialog.showLoading();
                    }
                    // The group title is found in the flow layout's parent by the goodsFlowTitle
                    // id; a failed cast or lookup is caught with the rest of the block.
                    TextView title = (TextView) ((View) view.getParent()).findViewById(R.id.goodsFlowTitle);
                    tracePopSelectArea(value, title.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStoreSelected(NearesrStoreEntity.StoreBean item) {
                setStore(item);
                traceUserSelectStore(item);
            }

            @Override
            public void onPlanSelected(CarDetailModel.CalculateBean item) {
                showCalculateItem(item);
                tracePricePlanSelected(item);
            }
        });
        DialogUtils.showDialog(this, confirmDialog);
    }

    public void bindCarDetail(CarDetailModel model) {
        // Page browse is traced only on the first bind, when no model is held yet; later visits
        // are traced in onResume.
        if (carDetail == null && model != null) {
            tracePageBrowse(skuId, model);
        }
        carDetail = model;
        btnContainer.setVisibility(View.VISIBLE);
        scrollViewContainer.setVisibility(View.VISIBLE);
        CarDetailModel.CarSpreadEntity carSpread = model.getCar_live();
        // Visibility is set only when it would change; an open car_live shows the spread view,
        // stores its URL and loads its image.
        if (carSpread != null && carSpread.getIs_open()) {
            if (carSpreadView.getVisibility() != View.VISIBLE) {
                carSpreadView.setVisibility(View.VISIBLE);
            }
            carSpreadJumpUrl = carSpread.getJump_url();
            ImageLoadHelper.loadImage(this, carSpread.getImg_url(), carSpreadImg);
        } else {
            if (carSpreadView.getVisibility() != View.GONE) {
                carSpreadView.setVisibility(View.GONE);
            }
        }

        // With no slider images the banner keeps whatever a previous bind set up.
        if (!ListUtils.isEmpty(model.getSlider_image())) {
            setupBanner(model);
        }
        goodsName.setText(model.getSku_info().getWname());
        List<TipsBean> tagList = new ArrayList<>();
        if (!ListUtils.isEmpty(model.getTags())) {
            for (int i = 0; i < model.getTags().size(); ++i) {
                tagList.add(new TipsBean(model.getTags().get(i)));
            }
        }
        setupTagFlowLayout(tagList);
        // The guide price is shown as the formatted vendor price between a fixed prefix and unit.
        carPriceText.setText("指导价:" + model.getSku_info().getFormated_vendor_price() + "万");
        String trustImgUrl = model.getTrust_img();
        // The trust badge is hidden when its URL is empty, but the image load is still called with
        // that URL.
        ivCommits.setVisibility(TextUtils.isEmpty(trustImgUrl) ? View.GONE : View.VISIBLE);
        ImageLoadHelper.loadImage(this, trustImgUrl, ivCommits);

        setupFenqiView(model);
        setupProductAttributes(model);
        storeTitleText.setText(model.getStore_name());
        // Reapplies the chosen store so the new model carries it and the store view shows it after
        // every reload.
        if (selectedStore != null) {
            setStore(selectedStore);
        }
        descUrlList = model.getDesc_url_list();

        // The web view always loads the first description link; setupDescTabs only adds tabs when
        // there are at least two.
        if (!ListUtils.isEmpty(descUrlList)) {
            setupDescTabs(descUrlList);
            webView.loadUrl(descUrlList.get(0).getLink());
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        if (model.getBtn_info() != null) {
            goBuyBtn.setText(model.getBtn_info().getBtn_text());
            // A disable of 1 makes the button unclickable and grey; any other value restores
            // clicks and the primary color.
            if (model.getBtn_info().getDisable() == 1) {
                goBuyBtn.setClickable(false);
                goBuyBtn.setBackgroundColor(Color.parseColor("#DBDBDB"));
            } else {
                goBuyBtn.setClickable(true);
                goBuyBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        if (TextUtils.equals(carDetail.getIs_show_more_models(), "1")) {
            moreCarTxt.setVisibility(View.VISIBLE);
        } else {
            moreCarTxt.setVisibility(View.GONE);
        }

        collected = model.isCollected();
        setCollectedState(collected);
        // Passing false refreshes the confirm dialog only if it is showing, so an open dialog
        // follows the reload.
        refreshConfirmData(false);
        // Stored last; the share icon does nothing while this is null.
        shareInfo = model.getShare();
    }

    /**
     * A null store or one with a blank name is ignored, yet the store view is still rebound to the
     * previous selection. When the model has no store name, a default title is put in both the
     * view and the model. carDetail must be bound before this is called.
     */
    public void setStore(NearesrStoreEntity.StoreBean store) {
        if (store != null && !TextUtils.isEmpty(store.getName())) {
            this.selectedStore = store;
            if (TextUtils.isEmpty(carDetail.getStore_name())) {
                storeTitleText.setText("购车门店");
                carDetail.setStore_name("购车门店");
            }
            carDetail.setStore(selectedStore);
        }
        carStoreView.bindStore(selectedStore);
    }

    private void refreshConfirmData(boolean init) {
        // && binds before ||, so this runs when the dialog exists and is showing, or when init is
        // true; it pushes the current plan and store, clears loading and re-renders the dialog
        // from carDetail.
        if (confirmDialog != null && confirmDialog.isShowing() || init) {
            if (selectedCalculate != null) {
                confirmDialog.setSelectedPlan(selectedCalculate);
            }
            if (selectedStore != null) {
                confirmDialog.setSelectedStore(selectedStore);
            }
            hideConfirmDialogLoading();
            confirmDialog.showDetail(carDetail);
        }
    }

    /**
     * Both helpers act only on a dialog that is showing, so a dismissed dialog is left alone.
     */
    public void hideConfirmDialogLoading() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.hideLoading();
        }
    }

    public void refreshConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.showLoading();
        }
    }

    @OnClick(R.id.iv_car_spread)
    public void carSpread() {
        // Opens the URL saved by the last bind whose car_live was open.
        UrlJumpSchemer.openUrl(this, carSpreadJumpUrl);
    }

    /**
     * Selecting a plan replaces the plan area with a single row for it. Tapping that row opens the
     * price dialog preset to the current plan id; confirming a non-null plan calls this method
     * again, so the row is rebuilt and selectedCalculate updated. Each open of the dialog is
     * traced as plan-more.
     */
    private void showCalculateItem(CarDetailModel.CalculateBean calculateBean) {
        this.selectedCalculate = calculateBean;

        fenqiNoarmalView.removeAllViews();
        CarDetailConfirmItem item = new CarDetailConfirmItem(this);
        item.bindItem(calculateBean, 0);
        item.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarChosePriceDialog choosePriceDialog = new CarChosePriceDialog(CarDetailActivity.this, carDetail);
                if (selectedCalculate != null) {
                    choosePriceDialog.setSelectedId(selectedCalculate.getId());
                }
                choosePriceDialog.setOnConfirmButtonClick(new CarChosePriceDialog.OnConfirmButtonClick() {
                    @Override
                    public void onConfirm(CarDetailModel.CalculateBean item) {
                        if (item != null) {
                            try {
                                showCalculateItem(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                DialogUtils.showDialog(CarDetailActivity.this, choosePriceDialog);
                tracePricePlanMore();
            }
        });
        fenqiNoarmalView.addView(item.getRootView());
    }

    /**
     * Rewrites only the top margin on the container's existing LinearLayout params.
     */
    private void setChosenInfoTopMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chosenInfoContainer.getLayoutParams();
        params.topMargin = margin;
        chosenInfoContainer.setLayoutParams(params);
    }

    /**
     * With no plans the section is hidden and the selection cleared. Audit status "3" shows only
     * the first plan as the selected row and hides the expand controls.
     */
    private void setupFenqiView(CarDetailModel model) {
        if (model == null || model.getCalculate() == null || model.getCalculate().size() <= 0) {
            fenqiView.setVisibility(View.GONE);
            selectedCalculate = null;
            setChosenInfoTopMargin((int) getResources().getDimension(R.dimen.common_margin));
        } else {
            fenqiView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(model.getAudit_status(), "3")) {
                showCalculateItem(model.getCalculate().get(0));
                expandMoreTxt.setVisibility(View.GONE);
                if (expandableLayout != null) {
                    expandableLayout.setVisibility(View.GONE);
                }
                setChosenInfoTopMargin((int) getResources().getDimension(R.dimen.common_margin));
            } else {
                // Any other status rebuilds the list: the rows are cleared, and a child count of 4
                // means an earlier bind's expandable layout still sits at index 2, so it is
                // removed before a new one is inserted there.
                fenqiNoarmalView.removeAllViews();
                if (fenqiView.getChildCount() == 4) {
                    fenqiView.removeViewAt(2);
                }
                setChosenInfoTopMargin(0);
                expandableLayout = new ExpandableLinearLayout(CarDetailActivity.this);
                expandableLayout.setDuration(350);
                expandableLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                expandableLayout.setLayoutParams(params);
                expandableLayout.setListener(new ExpandableLayoutListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {

                    }

                    @Override
                    public void onPreOpen() {

                    }

                    @Override
                    public void onPreClose() {

                    }

                    @Override
                    public void onOpened() {
                        // Opening and closing swap the expand label and arrow icon to match.
                        expandMoreTxt.setText("收起");
                        expandMoreTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_details_upward, 0);
                    }

                    @Override
                    public void onClosed() {
                        expandMoreTxt.setText("展示更多");
                        expandMoreTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_details_down, 0);
                    }
                });
                fenqiView.addView(expandableLayout, 2);
                // Three plans or fewer all fit in the always-visible rows, so the expand label and
                // layout are hidden. With five plans, plans 0 to 2 go to the visible rows, plans 3
                // and 4 into the expandable layout, and the label starts collapsed.
                if (model.getCalculate().size() <= 3) {
                    expandMoreTxt.setVisibility(View.GONE);
                    expandableLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) chosenInfoContainer.getLayoutParams();
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.common_margin);
                    chosenInfoContainer.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) chosenInfoContainer.getLayoutParams();
                    layoutParams.topMargin = 0;
                    chosenInfoContainer.setLayoutParams(layoutParams);
                    expandMoreTxt.setVisibility(View.VISIBLE);
                    expandMoreTxt.setClickable(true);
                    expandMoreTxt.setText("展示更多");
                    expandMoreTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_details_down, 0);
                }
                // The first three plans are always shown, the rest go into the expandable part
                for (int i = 0; i < model.getCalculate().size(); ++i) {
                    if (i < 3) {
                        CarDetailFenqiItem carDetailFenqiItem = new CarDetailFenqiItem(this);
                        carDetailFenqiItem.bindItem(model.getCalculate().get(i), i);
                        fenqiNoarmalView.addView(carDetailFenqiItem.getRootView());
                    } else {
                        CarDetailFenqiItem carDetailFenqiItem = new CarDetailFenqiItem(this);
                        carDetailFenqiItem.bindItem(model.getCalculate().get(i), i);
                        expandableLayout.addView(carDetailFenqiItem.getRootView());
                    }
                }
            }
        }
    }

    private void setupDescTabs(List<CarDetailModel.DescUrlListBean> descUrlList) {
        // With fewer than two descriptions no tabs are shown. Otherwise the pager gets empty
        // fragments only, so the strip has a titled page per description, and selecting a page
        // reloads the single web view with that description's link.
        if (descUrlList.size() < 2) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), descUrlList);
            // Unit 1 is COMPLEX_UNIT_DIP, so the 10 dp margin becomes 30 px at density 3.
            int pageMargin = (int) TypedValue.applyDimension(1, PAGE_MARGIN, getResources().getDisplayMetrics());
            pager.setPageMargin(pageMargin);
            pager.setAdapter(pagerAdapter);
            tabs.setIndicatorWidth(Utils.dpToPx(15));
            tabs.setViewPager(pager);
            tabs.setTextColorResource(R.color.gray_33);
            tabs.setTypeface(null, 0);
            tabs.setTextSize(Utils.dpToPx(14));
            tabs.setDividerPadding(Utils.dpToPx(15));
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Checks the position against the latest description list before loading its
                    // link.
                    if (webView != null && !ListUtils.isEmpty(CarDetailActivity.this.descUrlList)
                            && position < CarDetailActivity.this.descUrlList.size()) {
                        webView.loadUrl(CarDetailActivity.this.descUrlList.get(position).getLink());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Text color comes from the tag when set. A tag with no type keeps the layout background with
     * a 2 px border in its border color, defaulting to 0xFFFF7B42. Type "1" becomes plain 12 sp
     * text at full width with no background or padding, underlined when it has a link. Other types
     * keep the layout's look.
     */
    private void setupTagFlowLayout(final List<TipsBean> mTagList) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        mFlowLayout.setAdapter(new TagAdapter<TipsBean>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, TipsBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_activities_tip, mFlowLayout, false);
                tv.setText(s.getName());
                // set text_color
                if (!TextUtils.isEmpty(s.getText_color())) {
                    tv.setTextColor(StringToNumHelper.parseColor(s.getText_color()));
                }
                if (TextUtils.isEmpty(s.getType())) {
                    GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                    if (drawable != null) {
                        // set border_color
                        drawable.setStroke(2, StringToNumHelper.parseColor(s.getBorder_color(), 0xFFFF7B42));
                    }
                } else if (TextUtils.equals("1", s.getType())) {
                    tv.setBackgroundResource(0);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    if (!TextUtils.isEmpty(s.getLink())) {
                        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tv.getPaint().setAntiAlias(true);
                    }
                    tv.setPadding(0, 0, 0, 0);
                    // -1 is MATCH_PARENT, so a type "1" tag takes its own line.
                    tv.getLayoutParams().width = -1;

                }
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only tags with a link open it; the click is reported as handled either way.
                if (position < mTagList.size() && !TextUtils.isEmpty(mTagList.get(position).getLink())) {
                    UrlJumpSchemer.openUrl(CarDetailActivity.this, mTagList.get(position).getLink());
                }
                return true;
            }
        });
    }

    /**
     * Page margin between description pages, in dp.
     */
    private static final int PAGE_MARGIN = 10;

    @Override
    public void onClickTry() {
        ((CarDetailPresenter) presenter).loadCarDetail(skuId, selectedStore);
    }

    /**
     * The attribute groups are rebuilt on each bind, one titled grid per attribute with this
     * activity as its tag listener; the first group uses the two-argument title view constructor.
     * product_attribute must not be null.
     */
    private void setupProductAttributes(CarDetailModel model) {
        productAttributes = model.getProduct_attribute();
        if (chosenInfoContainer.getChildCount() != 0) {
            chosenInfoContainer.removeAllViews();
        }
        for (int i = 0; i < productAttributes.size(); i++) {
            CarDetailModel.ProductAttributeBean bean = productAttributes.get(i);
            CarDetailGridAdapter carDetailGridAdapter = new CarDetailGridAdapter(this, bean.getAttr_values());
            GoodsFloatTitleView floatTitleView;
            if (i > 0) {
                floatTitleView = new GoodsFloatTitleView(CarDetailActivity.this);
            } else {
                 floatTitleView = new GoodsFloatTitleView(CarDetailActivity.this, 0);
            }
            floatTitleView.setTitle(bean.getAttribute_name());
            floatTitleView.setAdapter(carDetailGridAdapter);
            carDetailGridAdapter.notifyDataSetChanged();
            floatTitleView.setOnTagSelectListener(this);
            chosenInfoContainer.addView(floatTitleView.getView());
        }
    }

    @Override
    public void onTagSelect(GoodsFlowLayout view, Object attr, int position) {
        try {
            boolean isSelected = ((CarDetailModel.ProductAttributeBean.AttrValuesBean)attr).is_selected();
            if (!isSelected) {
                ((CarDetailPresenter) presenter).loadCarDetail(((CarDetailModel.ProductAttributeBean.AttrValuesBean)attr).getTarget(), selectedStore);
            }
            TextView title = (TextView) ((View) view.getParent()).findViewById(R.id.goodsFlowTitle);
            traceSelectArea(attr, title.getText());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Run when a detail load completes: the page indicator follows the page the banner is on.
     */
    public void bannerAdapter() {
        if (bannerAdapter != null) {
            // The indicator is one-based: the third of five images reads 3/5.
            topBannerTxt.setText((topBanner.getCurrentItem() + 1) + "/" + bannerAdapter.getCount());
        }
    }

    /**
     * The adapter is created on the first bind and reused later with new image URLs; each model
     * sets or clears the corner overlay. The page listener keeps the one-based indicator in step,
     * and the text starts at "1/" plus the image count.
     */
    private void setupBanner(CarDetailModel carDetailModel) {
        this.sliderImages = carDetailModel.getSlider_image();
        if (bannerAdapter == null) {
            bannerAdapter = new GoodsDetailBannerAdapter(this, sliderImages);
            if (!TextUtils.isEmpty(carDetailModel.getCorner_image())) {
                bannerAdapter.setOverlayEnabled(true);
                bannerAdapter.setOverlayUrl(carDetailModel.getCorner_image());
            } else {
                bannerAdapter.setOverlayEnabled(false);
            }
            topBanner.setAdapter(bannerAdapter);
        } else {
            if (!TextUtils.isEmpty(carDetailModel.getCorner_image())) {
                bannerAdapter.setOverlayEnabled(true);
                bannerAdapter.setOverlayUrl(carDetailModel.getCorner_image());
            } else {
                bannerAdapter.setOverlayEnabled(false);
            }
            bannerAdapter.setImageUrls(sliderImages);
            bannerAdapter.notifyDataSetChanged();
        }
        topBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                topBannerTxt.setText(String.valueOf(position + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        topBannerTxt.setText("1/" + bannerAdapter.getCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with request code 10003; a store found under
        // "choosen_item" in the "extra" bundle becomes the selection, the page reloads with it and
        // the choice is traced.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            Bundle bundle = data.getBundleExtra("extra");
            NearesrStoreEntity.StoreBean choosenStore = (NearesrStoreEntity.StoreBean) bundle.getSerializable("choosen_item");
            if (choosenStore != null) {
                selectedStore = choosenStore;
                ((CarDetailPresenter) presenter).loadCarDetail(skuId, selectedStore);
                traceUserSelectStore(choosenStore);
            }
        }
    }

    /**
     * Screen height less a 50 dp strip and two action-bar heights; at 1920 px tall and density 3,
     * with the action bar at 168 px, 1920 - (150 + 168 + 168) = 1434 px.
     */
    private int calculatePlaceholderHeight() {
        int sliverHeight = DensityUtils.dp2px(this, 50);
        int actionbarHeight = (int) getResources().getDimension(R.dimen.actionBarSize);
        int actionbarHeight2 = (int) getResources().getDimension(R.dimen.actionBarSize);
        int headerHeight = sliverHeight + actionbarHeight + actionbarHeight2;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels - headerHeight;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Traces a page browse on each resume after the first bind; the very first view is traced
        // from bindCarDetail, since carDetail is still null here.
        if (carDetail != null) {
            tracePageBrowse(skuId, carDetail);
        }
    }

    // The trace methods below are advised by DabaicarGenTraceAspect.
    private void traceClickGoShare() {
        // Each trace method wraps its descriptor, this activity as both this and target, and its
        // arguments into a join point, and passes it to the matching after-method of the aspect
        // singleton.
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTraceClickGoShare(Factory.makeJP(traceClickGoSharePart, this, this));
    }

    private void tracePricePlanMore() {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTracePricePlanMore(Factory.makeJP(tracePricePlanMorePart, this, this));
    }

    /**
     * The only public trace method; it receives the plan chosen in the confirm dialog.
     */
    public void tracePricePlanSelected(@TraceParamIndex(0) CarDetailModel.CalculateBean calculateBean) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTracePricePlanSelected(Factory.makeJP(tracePricePlanSelectedPart, this, this, calculateBean));
    }

    private void tracePopSelectArea(@TraceParamIndex(0) Object attrValuesBean, @TraceParamIndex(1) CharSequence title) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTracePopSelectArea(Factory.makeJP(tracePopSelectAreaPart, this, this, attrValuesBean, title));
    }

    private void traceSelectArea(@TraceParamIndex(0) Object attrValuesBean, @TraceParamIndex(1) CharSequence title) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTraceSelectArea(Factory.makeJP(traceSelectAreaPart, this, this, attrValuesBean, title));
    }

    private void tracePageBrowse(@TraceParamIndex(0) String skuId, @TraceParamIndex(1) CarDetailModel carDetailModel) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTracePageBrowse(Factory.makeJP(tracePageBrowsePart, this, this, skuId, carDetailModel));
    }

    private void traceClickGoBuyBtn(@TraceParamIndex(0) String btnTitle, @TraceParamIndex(1) NearesrStoreEntity.StoreBean storeBean) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTraceClickGoBuyBtn(Factory.makeJP(traceClickGoBuyBtnPart, this, this, btnTitle, storeBean));
    }

    private void traceClickSelectShop() {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTraceClickSelectShop(Factory.makeJP(traceClickSelectShopPart, this, this));
    }

    private void traceUserSelectStore(@TraceParamIndex(0) NearesrStoreEntity.StoreBean storeBean) {
        DabaicarGenTraceAspect.getInstance().afterCarDetailActivityTraceUserSelectStore(Factory.makeJP(traceUserSelectStorePart, this, this, storeBean));
    }

    /**
     * Gives the tab strip one page per description, titled by its name; every page is an empty
     * fragment, and a null or empty list yields no pages.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<CarDetailModel.DescUrlListBean> descUrls;

        public TabPagerAdapter(FragmentManager fm, List<CarDetailModel.DescUrlListBean> descUrls) {
            super(fm);
            this.descUrls = descUrls;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return descUrls.get(position).getName();
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(descUrls) ? 0 : descUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return new TabEmptyFragment();
        }
    }

    @Override
    public void handleBackPressed() {
        // Back closes the more-car drawer first and leaves the page only when it is shut.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeMoreCarDrawer();
        } else {
            super.handleBackPressed();
        }
    }

    @OnClick(R.id.collect)
    public void collect() {
        // A logged-in user asks for the opposite of the current collect state, with the store id
        // or an empty string; others go to login.
        if (UserHelper.getInstance().isLoggedIn()) {
            ((CarDetailPresenter) presenter).toggleCarCollect(skuId, selectedStore == null ? "" : selectedStore.getId(), !collected);
        } else {
            LoginActivity.start((Context) this);
        }
    }

    /**
     * Keeps the flag so the next collect tap asks for the reverse, and sets the text and icon to
     * match.
     */
    public void setCollectedState(boolean collected) {
        this.collected = collected;
        if (collected) {
            tvCollect.setText("已收藏");
            ivCollect.setImageResource(R.drawable.icon_collected);
        } else {
            tvCollect.setText("收藏");
            ivCollect.setImageResource(R.drawable.icon_collection);
        }
    }
}
