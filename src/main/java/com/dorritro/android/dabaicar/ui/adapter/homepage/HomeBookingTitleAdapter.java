/*
 * Shows one booking-title row on the home page, carrying the string passed to the constructor,
 * with a 10dp top margin on its single-item layout. Each view holder starts its countdown once,
 * when the holder is created. Binding calls the image loader for the cover view, with
 * placeholder_sku_2 as the placeholder.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class HomeBookingTitleAdapter extends SingleDelegateAdapter<String, BaseViewHolder> {

    public HomeBookingTitleAdapter(Context context, String item) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_booking_title, null);
        setItem(item);
        // The cast to BaseLayoutHelper works because the helper handed to super is a
        // SingleLayoutHelper, which has margin setters.
        int padding = DensityUtils.dp2px(context, 10.0F);
        ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(padding);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 9. The other home-page adapters here use 2, 4, 7, 8 and 106.
        return 9;
    }

    @Override
    public Object createItemData(String item) {
        return "";
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // The countdown starts in onCreateViewHolder, not onBindItem, so rebinding a reused holder
        // does not restart it. The duration works out to 86,399,000 ms.
        CountdownView countdownView = baseViewHolder.getView(R.id.countdownLayout);
        // one day minus one second, in milliseconds
        countdownView.start(60 * 24 * 60 * 1000L - 1 * 1000);
        return baseViewHolder;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, String item) {
        ImageLoadHelper.loadImage(helper.itemView.getContext(), "", (ImageView) helper.getView(R.id.coverIv), R.drawable.placeholder_sku_2);
    }

}
