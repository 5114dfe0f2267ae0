/*
 * Shows a single tips row with its title. Item clicks are reported to DabaicarGenTraceAspect by
 * building an AspectJ join point by hand from the click's link, index and item.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeTipsAdapter extends SingleDelegateAdapter<TipsEntity, BaseViewHolder> {
    /**
     * Built once in the static block from the signature of dispatchAfterItemClicked, and reused
     * for every click.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    static {
        Factory factory = new Factory("HomeTipsAdapter.java", HomeTipsAdapter.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeTipsAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.TipsEntity", "appLink:index:item", "",
                "void"), 36);
    }

    public HomeTipsAdapter(Context context, List<TipsEntity> list) {
        // Uses a single-item layout with no extra margins or background.
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_tips, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type.
        return 111;
    }

    @Override
    protected void convert(BaseViewHolder helper, TipsEntity item) {
        // Binds only the title text.
        helper.setText(R.id.titleTv, item.getTitle());
    }

    // Click tracing is added by DabaicarGenTraceAspect
    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index,
            @TraceParamIndex(2) TipsEntity item) {
        // Boxes index, wraps all three arguments in a join point, and passes it to the aspect's
        // singleton.
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        DabaicarGenTraceAspect.getInstance().afterHomeTipsAdapterDispatchAfterItemClicked(point);
    }

}
