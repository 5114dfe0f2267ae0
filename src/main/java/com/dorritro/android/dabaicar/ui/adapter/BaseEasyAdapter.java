/*
 * List adapter base that adds clearing, appending and an emptiness check on the inherited mList,
 * creating the list on the first append.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;

import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEasyAdapter<T> extends BaseListAdapter<T> {
    public BaseEasyAdapter(Context context) {
        super(context);
    }

    public void clearList(boolean shouldNotify) {
        // Clearing a null or already empty list skips the notify as well, so no refresh happens in
        // that case.
        if (mList != null && mList.size() > 0) {
            mList.clear();
            if (shouldNotify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Null input is ignored. Appending never notifies, so the view updates only after
     * notifyDataSetChanged is called.
     */
    public void addItems(List items) {
        if (items != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(items);
        }
    }

    public boolean isListEmpty() {
        // A null list counts as empty, the same as a list of size zero.
        return mList == null || (mList != null && mList.size() == 0);
    }
}
