/*
 * Shows one white "more" row with 10dp top padding, 25dp bottom padding and a 10dp bottom margin.
 * Its item is the CHOOSE_CAR scheme link, set once in the constructor. The layout needs no data,
 * so binding does nothing. A click wraps the link, index and item in an AspectJ join point from
 * the static part made at class load and sends it to the trace aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.dorritro.android.dabaicar.helper.scheme.SchemeUtils;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeMoreAdapter extends SingleDelegateAdapter<IconLinkEntity, BaseViewHolder> {
    /**
     * Null until the static block runs at class load; it is shared by every instance.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    static {
        initStaticParts();
    }

    // Static join point describing dispatchAfterItemClicked for click tracing
    private static void initStaticParts() {
        Factory factory = new Factory("HomeMoreAdapter.java", HomeMoreAdapter.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeMoreAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.IconLinkEntity", "appLink:index:item", "",
                "void"), 50);
    }

    public HomeMoreAdapter(Context context) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_more, null);
        // The helper passed to super is a SingleLayoutHelper, so these padding, margin and
        // background setters reach it.
        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(-1);
            ((BaseLayoutHelper) getLayoutHelper()).setPaddingBottom(DensityUtils.dp2px(context, 25.0F));
            ((BaseLayoutHelper) getLayoutHelper()).setMarginBottom(DensityUtils.dp2px(context, 10.0F));
            ((BaseLayoutHelper) getLayoutHelper()).setPaddingTop(DensityUtils.dp2px(context, 10.0F));
        }
        // The entity carries the scheme URI as its link, giving the row a destination without any
        // caller input.
        setItem(new IconLinkEntity(SchemeUtils.buildSchemeUri(BottomTabType.CHOOSE_CAR.getName())));
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, IconLinkEntity item) { }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index, @TraceParamIndex(2) IconLinkEntity item) {
        // 点击开始埋点
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        // The arguments follow the @TraceParamIndex order (link, boxed index, item) so the aspect
        // can read each by its index.
        DabaicarGenTraceAspect.getInstance().afterHomeMoreAdapterDispatchAfterItemClicked(point);
    }
}
