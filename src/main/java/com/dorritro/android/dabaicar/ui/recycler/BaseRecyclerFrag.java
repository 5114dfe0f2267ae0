/*
 * Base fragment for a swipe-to-refresh list with paged loading. Refreshing resets a string cursor
 * (currentQuery) to the default and requests a page. Subclasses report each page through
 * handleLoadResult, which lazily creates and wires the adapter, replaces or appends the data, and
 * stores the next cursor or marks the end. The recycler, refresh layout and network tip view are
 * all optional bindings, so every use is null-checked.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.fragment.BaseFrag;
import com.dorritro.android.dabaicar.util.D;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.SwipeRefreshHelper;
import com.lorrora.android.toolkit.util.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 关于刷新加载更多的基类
 */
public abstract class BaseRecyclerFrag extends BaseFrag implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Nullable
    @BindView(R.id.recy)
    protected RecyclerView mRecyclerView;

    @Nullable
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshHelper mRefreshLayout;

    @Nullable
    @BindView(R.id.network_tip_container)
    public NetworkTipView networkTipView;

    /**
     * Created lazily by ensureAdapter from the subclass's createAdapter.
     */
    protected DorritroBaseQuickAdapter adapter;

    protected View headerView;

    protected int pageSize = 10;

    private String defaultQuery = "";
    /**
     * Set from the empty string when the fragment is built; a later setDefaultQuery takes effect
     * only at the next resetQuery.
     */
    protected String currentQuery = defaultQuery;

    public void setDefaultQuery(String defaultQuery) {
        this.defaultQuery = defaultQuery;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (mRefreshLayout != null) {
            // Subclasses can turn off pull-to-refresh through isRefreshEnabled, while the listener
            // above is still attached.
            mRefreshLayout.setEnabled(isRefreshEnabled());
        }
        if (mRecyclerView != null) {
            setupRecyclerView();
        }
    }

    public void onNetworkRetry() {
        // A network retry just refreshes through createProgressDialog, which subclasses may
        // override.
        createProgressDialog();
    }

    protected void createProgressDialog() {
        refreshData();
    }

    protected void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void setRefreshing(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(enable);
        }
        // The tip view's loading state is shown only when refreshing turns on; turning it off
        // leaves the tip view alone.
        if (networkTipView != null && enable) {
            networkTipView.showLoading();
        }
    }

    public void onSerializableReceived(Serializable obj) {
    }

    public void onListReceived(List<?> list) {
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void refreshData() {
        // The cursor is reset before the request, so the resulting handleLoadResult sees the
        // default query and replaces the list instead of appending.
        resetQuery();
        onLoadMoreRequested();
    }

    private void resetQuery() {
        currentQuery = defaultQuery;
    }

    /**
     * If currentQuery is the default (null, empty or equal to defaultQuery), the list is replaced.
     * Otherwise a non-empty list is appended. With hasMore, nextQuery becomes the cursor for the
     * next page. Without it, the cursor returns to the default and the footer shows the end state.
     */
    protected void handleLoadResult(List list, String currentQuery, String nextQuery, boolean hasMore) {
        // A result may arrive before any adapter exists, so this creates one with load-more wired
        // and attaches it.
        ensureAdapter(true);

        // createAdapter may return null, in which case the result is only logged and dropped.
        if (adapter == null) {
            D.log("BaseRecyclerFrag: adapter is null");
            return;
        }

        // Ends the footer's loading state before the data changes.
        adapter.loadMoreComplete();

        // The parameter, not the field, is tested, meaning the cursor the page was requested with.
        // With defaultQuery "" a page for "" replaces the list, while a page for "p2" is appended.
        if (isDefaultQuery(currentQuery)) {
            onBeforeNewData();
            adapter.setNewData(list);
        } else {
            if (!ListUtils.isEmpty(list)) {
                adapter.addData(list);
            }
        }
        if (hasMore) {
            // The field now holds the cursor that the next onLoadMoreRequested will use.
            this.currentQuery = nextQuery;
            adapter.setEnableLoadMore(true);
        } else {
            resetQuery();
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Adapter setup. Call this after adapter is instantiated.
     */
    protected void setupAdapter(boolean isLoadMore) {
        // Precondition: mRecyclerView must be bound before the first ensureAdapter call, since
        // ensureAdapter calls this only when it creates the adapter and never runs it again.
        if (adapter == null || mRecyclerView == null) {
            return;
        }

        if (isLoadMore) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }

        if (networkTipView != null) {
            // A view can have only one parent, so the tip view is detached from the layout before
            // the adapter takes it as its empty view.
            if (networkTipView.getParent() != null) {
                ((ViewGroup) networkTipView.getParent()).removeView(networkTipView);
            }
            adapter.setEmptyView(networkTipView);
        }

        // Runs after the listener and the empty view are set but before the header is added.
        onAdapterReady();

        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
    }

    protected void onBeforeNewData(){

    }

    protected void onAdapterReady() {
    }

    protected abstract void setupRecyclerView();

    protected abstract DorritroBaseQuickAdapter createAdapter();

    protected void attachAdapter() {
        // Attaches only when the recycler has no adapter yet, so repeated calls do nothing and an
        // adapter set elsewhere is kept.
        if (mRecyclerView != null && mRecyclerView.getAdapter() == null && adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected void ensureAdapter(boolean isLoadMore) {
        if (adapter == null) {
            adapter = createAdapter();
            setupAdapter(isLoadMore);
        }
        attachAdapter();
    }

    protected boolean isDefaultQuery(String query) {
        // Null and "" always count as default. With defaultQuery "p1", both "" and "p1" are
        // default but "p2" is not.
        return TextUtils.isEmpty(query) || TextUtils.equals(defaultQuery, query);
    }

}
