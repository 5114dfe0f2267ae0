/*
 * Base activity for refreshable lists that share one layout containing a refresh layout and a
 * RecyclerView. initViews registers this class as the refresh listener and installs a layout
 * manager. A subclass supplies the adapter through createAdapter and calls ensureAdapter: the
 * adapter is created and configured only once, with load-more, an empty view and a header, and
 * then attached to the RecyclerView. pageToken tracks paging. reloadFirstPage resets it and goes
 * through onLoadMoreRequested, the same entry the adapter's load-more uses. Pull-to-refresh
 * refetches only when the list has no data.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BasePresenter;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.view.SwipeRefreshHelper;

/**
 * 列表activity的父类
 *
 * 添加下拉刷新,添加加载更多监听【分页判断需要具体实现】
 */
public abstract class BaseRecyActivity<M extends BasePresenter> extends BaseActivity<M>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Stays null until the first call to ensureAdapter.
     */
    protected DorritroBaseQuickAdapter adapter;

    /**
     * Defaults to 10 and is not read in this class.
     */
    protected int pageSize = 10;
    private String emptyValue = "";
    /**
     * Starts at emptyValue, the first-page marker that reloadFirstPage restores.
     */
    protected String pageToken = emptyValue;
    @BindView(R.id.refresh_layout)
    SwipeRefreshHelper mRefreshLayout;
    @BindView(R.id.recy)
    protected RecyclerView mRecyclerView;
    protected View headerView;


    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_recycler_view;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The binding looks these views up as optional, so a subclass layout without these ids
        // leaves them null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mRecyclerView != null) {
            initLayoutManager();
        }
    }

    /**
     * Subclasses may override this to install a different layout manager.
     */
    protected void initLayoutManager() {
        // recyclerView 布局
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }


    /**
     * 下拉刷新重载
     */
    @Override
    public void onRefresh() {
        // Only an absent or empty list is refetched. With items already shown, for example 20
        // rows, a pull just stops the spinner and keeps the current data.
        if (adapter == null || adapter.isDataEmpty()){
            reloadFirstPage();
        } else {
            stopRefreshing();
        }
    }

    @Override
    public void reloadFirstPage() {
        // Resetting the token first makes the following load request fetch the first page rather
        // than the next one.
        pageToken = emptyValue;
        onLoadMoreRequested();
    }

    /**
     * 结束刷新逻辑
     */
    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * 配置Adapter：加载更多监听、空视图与头部视图
     */
    protected void configureAdapter(boolean enableLoadMore) {
        // Does nothing unless both the adapter and the RecyclerView exist.
        if (adapter == null || mRecyclerView == null) return;

        // 是否允许加载更多
        if (enableLoadMore){
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }

        if (isNetworkTipEnabled()) {
            // networkTipView comes from BaseActivity. It is detached from any current parent
            // first, because Android rejects adding a view that already has a parent.
            if (networkTipView != null) {
                if (networkTipView.getParent() != null) {
                    ((ViewGroup) networkTipView.getParent()).removeView(networkTipView);
                }
                adapter.setEmptyView(networkTipView);
            }
        }
        // The hook runs after the empty view is set but before the header view is added.
        onAdapterReady();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
    }


    protected boolean isNetworkTipEnabled() {
        return true;
    }

    /**
     * Leaves an adapter already attached to the RecyclerView in place, so repeated calls never
     * replace it.
     */
    protected void bindAdapter() {
        // 适配
        if (mRecyclerView == null ||
                mRecyclerView.getAdapter() != null ||
                adapter == null) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * enableLoadMore takes effect only on the call that creates the adapter, because later calls
     * skip configureAdapter. Binding is attempted on each call but does nothing once an adapter is
     * attached.
     */
    protected void ensureAdapter(boolean enableLoadMore) {
        if (adapter == null){
            adapter = createAdapter();
            configureAdapter(enableLoadMore);
        }
        bindAdapter();
    }

    protected void onAdapterReady() {
    }

    /**
     * Called by ensureAdapter only while adapter is null.
     */
    protected abstract DorritroBaseQuickAdapter createAdapter();
}
