/*
 * A RelativeLayout that inflates a refresh layout, a RecyclerView and a network tip view, any of
 * which the layout may omit, and feeds pages of data to a DorritroBaseQuickAdapter. The caller
 * sets an adapter, sets a load-more listener, then calls setAdapterLoadMoreAndEmpty to register
 * paging, the empty view and the header. A pull to refresh calls the same listener that paging
 * uses. handleData then replaces or appends the rows and decides whether more pages may load.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.util.D;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

/**
 * 分页加载时候用的
 */

public class LfqPageRecyclerLayout extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.refresh_layout)
    SwipeRefreshHelper mRefreshLayout;

    @Nullable
    @BindView(R.id.loading_view)
    NetworkTipView networkTipView;

    private View mHeaderView;
    private DorritroBaseQuickAdapter mAdapter;

    /**
     * Read from styleable index 0 only by the attribute constructor; the one-argument constructor
     * leaves refresh on.
     */
    private boolean mEnableRefresh = true;

    public LfqPageRecyclerLayout(Context context) {
        super(context);
        initView();
    }

    public LfqPageRecyclerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        initView();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LfqPageRecyclerLayout);
        mEnableRefresh = typedArray.getBoolean(0, mEnableRefresh);
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_refresh_recycler_view, this);
        // Binding follows inflation, and each field stays null if the inflated layout lacks its
        // id.
        ButterKnife.bind(this);

        D.log("mRecyclerView:" + mRecyclerView);

        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
            // The attribute is applied here, after the refresh layout exists.
            mRefreshLayout.setEnabled(mEnableRefresh);
        }

        if (mRecyclerView != null) {
            initRecyclerView();
        }
    }

    private void initRecyclerView() {

    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
        // Loading is shown only when refreshing starts; stopping leaves the tip view as it is.
        if (networkTipView != null && refreshing) {
            networkTipView.showLoading();
        }
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Refresh and paging share one listener, so the caller tells a reload from a next page
        // through its own state; nothing happens if no listener is set.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    protected void handleData(List data, boolean refresh, boolean hasMore) {

        // Data is dropped until setAdapter has succeeded.
        if (null == mAdapter) {
            D.log("BaseRecyclerFrag: adapter is null");
            return;
        }

        //正常不用显示加载
        mAdapter.loadMoreComplete();

        // A refresh replaces every row, even with an empty list; a page only appends when it has
        // rows.
        if (refresh) {
            mAdapter.setNewData(data);
        } else if (!ListUtils.isEmpty(data)) {
            mAdapter.addData(data);
        }

        // With more pages, loading stays enabled; otherwise the adapter is told loading has ended.
        if (hasMore) {
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }


    protected void setAdapterLoadMoreAndEmpty(boolean enableLoadmore) {
        if (mAdapter != null && mRecyclerView != null) {
            if (enableLoadmore) {
                // setLoadMoreListener must run before this, or a null listener is registered.
                mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
            }
            if (networkTipView != null) {
                // A view may have only one parent, so the tip view leaves the inflated layout
                // before the adapter shows it as the empty view.
                if (networkTipView.getParent() != null) {
                    ((ViewGroup) networkTipView.getParent()).removeView(networkTipView);
                }
                mAdapter.setEmptyView(networkTipView);
            }
            if (mHeaderView != null) {
                mAdapter.setHeaderView(mHeaderView);
            }
        }
    }

    /**
     * Shared by onRefresh and the adapter's paging.
     */
    BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener;

    public boolean isTextEmpty(String s) {
        return TextUtils.isEmpty(s);
    }


    /**
     * Adds to any existing headers; like setHeaderView, it does nothing before an adapter is set
     * or with a null view.
     */
    public void addHeaderView(View headerView) {
        if (mAdapter != null && headerView != null) {
            mAdapter.addHeaderView(headerView);
        }
    }

    public void setHeaderView(View headerView) {
        if (mAdapter != null && headerView != null) {
            mAdapter.setHeaderView(headerView);
        }
    }


    /**
     * Ignored if there is no RecyclerView or the adapter is null, so an earlier adapter stays in
     * place.
     */
    public void setAdapter(DorritroBaseQuickAdapter adapter) {
        if (mRecyclerView != null && adapter != null) {
            mAdapter = adapter;
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void setLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }
}
