/*
 * Supplies a "more" row for the pre-sale section with 5dp side and bottom margins and the section
 * background colour. Its link value is the title passed in, whatever the entity.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.PreSaleEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class HomePreSaleMoreAdapter extends BaseDelegateAdapter {

    private String title;

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        convertEntity(helper, (PreSaleEntity) o);
    }

    @Override
    public Object toAppLink(Object o) {
        return mapEntity((PreSaleEntity) o);
    }

    public HomePreSaleMoreAdapter(Context context, int backgroundColor, String title) {
        // No initial data list is given.
        super(context, new LinearLayoutHelper(), R.layout.item_home_pre_sale_more, null);
        this.title = title;
        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            int dp5 = DensityUtils.dp2px(context, 5);
            ((BaseLayoutHelper) getLayoutHelper()).setMargin(dp5, 0, dp5, dp5);
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(backgroundColor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 109;
    }

    public Object mapEntity(PreSaleEntity preSaleEntity) {
        // Ignores the entity and always returns the constructor's title.
        return title;
    }

    protected void convertEntity(BaseViewHolder helper, PreSaleEntity preSaleEntity) {

    }
}
