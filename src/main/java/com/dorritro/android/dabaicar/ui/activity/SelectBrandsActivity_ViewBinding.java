/*
 * Connects SelectBrandsActivity to its layout: the constructor finds each view by id and stores it
 * in the activity's fields, then hooks the close-drawer and no-limit views to closeDrawer and
 * clearLimit through debouncing click listeners. unbind reverses this by nulling the fields and
 * removing the listeners. The one-argument constructor binds against the window's decor view, so
 * the activity's layout must already be set when it runs.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.WaveSideBar;

public class SelectBrandsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectBrandsActivity boundActivity;
    private View closeDrawerView;
    private View clearLimitView;

    @UiThread
    public SelectBrandsActivity_ViewBinding(SelectBrandsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectBrandsActivity_ViewBinding(SelectBrandsActivity activity, View source) {
        super(activity,source);
        this.boundActivity = activity;
        // Each lookup throws if the view is missing, or, for the typed lookups, if it is of
        // another type. The error message names the field or method that needed the view.
        activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        activity.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
        activity.mQuickRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.qRLayout, "field 'mQuickRecyclerLayout'", QuickRecyclerLayout.class);
        activity.rvBrandSeries = Utils.findRequiredViewAsType(source, R.id.rv_brand_list, "field 'rvBrandSeries'", RecyclerView.class);
        activity.seriesNetworkTipView = Utils.findRequiredViewAsType(source,R.id.view_net_tip_series, "field 'seriesNetworkTipView'", NetworkTipView.class);
        activity.iconBrand = Utils.findRequiredViewAsType(source,R.id.brand_icon,"field 'iconBrand'", ImageView.class);
        activity.tvBrandName = Utils.findRequiredViewAsType(source,R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        activity.seriesContainer = Utils.findRequiredView(source,R.id.ll_brand_series_container, "field 'seriesContainer'");
        this.closeDrawerView = Utils.findRequiredView(source,R.id.rl_close_drawer,"method 'closeDrawer'");
        // The debouncing listener ignores a click that follows too closely after another, so one
        // tap runs closeDrawer once.
        this.closeDrawerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.closeDrawer();
            }
        });
        this.clearLimitView = Utils.findRequiredView(source,R.id.tv_no_limit, "method 'clearLimit'");
        this.clearLimitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clearLimit();
            }
        });
    }

    @Override
    public void unbind() {
        SelectBrandsActivity activity = this.boundActivity;
        // A second unbind fails at once instead of clearing fields that are already null.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
            activity.drawerLayout = null;
            activity.mSideBar = null;
            activity.mQuickRecyclerLayout = null;
            activity.rvBrandSeries = null;
            activity.seriesNetworkTipView = null;
            activity.iconBrand = null;
            activity.tvBrandName = null;
            activity.seriesContainer = null;
            // Listeners are removed so these views no longer reference the activity.
            this.closeDrawerView.setOnClickListener(null);
            this.closeDrawerView = null;
            this.clearLimitView.setOnClickListener(null);
            this.clearLimitView = null;
            super.unbind();
        }
    }
}
