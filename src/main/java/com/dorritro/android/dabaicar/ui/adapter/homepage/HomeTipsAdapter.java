package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import java.util.List;

/**
 * Single tip row showing only the title. Clicks go through the traced dispatch hook.
 */
public class HomeTipsAdapter extends SingleDelegateAdapter<TipsEntity, BaseViewHolder> {

    public HomeTipsAdapter(Context context, List<TipsEntity> list) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_tips, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for the tip row.
        return 111;
    }

    @Override
    protected void convert(BaseViewHolder helper, TipsEntity item) {
        helper.setText(R.id.titleTv, item.getTitle());
    }

    // Click tracing is added by DabaicarGenTraceAspect
    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index,
            @TraceParamIndex(2) TipsEntity item) {
    }

}
