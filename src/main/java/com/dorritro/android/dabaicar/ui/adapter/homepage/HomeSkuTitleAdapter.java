/*
 * Binds a floor title that is either an image or plain text, with a 10dp top margin. It offers a
 * jump link only when the title is shown as an image.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.HomeFloorConfigEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class HomeSkuTitleAdapter extends SingleDelegateAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        convertEntity(helper, (HomeFloorConfigEntity) o);
    }

    @Override
    public Object toAppLink(Object o) {
        return jumpLinkOf((HomeFloorConfigEntity) o);
    }

    public HomeSkuTitleAdapter(Context context, List<HomeFloorConfigEntity> list) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_txt_title, list);
        // Adds 10dp above the title.
        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            int marginTop = DensityUtils.dp2px(context, 10);
            ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(marginTop);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type.
        return 100;
    }

    protected void convertEntity(BaseViewHolder helper, HomeFloorConfigEntity item) {
        // In the image case the text view is hidden and not set here.
        if (!TextUtils.isEmpty(item.getTitle_image())) {
            // The placeholder is shown until the title image loads.
            ImageLoadHelper.loadImage(helper.itemView.getContext(), item.getTitle_image(), (ImageView) helper.getView(R.id.coverIv), R.drawable.placeholder_sku_title);
            helper.setVisible(R.id.coverIv, true);
            helper.setVisible(R.id.titleTv, false);
        } else {
            helper.setText(R.id.titleTv, item.getTitle());
            helper.setVisible(R.id.coverIv, false);
            helper.setVisible(R.id.titleTv, true);
        }
    }

    /**
     * Returns a link only when both the title image and app_jump are non-empty; otherwise it
     * returns null. A text-only title with app_jump set still yields null, and a null item yields
     * null.
     */
    public Object jumpLinkOf(HomeFloorConfigEntity item) {
        return item != null ? ((!TextUtils.isEmpty(item.getTitle_image()) && !TextUtils.isEmpty(item.getApp_jump())) ? item.getApp_jump() : null) : null;
    }

}
