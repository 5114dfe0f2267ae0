/*
 * Shows home page activity images in a one-plus-N layout whose margins and aspect ratio depend on
 * how many images arrive. Binding only loads each image with a placeholder. Clicks reported by the
 * base class are shifted by positionOffset and forwarded to DabaicarGenTraceAspect through
 * dispatchAfterItemClicked1, using a join point description built once at class load.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.SkuEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ActivityBlockAdapter extends BaseDelegateAdapter<SkuEntity, BaseViewHolder> {
    private static JoinPoint.StaticPart dispatchJoinPoint = null;

    /**
     * Added to each clicked item's position before tracing: with an offset of 2, a tap on the
     * second image (position 1) is reported as 3.
     */
    private int positionOffset;

    static {
        initJoinPoints();
    }

    // Describes dispatchAfterItemClicked1 for the trace aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ActivityBlockAdapter.java", ActivityBlockAdapter.class);
        dispatchJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked1",
                        "com.dorritro.android.dabaicar.ui.adapter.homepage.ActivityBlockAdapter",
                        "java.lang.String:int:com.dorritro.android.dabaicar.api.model.home.SkuEntity",
                        "appLink:index:item", "", "void"), 62);
    }

    public ActivityBlockAdapter(Context context, List<SkuEntity> list, int positionOffset) {
        super(context, new OnePlusNLayoutHelper(), R.layout.item_home_page_act_img, list);

        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            int spacing = Utils.dpToPx(7.5F);
            // With three or more images the block gets 7.5dp sides, 0 bottom and ratio 1.669, and
            // the later setMarginTop replaces the 7.5dp top with 10dp. With fewer images it gets
            // 7.5dp sides and bottom, 0 top and ratio 3.436.
            int spacingForRow = list.size() >= 3 ? spacing : 0;
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(Color.WHITE);
            ((BaseLayoutHelper) getLayoutHelper()).setMargin(
                    spacing,
                    spacingForRow,
                    spacing,
                    list.size() >= 3 ? 0 : spacing);
            if (list.size() >= 3) {
                ((BaseLayoutHelper) getLayoutHelper()).setAspectRatio(1.669F);
            } else {
                ((BaseLayoutHelper) getLayoutHelper()).setAspectRatio(3.436F);
            }

            ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(list.size() >= 3 ? Utils.dpToPx(10) : 0);
        }

        this.positionOffset = positionOffset;
    }

    @Override
    public int getItemViewType(int position) {
        return 110;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SkuEntity entity) {

        ImageLoadHelper.loadImage(holder.itemView.getContext(), entity.getImageUrl(),
                (ImageView) holder.getView(R.id.coverIv), R.drawable.placeholder_act_car);
    }

    @Override
    protected void dispatchAfterItemClicked(String url, int position, SkuEntity item) {
        // Replaces the superclass version without calling it, so a click only produces the trace
        // call with the shifted index.
        dispatchAfterItemClicked1(url, positionOffset + position, item);
    }

    protected void dispatchAfterItemClicked1(@TraceParamIndex(0) String url, @TraceParamIndex(1) int position,
            @TraceParamIndex(2) SkuEntity item) {
        // The int position is boxed through Conversions.intObject to fit the join point's Object
        // argument array.
        JoinPoint point = Factory.makeJP(dispatchJoinPoint, this, this,
                new Object[]{url, Conversions.intObject(position), item});
        DabaicarGenTraceAspect.getInstance().afterActivityBlockAdapterDispatchAfterItemClicked1(point);
    }
}
