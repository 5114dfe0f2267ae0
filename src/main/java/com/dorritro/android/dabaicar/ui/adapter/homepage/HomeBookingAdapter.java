/*
 * Lays out home page booking cards in a two-column grid with a background colour chosen by the
 * caller. Binding loads the entity's image URL into both the cover and the discount image. It
 * fills the title, down-payment and stock texts and the progress bar with fixed values rather than
 * entity fields.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.BrandEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class HomeBookingAdapter extends BaseDelegateAdapter<BrandEntity, BaseViewHolder> {


    public HomeBookingAdapter(Context context, int bgColor, List<BrandEntity> list) {
        super(context, new GridLayoutHelper(2), R.layout.item_home_page_booking, list);

        int spaceHor = DensityUtils.dp2px(context, 10);
        int spaceVer = DensityUtils.dp2px(context, 5);

        ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(spaceHor);
        ((BaseLayoutHelper) getLayoutHelper()).setBgColor(bgColor);
        ((BaseLayoutHelper) getLayoutHelper()).setMargin(spaceVer, 0, spaceVer, 0);

        // Turning autoExpand off keeps a lone item in the last row at column width instead of
        // spanning both columns.
        if (getLayoutHelper() instanceof GridLayoutHelper) {
            ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }


    @Override
    protected void bindItem(BaseViewHolder holder, BrandEntity entity) {
        ImageLoadHelper.loadImage(holder.itemView.getContext(), entity.getImageUrl(),
                (ImageView) holder.getView(R.id.coverIv), R.drawable.placeholder_sku_2);

        ImageLoadHelper.loadImage(holder.itemView.getContext(), entity.getImageUrl(),
                (ImageView) holder.getView(R.id.discountIv), R.drawable.placeholder_sku_2);
        // The progress bar is always set to 25, independent of the entity.
        holder.setProgress(R.id.progressBar, 25);

        holder.setText(R.id.titleTv, "别克英朗2018款 1.5T ");
        holder.setText(R.id.downPaymentTv, "首付0.98万");
        holder.setText(R.id.excessTv, "库存剩余18%");
    }

    @Override
    public Object getItemData(BrandEntity entity) {
        // Returns an empty string for every item rather than the entity.
        return "";
    }
}
