/*
 * Loads the coupon list through CouponPresenter and shows it in a RecyclerView with
 * CouponListAdapter. NetworkTipView covers the loading, empty and error states and offers retry.
 * The presenter is attached to this screen inside createPresenter, before any view exists, and its
 * first load starts only from initData, once views are bound. The loaded flag records whether any
 * list has arrived and decides what onRequestComplete shows.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CouponEntity;
import com.dorritro.android.dabaicar.mvp.BaseMvpView;
import com.dorritro.android.dabaicar.presenter.CouponPresenter;
import com.dorritro.android.dabaicar.ui.adapter.CouponListAdapter;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.io.Serializable;

/**
 * The user's coupons (dabaicar://coupon_list): usable ones, and used or overdue ones with their
 * stamp, as CouponPresenter loads them.
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements BaseMvpView, NetworkTipView.ClickTry {

    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.networkTipView)
    NetworkTipView networkTipView;

    private CouponListAdapter adapter;
    /**
     * Set by the first delivered list and never cleared. Once it is set, onRequestComplete no
     * longer switches the tip to the error state.
     */
    private boolean loaded;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected CouponPresenter createPresenter() {
        CouponPresenter couponPresenter = new CouponPresenter();
        couponPresenter.attachView2(this);
        return couponPresenter;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.mine_coupon_title));
        adapter = new CouponListAdapter(this, CouponListAdapter.ShowType.UN_SELECT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        networkTipView.setClickTry(this);
    }

    @Override
    protected void initData() {
        networkTipView.showLoading();
        presenter.loadCoupons();
    }

    @Override
    public void onClickTry() {
        // Retry repeats the same request without switching the tip back to loading.
        presenter.loadCoupons();
    }

    @Override
    public void onDataLoaded(Serializable data) {
        loaded = true;
        // The cast needs the presenter to deliver a CouponEntity. setNewData replaces the whole
        // list, and an empty list shows the empty tip instead of hiding the tip.
        adapter.setNewData(((CouponEntity) data).getList());
        if (adapter.isDataEmpty()) {
            networkTipView.showEmpty();
        } else {
            networkTipView.hide();
        }
    }

    @Override
    public void onCodeDataLoaded(String requestTag, String url, CodeDataMsg codeDataMsg) {
    }

    @Override
    public void onLoadFailed(String requestTag, Throwable throwable) {
        onRequestError();
    }

    @Override
    public void showLoading(boolean cancelable) {
        // The presenter's loading request maps to the base class's shared progress dialog.
        showLoading();
    }

    @Override
    public void onRequestComplete() {
        hideLoading();
        // An answer with another code (server error) brought no list: offer a retry.
        if (!loaded) {
            networkTipView.showError();
        }
    }

    @Override
    public void onRequestError() {
        networkTipView.showError();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
