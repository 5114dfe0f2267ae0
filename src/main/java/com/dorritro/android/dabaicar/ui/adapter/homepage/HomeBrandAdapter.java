/*
 * Lays out a list of BrandEntity items as a five-column grid on the home page, binding each
 * brand's image and name. A click reaches dispatchAfterItemClicked, the protected hook from
 * BaseDelegateAdapter. That hook wraps the link, index and item in an AspectJ join point built
 * from a static part and hands it to the trace aspect. The static initializer creates that static
 * part when the class loads, so it exists before any click can be traced.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.BrandEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeBrandAdapter extends BaseDelegateAdapter<BrandEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * Shared by all instances; it stays null until the static block below has run.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    static {
        initStaticParts();
    }

    // Static join point describing dispatchAfterItemClicked for click tracing
    private static void initStaticParts() {
        Factory factory = new Factory("HomeBrandAdapter.java", HomeBrandAdapter.class);
        // Describes a method-execution of dispatchAfterItemClicked. "4" is the protected modifier
        // value, and the parameter types and names match the override's String, int, BrandEntity
        // order.
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.home.BrandEntity", "appLink:index:item", "",
                "void"), 60);
    }

    public HomeBrandAdapter(Context context, List<BrandEntity> entities) {
        super(context, new GridLayoutHelper(5), R.layout.item_home_page_brand, entities);
        // Guards the casts below, since the setters used exist only on GridLayoutHelper.
        if (getLayoutHelper() instanceof GridLayoutHelper) {
            int spacing = DensityUtils.dp2px(context, 12.0F);
            int serialNumWidth = DensityUtils.dp2px(context, 5.0F);
            int dividerWidth = DensityUtils.dp2px(context, 10.0F);
            // setMargin takes left, top, right, bottom: 12dp at the sides, 15dp on top and 5dp at
            // the bottom. The gaps between cells are 12dp both ways, and a bgColor of -1 is opaque
            // white.
            int statusBarHeight = DensityUtils.dp2px(context, 15.0F);
            ((GridLayoutHelper) getLayoutHelper()).setBgColor(-1);
            ((GridLayoutHelper) getLayoutHelper()).setHGap(spacing);
            ((GridLayoutHelper) getLayoutHelper()).setVGap(spacing);
            ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
            ((GridLayoutHelper) getLayoutHelper()).setMargin(spacing, statusBarHeight, spacing, serialNumWidth);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, BrandEntity item) {
        // Loads the brand image into the cover view, with bg_icon shown until it arrives.
        ImageLoadHelper.loadImage(context, item.getImageUrl(), (ImageView) helper.getView(R.id.coverIv), R.drawable.bg_icon);
        helper.setText(R.id.nameTv, item.getBrand_name());
    }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index, @TraceParamIndex(2) BrandEntity item) {
        // 点击开始埋点
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        // The arguments array keeps the order declared by @TraceParamIndex (0 appLink, 1 boxed
        // index, 2 item), so the aspect reads each value at the index its annotation gives.
        DabaicarGenTraceAspect.getInstance().afterHomeBrandAdapterDispatchAfterItemClicked(point);
    }
}
