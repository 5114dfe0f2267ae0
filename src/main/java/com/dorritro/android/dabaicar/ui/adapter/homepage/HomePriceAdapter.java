/*
 * Lays out price chips in a single grid row with white background, side margins and a horizontal
 * gap. Each chip shows only its price text. Item clicks are reported to DabaicarGenTraceAspect
 * through an AspectJ join point that is built by hand. The brand field is only stored and returned
 * for callers.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.HomeBrandEntity;
import com.dorritro.android.dabaicar.api.model.home.PriceEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomePriceAdapter extends BaseDelegateAdapter<PriceEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * Built once in the static block; it describes dispatchAfterItemClicked so that each click's
     * join point can refer to it.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    static {
        Factory factory = new Factory("HomePriceAdapter.java", HomePriceAdapter.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomePriceAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.home.PriceEntity", "appLink:index:item", "",
                "void"), 63);
    }

    private HomeBrandEntity brand;

    public HomePriceAdapter(Context context, List<PriceEntity> list, int maxSize) {
        // Span count is the larger of maxSize and the list size, with 5 used when the list is
        // null. maxSize 4 with 6 prices gives 6 columns; a null list with maxSize 3 gives 5.
        super(context, new GridLayoutHelper(Math.max(maxSize, list == null ? 5 : list.size())), R.layout.item_home_page_price, list);
        if (getLayoutHelper() instanceof GridLayoutHelper) {
            int dp12 = DensityUtils.dp2px(context, 12);
            int dp10 = DensityUtils.dp2px(context, 10);
            ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(dp10);
            ((BaseLayoutHelper) getLayoutHelper()).setMargin(dp12, 0, dp12, 0);
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(Color.WHITE);
            ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
            ((GridLayoutHelper) getLayoutHelper()).setHGap(dp10);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceEntity item) {
        // Binds only the price text.
        helper.setText(R.id.titleTv, item.getPrice());
    }

    public void setBrand(HomeBrandEntity brand) {
        this.brand = brand;
    }

    public HomeBrandEntity getBrand() {
        return brand;
    }

    // Click tracing is added by DabaicarGenTraceAspect
    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index,
            @TraceParamIndex(2) PriceEntity item) {
        // Packs the three arguments, boxing index, into a join point and hands it to the aspect's
        // singleton.
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        DabaicarGenTraceAspect.getInstance().afterHomePriceAdapterDispatchAfterItemClicked(point);
    }

}
