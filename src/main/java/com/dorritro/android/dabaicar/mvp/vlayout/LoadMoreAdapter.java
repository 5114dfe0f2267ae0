/*
 * Footer sub-adapter whose list holds load-more status codes; binding a row pushes its status into
 * a CustomLoadMoreView, which then renders the holder, and every row reports view type 302.
 */
package com.dorritro.android.dabaicar.mvp.vlayout;

import android.content.Context;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.ui.recycler.CustomLoadMoreView;

import java.util.List;

public class LoadMoreAdapter extends BaseDelegateAdapter<Integer, BaseViewHolder> {

    /**
     * Static, so one view object and its status are shared by every instance; setLoadMoreStatus on
     * one adapter is seen by all.
     */
    private static final CustomLoadMoreView loadMoreView = new CustomLoadMoreView();

    public LoadMoreAdapter(Context context, List<Integer> data) {
        super(context, new SingleLayoutHelper(), loadMoreView.getLayoutId(), data);
    }

    @Override
    public int getItemViewType(int position) {
        return 302;
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, Integer integer) {
        loadMoreView.setLoadMoreStatus(integer);
        loadMoreView.convert(holder);
    }

    public int getLoadMoreStatus() {
        return loadMoreView.getLoadMoreStatus();
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        loadMoreView.setLoadMoreStatus(loadMoreStatus);
    }
}
