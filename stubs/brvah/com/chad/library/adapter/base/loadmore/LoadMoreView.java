// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): the load-more footer,
// showing one of its loading / fail / end views by status.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        setShown(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        setShown(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        setShown(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void setShown(BaseViewHolder holder, int viewId, boolean shown) {
        if (viewId != 0 && holder.getView(viewId) != null) {
            holder.getView(viewId).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    /**
     * The footer's view; inflated from getLayoutId().
     */
    public View createView(ViewGroup parent) {
        // The library's LoadMoreView has no createView; there the adapter inflates getLayoutId()
        // itself, while here the footer view comes from this method, which SimpleLoadMoreView
        // overrides.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
