/*
 * Shows IconLinkEntity floor images in a single-item layout, loading each entity's image URL into
 * the floor image view with placeholder_intro as the placeholder. The constructor records four
 * margin values in fields. A click builds an AspectJ join point from the static part set up when
 * the class loads and passes it to the trace aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeImageAdapter extends BaseDelegateAdapter<IconLinkEntity, BaseViewHolder> {
    /**
     * Built once by the static block; every instance's click tracing uses this one description.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    /**
     * Package-visible and set only by the constructor.
     */
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;

    static {
        initStaticParts();
    }

    // Static join point describing dispatchAfterItemClicked for click tracing
    private static void initStaticParts() {
        Factory factory = new Factory("HomeImageAdapter.java", HomeImageAdapter.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeImageAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.IconLinkEntity", "appLink:index:item", "",
                "void"), 55);
    }

    public HomeImageAdapter(Context context, int marginLeft, int marginTop, int marginRight, int marginBottom, List<IconLinkEntity> list) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_floor_img, list);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type 4 for every position.
        return 4;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, IconLinkEntity item) {
        String url = item.getImageUrl();
        // The two trailing ints go to the image loader along with the placeholder.
        ImageLoadHelper.loadImage(context, url, (ImageView) helper.getView(R.id.floorIv),
                R.drawable.placeholder_intro, 375, 150);
    }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index, @TraceParamIndex(2) IconLinkEntity item) {
        // 点击开始埋点
        JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        // The arguments are passed in the same order as the @TraceParamIndex annotations: link,
        // boxed index, item.
        DabaicarGenTraceAspect.getInstance().afterHomeImageAdapterDispatchAfterItemClicked(point);
    }

}
