/*
 * Sub-adapter that shows at most one row: the count is 1 whenever the list holds anything and 0
 * otherwise, so only the first item is ever bound, however long the list.
 */
package com.dorritro.android.dabaicar.mvp.vlayout;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

public abstract class SingleDelegateAdapter<T, K extends BaseViewHolder> extends BaseDelegateAdapter<T, K> {


    public SingleDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, List<T> data) {
        super(context, layoutHelper, layoutResId, data);
    }
    
    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(data) ? 0 : 1;
    }
}
