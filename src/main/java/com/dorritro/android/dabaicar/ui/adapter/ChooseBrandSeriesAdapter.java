/*
 * Shows series entries as item_filter_sup_list rows, reusing the BrandsBean type. Each row gets
 * the name in tv_car_name, the picture from getImg with a placeholder, and a child click on the
 * root view.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class ChooseBrandSeriesAdapter extends DorritroBaseQuickAdapter {

    public ChooseBrandSeriesAdapter(Context activity) {
        super(activity, R.layout.item_filter_sup_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be BrandsBean; any other type fails the cast.
        fillSeriesItem(baseViewHolder, (CarListFilterEntity.BrandsBean) o);
    }
    protected void fillSeriesItem(BaseViewHolder holder, CarListFilterEntity.BrandsBean sub) {
        String subName = sub.getName();
        holder.setText(R.id.tv_car_name,subName);
        holder.addOnClickListener(R.id.root_view);
        ImageView iconIv = (ImageView) holder.getView(R.id.iv_car_pic);
        // The image comes from getImg rather than getIcon, with car_brand_filter_ph as the
        // placeholder.
        ImageLoadHelper.loadImage(context,sub.getImg() , iconIv, R.drawable.car_brand_filter_ph);
    }


}
