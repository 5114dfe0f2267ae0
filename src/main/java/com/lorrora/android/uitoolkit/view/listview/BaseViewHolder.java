/*
 * Base for the rows BaseListAdapter builds: it keeps the row view the adapter returns and the view
 * type the adapter compares before reusing a row, and subclasses fill the row in bindData.
 */
package com.lorrora.android.uitoolkit.view.listview;

import android.view.View;

/**
 * Holds one row of a BaseListAdapter; kept in the row view's tag and bound again on reuse.
 */
public abstract class BaseViewHolder<T> {

    protected final View mView;
    protected final int mType;

    public BaseViewHolder(View rowView, int viewType) {
        this.mView = rowView;
        this.mType = viewType;
    }

    public abstract void bindData(T data, int position);
}
