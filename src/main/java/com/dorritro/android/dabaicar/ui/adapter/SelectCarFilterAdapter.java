/*
 * Binds each car filter group as a row with its name and a GridView of its options. Every bind
 * gives the grid a new SelectCarGridAdapter over that group's option list. Selection is stored in
 * the option beans themselves, so a rebuilt adapter still shows which option is picked.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;

import java.util.List;

public class SelectCarFilterAdapter extends DorritroBaseQuickAdapter {
    private Context ctx;

    public SelectCarFilterAdapter(Context context) {
        super(R.layout.item_filter_list);
        ctx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFilter(helper, (CarListFilterEntity.FilterBean) item);
    }

    protected void bindFilter(BaseViewHolder holder, CarListFilterEntity.FilterBean item) {
        holder.setText(R.id.tv_filter_name, item.getName());
        List<CarListFilterEntity.FilterBean.ListsBean> filters = item.getLists();
        SelectCarGridAdapter adapter = new SelectCarGridAdapter(ctx, filters);
        final GridView gvFilterItem = (GridView) holder.getView(R.id.gv_filter_items);
        // Setting the grid's own layout params again and requesting layout on its parent make the
        // row measure again for the new set of options.
        gvFilterItem.setLayoutParams(gvFilterItem.getLayoutParams());
        gvFilterItem.getParent().requestLayout();
        gvFilterItem.setAdapter(adapter);
    }
}
