/*
 * Binds the car-selection fragment's layout views onto the fragment's fields and connects seven
 * clickable views to fragment methods, using Butter Knife's lookup helpers. The constructor runs
 * once per inflated view tree. It looks up each required id in source and throws at once if a view
 * is absent or of the wrong type. Each clickable view is also kept in a private field of this
 * binding, so unbind can still detach its listener after the fragment's own references are
 * cleared. unbind may succeed only once; afterwards the fragment holds no references into the
 * layout.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.FlowRadioGroup;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.TopSearchLocView;

/**
 * Holds the fragment as target until unbind; the anonymous listeners below capture the same final
 * parameter, which is why unbind removes them as well as nulling fields.
 */
public class TabSelectCarFragment_ViewBinding implements Unbinder {
    private TabSelectCarFragment target;

    /**
     * Clickable views retained only so unbind can call setOnClickListener(null) on each; there is
     * one field per listener installed in the constructor.
     */
    private View viewMask;
    private View viewSort;
    private View viewBrand;
    private View viewFilter;
    private View viewConfirmWish;
    private View viewFilterContainerMask;
    private View viewResetConditions;

    /**
     * Must run on the UI thread with source as the root of the inflated layout; any missing id
     * throws from the Utils lookups, and the third argument names the field in that error.
     */
    @UiThread
    public TabSelectCarFragment_ViewBinding(final TabSelectCarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the id and checks the view's class, throwing rather
        // than ever returning null.
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvRightCancel = Utils.findRequiredViewAsType(source, R.id.tv_right_cancel, "field 'tvRightCancel'", TextView.class);
        // sortView is needed both as a field and as a click source, so it is fetched as a plain
        // View and copied into viewSort before the listener is set.
        target.sortView = Utils.findRequiredView(source, R.id.ll_sort, "field 'sortView' and method 'showSortPw'");
        viewSort = target.sortView;
        // DebouncingOnClickListener forwards to doClick but drops extra taps arriving in quick
        // succession, so a double tap does not open the sort popup twice.
        target.sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.showSortPw();
            }
        });
        target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
        target.brandView = Utils.findRequiredView(source, R.id.ll_brand, "field 'brandView' and method 'showBrandPw'");
        viewBrand = target.brandView;
        target.brandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.showBrandPw();
            }
        });
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
        target.filterView = Utils.findRequiredView(source, R.id.ll_filter, "field 'filterView' and method 'goFilter'");
        viewFilter = target.filterView;
        target.filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.goFilter();
            }
        });
        target.carList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'carList'", RecyclerView.class);
        target.maskView = Utils.findRequiredView(source, R.id.view_mask, "field 'maskView' and method 'preventBottomClick'");
        viewMask = target.maskView;
        target.maskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.preventBottomClick();
            }
        });
        // filterContainer and emptyLayout are bound as plain Views, so no type check is made for
        // them.
        target.filterContainer = Utils.findRequiredView(source, R.id.ll_filter_container, "field 'filterContainer'");
        target.emptyLayout = Utils.findRequiredView(source, R.id.rl_empty_layout, "field 'emptyLayout'");
        target.etWishContent = Utils.findRequiredViewAsType(source, R.id.et_wish_content, "field 'etWishContent'", EditText.class);
        // The confirm button is looked up as a View first so the same instance can carry the
        // listener, then cast to TextView for the field; castView throws if the layout declares
        // another type.
        viewConfirmWish = Utils.findRequiredView(source, R.id.btn_confirm_wish, "field 'btnConfirm' and method 'confirmWish'");
        target.btnConfirm = Utils.castView(viewConfirmWish, R.id.btn_confirm_wish, "field 'btnConfirm'", TextView.class);
        viewConfirmWish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.confirmWish();
            }
        });
        target.networkTipView = Utils.findRequiredViewAsType(source, R.id.network_tip, "field 'networkTipView'", NetworkTipView.class);
        target.ivBrandIcon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'ivBrandIcon'", ImageView.class);
        target.ivSortIcon = Utils.findRequiredViewAsType(source, R.id.iv_sort_icon, "field 'ivSortIcon'", ImageView.class);
        target.topSearchLocView = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'topSearchLocView'", TopSearchLocView.class);
        // This mask and maskView both route taps to preventBottomClick, so the two masks react the
        // same way.
        target.filterContainerMask = Utils.findRequiredView(source, R.id.filter_container_mask, "field 'filterContainerMask' and method 'preventBottomClick'");
        viewFilterContainerMask = target.filterContainerMask;
        target.filterContainerMask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View getView) {
                target.preventBottomClick();
            }
        });

        target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.frg_selected_conditions, "field 'flowRadioGroup'", FlowRadioGroup.class);
        // radioContainer is also a plain View with no type check.
        target.radioContainer = Utils.findRequiredView(source, R.id.filter_show_containers, "field 'radioContainer'");
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);

        // The more-car views are bound like the others but get no listeners, so unbind only nulls
        // them.
        target.moreCarList = Utils.findRequiredViewAsType(source, R.id.more_car_list, "field 'moreCarList'", RecyclerView.class);
        target.moreCarNetworkTip = Utils.findRequiredViewAsType(source, R.id.view_net_tip_more_car, "field 'moreCarNetworkTip'", NetworkTipView.class);
        target.moreCarBrandImage = Utils.findRequiredViewAsType(source, R.id.more_car_brand_icon, "field 'moreCarBrandImage'", ImageView.class);
        target.moreCarBrandTxt = Utils.findRequiredViewAsType(source, R.id.more_car__brand_name, "field 'moreCarBrandTxt'", TextView.class);


        // tv_clear has no field on the fragment; it is bound only for its click, and
        // viewResetConditions is the sole reference used later to detach that listener.
        viewResetConditions= Utils.findRequiredView(source, R.id.tv_clear, "method 'resetAllConditions'");
        viewResetConditions.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.resetAllConditions();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSelectCarFragment target = this.target;
        // A second unbind throws here because target was cleared by the first; the check comes
        // before anything is nulled, so that call changes no state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the fragment outlive its layout without keeping the view
        // tree reachable.
        target.tvCityName = null;
        target.tvRightCancel = null;
        target.sortView = null;
        target.tvSortName = null;
        target.brandView = null;
        target.tvBrandName = null;
        target.tvFilterName = null;
        target.filterView = null;
        target.carList = null;
        target.maskView = null;
        target.filterContainer = null;
        target.emptyLayout = null;
        target.etWishContent = null;

        target.btnConfirm = null;
        target.networkTipView = null;
        target.ivBrandIcon = null;
        target.ivSortIcon = null;
        target.topSearchLocView = null;
        target.filterContainerMask = null;
        target.flowRadioGroup = null;
        target.radioContainer=null;
        target.drawerLayout=null;

        target.moreCarList = null;
        target.moreCarNetworkTip=null;
        target.moreCarBrandImage=null;
        target.moreCarBrandTxt=null;


        // Removing each listener breaks the link from the views to the anonymous listeners, which
        // reach the fragment through the captured target.
        viewSort.setOnClickListener(null);
        viewSort = null;

        viewBrand.setOnClickListener(null);
        viewBrand = null;

        viewFilter.setOnClickListener(null);
        viewFilter = null;

        viewMask.setOnClickListener(null);
        viewMask = null;

        viewConfirmWish.setOnClickListener(null);
        viewConfirmWish = null;

        viewFilterContainerMask.setOnClickListener(null);
        viewFilterContainerMask = null;

        viewResetConditions.setOnClickListener(null);
        viewResetConditions = null;
    }
}
