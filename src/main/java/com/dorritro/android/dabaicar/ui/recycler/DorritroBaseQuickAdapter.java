/*
 * Adapter base on top of BaseQuickAdapter. Whenever a load-more listener is set, it also installs
 * a CustomLoadMoreView footer, passing along any end text. The first data on an empty list always
 * goes through setNewData. When the adapter is attached to a RecyclerView, setNewData disables
 * load-more if the page doesn't fill the screen. It also adds helpers to clear or count the items.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

public abstract class DorritroBaseQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected static final int DEFAULT_LOAD_MORE_SIZE = 5;

    protected int autoLoadMoreSize = DEFAULT_LOAD_MORE_SIZE;

    /**
     * Read only inside setOnLoadMoreListener, so it must be set before the listener is bound to
     * reach the footer.
     */
    protected String loadEndText;

    protected Context context;

    public DorritroBaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public DorritroBaseQuickAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    public void setLoadEndText(String loadEndText) {
        this.loadEndText = loadEndText;
    }

    public void bindLoadMoreListener(RecyclerView recyclerView, RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    @Override
    public void loadMoreEnd() {
        // The no-argument form passes false to loadMoreEnd.
        loadMoreEnd(false);
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
        // The preload size comes from an overridable getter that returns 5 by default.
        setAutoLoadMoreSize(getAutoLoadMoreSize());
        // A new footer is made on every call, taking the end text as it is at that moment.
        CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
        if(!TextUtils.isEmpty(loadEndText)) {
            loadMoreView.setEmptyText(loadEndText);
        }
        setLoadMoreView(loadMoreView);
    }

    protected int getAutoLoadMoreSize() {
        return DEFAULT_LOAD_MORE_SIZE;
    }

    @Deprecated()
    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }

    public boolean isDataEmpty(){
        return ListUtils.isEmpty(mData);
    }

    public boolean isListEmpty() {
        return ListUtils.isEmpty(mData);
    }

    public void clearData(boolean reloadData) {
        // Clears the list in place and does nothing when it is already empty or null; with
        // reloadData false the caller must notify the adapter itself.
        if (!ListUtils.isEmpty(mData)) {
            mData.clear();
            if (reloadData) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        // The not-full-page check needs an attached RecyclerView, so it is skipped before
        // attachment.
        if(getRecyclerView() != null) {
            disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    // list为空的时候添加/设置都走setNewData
    public void addData(List<T> newData) {
        // An empty or null current list goes through setNewData, so the first page also gets the
        // not-full-page check.
        if(ListUtils.isEmpty(mData)) {
            setNewData(newData);
        } else {
            super.addData(newData);
        }
    }

    public int getDataCount(){
        // A null list counts as 0 items.
        return ListUtils.isEmpty(mData) ? 0 : mData.size();
    }

}
