/*
 * Shows filter brands as item_filter_tv rows, with each BrandsBean supplying the name, the
 * selection state and the icon URL.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class ChooseBrandMainAdapter extends DorritroBaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        fillBrandItem(baseViewHolder, (CarListFilterEntity.BrandsBean) o);
    }
    public ChooseBrandMainAdapter(Context activity) {
        super(activity, R.layout.item_filter_tv);
    }
    protected void fillBrandItem(BaseViewHolder holder, CarListFilterEntity.BrandsBean brand) {
        String brandName=brand.getName();
        holder.setText(R.id.tv_filter_name,brandName);
        // The name view's selected state is set from the bean on every bind, so a reused row never
        // keeps a previous row's selection.
        holder.getView(R.id.tv_filter_name).setSelected(brand.isSelected());
        // The select icon is hidden on every row whatever the selection state.
        holder.setVisible(R.id.ic_icon_select,false);
        // Clicks on the whole row are delivered through the item-child click listener.
        holder.addOnClickListener(R.id.root_view);
        ImageView iconIv = (ImageView) holder.getView(R.id.iv_icon);
        // context here is the superclass field, filled from the activity passed to the
        // constructor.
        ImageLoadHelper.loadImage(context,brand.getIcon() , iconIv, R.drawable.car_brand_logo_ph);
    }


}
