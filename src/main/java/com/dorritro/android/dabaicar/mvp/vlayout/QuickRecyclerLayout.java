/*
 * Wraps a pull-to-refresh container, a RecyclerView, a network tip view and a loading placeholder,
 * and drives the list in one of two ways: a vlayout DelegateAdapter built from a list of
 * sub-adapters, or a single DorritroBaseQuickAdapter that bindQuickAdapter installs in its place.
 * In the vlayout path, enableLoadMore creates a LoadMoreAdapter footer that applyAdapters keeps at
 * the end, plus a scroll listener that asks the OnLoadMoreListener for more when the last row is
 * on screen. The loading flag stops repeat requests until finishRefresh or setLoading clears it.
 * In the quick-adapter path, setPageData uses currentKey to choose between replacing and appending
 * a page.
 */
package com.dorritro.android.dabaicar.mvp.vlayout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.adapter.homepage.ResistanceDragDistanceConvert;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.ui.widgets.refresh.CarRefreshView;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.dorritro.android.dabaicar.util.D;
import com.dorritro.android.dabaicar.util.SystemInfo;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QuickRecyclerLayout extends RelativeLayout implements NetworkTipView.ClickTry {

    @Nullable
    @BindView(R.id.iv_loading_place_holder)
    View loadingPlaceHolderView;

    @Nullable
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRecyclerRefreshLayout;

    @Nullable
    @BindView(R.id.networkTipView)
    NetworkTipView networkTipView;

    @Nullable
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;

    /**
     * Set only by bindQuickAdapter; until then setPageData just logs, and isEmpty, finishLoadMore
     * and setHeaderView skip it.
     */
    protected DorritroBaseQuickAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * initRecyclerView swaps this LinkedList for an ArrayList when the RecyclerView exists; that
     * runs in the constructor, before any adapter can be added.
     */
    protected List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private String emptyKey = "";

    /**
     * Starts equal to emptyKey, so the first setPageData replaces the data; a later call appends
     * once a non-empty key has been stored.
     */
    protected String currentKey = emptyKey;
    private boolean allowPullToRefresh;
    /**
     * Shared by pull-to-refresh and load-more: while true the scroll listener requests nothing.
     */
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerRefreshLayout.OnRefreshListener refreshListener;

    public QuickRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public boolean isLoading() {
        return loading;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.merge_base_refresh_recycler_empty, this);
        // Binding has to come before the init calls below, which read the bound fields; each field
        // stays null when the inflated layout lacks its id, hence the null checks.
        ButterKnife.bind(this);
        initNetworkTipView();
        // Pull-to-refresh stays off until setAllowPullToRefresh(true).
        disablePullToRefresh();
        initRecyclerView();
    }

    private void disablePullToRefresh() {
        if (null != mRecyclerRefreshLayout)
            mRecyclerRefreshLayout.setEnabled(false);
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        this.allowPullToRefresh = allowPullToRefresh;
        if (allowPullToRefresh) {
            int carHeight = DensityUtils.dp2px(getContext(), 45);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, carHeight);
            mRecyclerRefreshLayout.setRefreshView(new CarRefreshView(getContext()), layoutParams);
            mRecyclerRefreshLayout.setDragDistanceConverter(new ResistanceDragDistanceConvert(SystemInfo.getScreenHeight()));
            mRecyclerRefreshLayout.setNestedScrollingEnabled(true);
            mRecyclerRefreshLayout.setEnabled(true);
            // Re-applies the stored listener, so calling setOnRefreshListener before or after this
            // both work.
            mRecyclerRefreshLayout.setOnRefreshListener(refreshListener);
        } else {
            mRecyclerRefreshLayout.setEnabled(false);
        }
    }

    protected void initRecyclerView() {
        if (null != mRecyclerView) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
            mRecyclerView.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            mRecyclerView.setRecycledViewPool(viewPool);
            setViewPool(viewPool);
            delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            mRecyclerView.setAdapter(delegateAdapter);
            adapters = new ArrayList<>();
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (null != mRecyclerView) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    protected void setViewPool(RecyclerView.RecycledViewPool viewPool) {
        // Keeps up to 10 recycled holders of view type 0; other view types keep the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 10);
    }

    private void initNetworkTipView() {
        if (null != networkTipView) {
            networkTipView.hide();
            networkTipView.setClickTry(this);
            networkTipView.setBackgroundColor(Color.WHITE);
        }
    }

    public void addAdapter(DelegateAdapter.Adapter adapter) {
        adapters.add(adapter);
    }

    public void addAdapterAt(int index, DelegateAdapter.Adapter adapter) {
        adapters.add(index, adapter);
    }

    public List<DelegateAdapter.Adapter> getAdapters() {
        return adapters;
    }

    public void setAdapter(DelegateAdapter.Adapter adapter) {
        // Drops every earlier sub-adapter; applyAdapters then puts the load-more footer back after
        // this one if it exists.
        adapters.clear();
        adapters.add(adapter);
        applyAdapters();
    }

    //创建加载更多的Adapter并监听滚动
    public void enableLoadMore() {
        // The footer is created once and reused, but it joins the adapter list only at the next
        // applyAdapters call; each call here adds another scroll listener.
        if (null == loadMoreAdapter) {
            loadMoreAdapter = new LoadMoreAdapter(getContext(), null);
        }
        AutoLoadEventDetector eventDetector = new AutoLoadEventDetector();
        mRecyclerView.addOnScrollListener(eventDetector);
    }

    public void notifyDataChanged(){
        if (null != mRecyclerView && null != mRecyclerView.getAdapter()){
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setLoadMoreStatus(int status) {
        if (null != loadMoreAdapter) {
            loadMoreAdapter.setLoadMoreStatus(status);
            // Status 1 or lower empties the footer list so no footer row shows; a higher status
            // becomes its single row, e.g. setLoadMoreStatus(2) shows one row bound with 2, which
            // is also the status the scroll listener waits for.
            if (status <= 1) {
                loadMoreAdapter.setData((List<Integer>) null);
            } else {
                loadMoreAdapter.setItem(status);
            }
        }
    }

    public void applyAdapters() {
        if (null != loadMoreAdapter) {
            // Appended last so the load-more row always follows the content adapters. Each call
            // moves it to the end.
            adapters.remove(loadMoreAdapter);
            adapters.add(loadMoreAdapter);
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the current sub-adapter list to the DelegateAdapter again, after adapters were added
     * or removed.
     */
    public void notifyAdaptersChanged() {
        // Unlike applyAdapters, this leaves the load-more footer wherever it sits in the list.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    public void showLoadingTip() {
        if (null != networkTipView) {
            networkTipView.showLoading();
            networkTipView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setNetworkTipVisible(boolean visible) {
        if (null != networkTipView) {
            if (visible) {
                networkTipView.showLoading();
                networkTipView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                networkTipView.hide();
            }
        }
    }

    public void showContent() {
        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) mRecyclerView.setVisibility(VISIBLE);
        // Placeholder and tip are hidden only when both views exist.
        if (loadingPlaceHolderView != null && networkTipView != null) {
            loadingPlaceHolderView.setVisibility(GONE);
            networkTipView.hide();
        }
    }

    public void finishRefresh() {
        // Clears the loading flag even with pull-to-refresh off, which lets the scroll listener
        // request the next page again.
        loading = false;
        if (allowPullToRefresh && null != mRecyclerRefreshLayout) {
            mRecyclerRefreshLayout.setRefreshing(false);
        }
    }

    public void setRefreshing(boolean refreshing) {
        loading = refreshing;
        if (allowPullToRefresh && null != mRecyclerRefreshLayout) {
            mRecyclerRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void showEmptyState() {
        if (loadingPlaceHolderView != null && loadingPlaceHolderView.getVisibility() ==VISIBLE) loadingPlaceHolderView.setVisibility(GONE);
        if (networkTipView != null && mRecyclerView !=null) {
            // When the list is not empty this only hides the placeholder; the RecyclerView stays
            // as it is.
            if (isEmpty()) {
                mRecyclerView.setVisibility(GONE);
                networkTipView.showError();
                networkTipView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    public void showEmptyPage(int resId,String message){
        if (networkTipView != null && mRecyclerView !=null) {
            mRecyclerView.setVisibility(GONE);
            networkTipView.setDefaultEmptyImageId(resId);
            networkTipView.setDefaultEmptyTitleContent(message);
            networkTipView.showEmpty();
        }
    }
    protected boolean isEmpty() {
        // True when the quick adapter's data is empty even if header rows keep the item count
        // above zero, or when no RecyclerView, no adapter, or zero items are present; in the
        // vlayout path adapter is null, so the DelegateAdapter's item count decides.
        return (null != adapter && ListUtils.isEmpty(adapter.getData())) || null == mRecyclerView || null == mRecyclerView.getAdapter() || mRecyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    public void onClickTry() {
        if (null != networkTipView) {
            networkTipView.showLoading();
        }

        // Calls the refresh listener directly, without setting the loading flag or the refresh
        // spinner.
        notifyRefresh();
    }

    private void notifyRefresh() {
        if (null != refreshListener) {
            refreshListener.onRefresh();
        }
    }


    public void setOnRefreshListener(RecyclerRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        mRecyclerRefreshLayout.setOnRefreshListener(this.refreshListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void scrollToPosition(int pos) {
        // Does nothing unless the current layout manager is a LinearLayoutManager; the target row
        // is aligned to the start edge.
        if (null != mRecyclerView && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    public void setLayoutManagerIfNull(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        if (null != mRecyclerView) {
            // The test is on the argument, not the RecyclerView's current manager: a non-null
            // argument changes nothing, and null installs a new LinearLayoutManager plus the
            // decoration when one is given.
            if (null == layoutManager) {
                layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                if (null != itemDecoration) {
                    mRecyclerView.addItemDecoration(itemDecoration);
                }
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setPageData(List list, String key, boolean hasMore) {
        if (adapter == null) {
            D.log("BaseRecyclerFrag: adapter is null");
        } else {
            // Example: currentKey is empty at first, so page one replaces the data and its key,
            // say "2", is stored; the next call sees that key and appends its non-empty list.
            // Passing a null or empty key makes the next call replace again.
            adapter.loadMoreComplete();
            if (isDefaultKey(currentKey)) {
                adapter.setNewData(list);
            } else {
                if (!ListUtils.isEmpty(list))
                    adapter.addData(list);
            }
            currentKey = key;
            if (hasMore) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    protected boolean isDefaultKey(String key) {
        return TextUtils.isEmpty(key) || TextUtils.equals(emptyKey, key);
    }

    public void bindQuickAdapter(DorritroBaseQuickAdapter adapter, final OnLoadMoreListener listener) {
        if (null != mRecyclerView && null != adapter) {
            this.adapter = adapter;
            // Replaces the DelegateAdapter on the RecyclerView, so the vlayout sub-adapters are no
            // longer shown.
            mRecyclerView.setAdapter(this.adapter);

            this.adapter.bindLoadMoreListener(mRecyclerView, new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (null != listener)
                        listener.onLoadMore();
                }
            });

        }
    }

    public void finishLoadMore() {
        if (null != adapter) {
            adapter.loadMoreEnd();
        }
    }

    public void setHeaderView(View view) {
        if (null != mRecyclerView && null != adapter) {
            adapter.setHeaderView(view);
        }
    }

    //加载更多事件检测
    public class AutoLoadEventDetector extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager.getChildCount() > 0) {
                int lastPosition = layoutManager.getItemCount() - 1;
                // Adapter position of the last child laid out, compared with the last index of the
                // whole adapter.
                int pos = ((RecyclerView.LayoutParams) layoutManager.getChildAt(layoutManager.getChildCount() - 1).getLayoutParams()).getViewAdapterPosition();
                // Example: with 21 items the last index is 20; when the last child sits at 20,
                // loading is false and the footer status is 2, the listener is called, with
                // loading set first so later scroll events during the request do not fire again.
                if (lastPosition == pos && !loading) {
                    if (null != loadMoreAdapter && loadMoreAdapter.getLoadMoreStatus() == 2) {
                        if (null != loadMoreListener) {
                            loading = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

}
