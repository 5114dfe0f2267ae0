/*
 * Shows one white title row in a ColumnLayoutHelper, with 12dp margins on the left, top and right
 * and 15dp at the bottom. The row's item is an IconLinkEntity built from the scheme URI of the
 * CHOOSE_CAR bottom tab, so the row carries that link. The title text is stored apart from the
 * item and bound on each bind, with null shown as empty text. A click builds an AspectJ join point
 * from the static part prepared at class load and passes it to the trace aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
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

public class HomeBrandTitleAdapter extends SingleDelegateAdapter<IconLinkEntity, BaseViewHolder> implements View.OnClickListener {

    /**
     * Created once in the static block and shared by every instance for tracing.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    /**
     * Kept outside the item because the item slot holds the link entity; it is read in onBindItem
     * and exposed by getTitle.
     */
    private String title;

    static {
        initStaticParts();
    }

    // Static join point describing dispatchAfterItemClicked for click tracing
    private static void initStaticParts() {
        Factory factory = new Factory("HomeBrandTitleAdapter.java", HomeBrandTitleAdapter.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandTitleAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.IconLinkEntity", "appLink:index:item", "",
                "void"), 61);
    }

    public HomeBrandTitleAdapter(Context context, String title) {
        super(context, new ColumnLayoutHelper(), R.layout.item_home_page_brand_title, null);
        // The helper passed to super is a ColumnLayoutHelper, which is a BaseLayoutHelper, so the
        // margin and background setters apply to it.
        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            int padding = DensityUtils.dp2px(context, 12.0F);
            int bottomPadding = DensityUtils.dp2px(context, 15.0F);
            ((BaseLayoutHelper) getLayoutHelper()).setMargin(padding, padding, padding, bottomPadding);
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(-1);
        }
        // The item is fixed here and not taken from the caller. The same CHOOSE_CAR scheme link is
        // used by HomeMoreAdapter.
        setItem(new IconLinkEntity(SchemeUtils.buildSchemeUri(BottomTabType.CHOOSE_CAR.getName())));
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, IconLinkEntity item) {
        // A null title becomes empty text, so a reused holder never keeps an old title.
        helper.setText(R.id.titleTv, title == null ? "" : title);
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index, @TraceParamIndex(2) IconLinkEntity item) {
        // 点击开始埋点
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        // The join point's arguments follow the @TraceParamIndex order: link, boxed index, then
        // the item.
        DabaicarGenTraceAspect.getInstance().afterHomeBrandTitleAdapterDispatchAfterItemClicked(point);
    }
}
