package com.dorritro.android.dabaicar.ui.recycler;

import android.support.annotation.LayoutRes;

/**
 * Quick adapter of the plain recycler lists (BaseRecyActivity, SelectStoreDialog).
 */
public abstract class RecyclerAdapter<T> extends DorritroBaseQuickAdapter<T> {

    public RecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public boolean isEmpty() {
        return isDataEmpty();
    }
}
