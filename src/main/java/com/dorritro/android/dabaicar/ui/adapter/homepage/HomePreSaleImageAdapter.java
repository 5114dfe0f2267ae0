/*
 * Lists PreSaleEntity images in a linear layout under view type 106. Binding loads each entity's
 * image into its view and makes the view clickable, with this adapter as the listener. The
 * entity's app image URL is stored as the view's item_tag, so the tag carries the link to the
 * click listener.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.PreSaleEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class HomePreSaleImageAdapter extends BaseDelegateAdapter<PreSaleEntity, BaseViewHolder> {
    public HomePreSaleImageAdapter(Context context, List<PreSaleEntity> entities) {
        super(context, new LinearLayoutHelper(), R.layout.item_home_pre_sale_image, entities);
    }

    @Override
    public int getItemViewType(int position) {
        return 106;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, PreSaleEntity item) {
        ImageView iv = helper.getView(R.id.iv_pre_sale_title);
        ImageLoadHelper.loadImage(context, item.getImage(), iv);

        // The listener and the tag are set again on every bind, so a recycled view always carries
        // the link of the entity bound last.
        iv.setOnClickListener(this);
        iv.setTag(R.id.item_tag, item.getApp_image_url());
    }
}
