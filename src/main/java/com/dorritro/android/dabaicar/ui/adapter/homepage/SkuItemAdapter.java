/*
 * Binds product cards for one home-page section in one of three layouts, a single-column list or a
 * two- or three-column grid, chosen from the layout resource given to the constructor. bindItem
 * fills brand, prices and title for the single-column layout, and price and title text for the
 * grids, then loads the cover image with a placeholder that depends on the layout. Click reporting
 * builds a join point from a static part made in the class initializer and passes it to the trace
 * aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.SkuEntity;
import com.dorritro.android.dabaicar.helper.MultipleTextSizeHelper;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SkuItemAdapter extends BaseDelegateAdapter<SkuEntity, BaseViewHolder> {
    /**
     * Declared before the static block, so the null initializer runs first and initJoinPoints'
     * value stands.
     */
    private static JoinPoint.StaticPart itemClickedPoint = null;

    /**
     * Layout resource ids that callers pass to the constructor; they are set in the static block
     * before any instance exists.
     */
    public static int layoutColumn1;
    public static int layoutColumn2;
    public static int layoutColumn3;

    private int layoutType;
    private String link;

    static {
        initJoinPoints();
        layoutColumn1 = R.layout.item_home_page_sku_column_1;
        layoutColumn2 = R.layout.item_home_page_sku_column_2;
        layoutColumn3 = R.layout.item_home_page_sku_column_3;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SkuItemAdapter.java", SkuItemAdapter.class);
        itemClickedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "dispatchAfterItemClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.SkuItemAdapter",
                "java.lang.String:int:com.dorritro.android.dabaicar.api.model.home.SkuEntity", "appLink:index:item", "",
                "void"), 82);
    }

    public SkuItemAdapter(Context context, int layout, List<SkuEntity> data) {
        // layoutColumn1 gives a linear list, layoutColumn2 a 2-column grid, and any other layout a
        // 3-column grid.
        super(context, layout == layoutColumn1 ? new LinearLayoutHelper() : new GridLayoutHelper(layout == layoutColumn2 ? 2 : 3), layout, data);
        layoutType = layout;
        // Auto-expand is off so that a short last row keeps the column width instead of
        // stretching; the white background (-1) is set on either helper.
        if (getLayoutHelper() instanceof GridLayoutHelper) ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
        ((BaseLayoutHelper) getLayoutHelper()).setBgColor(-1);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is derived from the layout id, so adapters with different layouts don't
        // share holders; layoutColumn1 gives 101.
        return (layoutType - layoutColumn1) + 101;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, SkuEntity item) {
        int placeholderId;
        if (layoutType == layoutColumn1) {
            placeholderId = R.drawable.placeholder_sku_1;
            ImageLoadHelper.loadImage(helper.itemView.getContext(), item.getBrand_image(), (ImageView) helper.getView(R.id.brandIv));
            // Amounts are formatted through setWanYuanSize with a size argument of 10 before being
            // shown.
            helper.setText(R.id.paymentTv, MultipleTextSizeHelper.setWanYuanSize(helper.itemView.getContext(), item.getDown_payment(), 10));
            helper.setText(R.id.payMonthlyTv, MultipleTextSizeHelper.setWanYuanSize(helper.itemView.getContext(), item.getRental_per_amount(), 10));
            helper.setText(R.id.titleTv, item.getName());
            // The amount row is hidden only when both the down payment and the monthly amount are
            // null or empty.
            helper.setVisible(R.id.amountLayout, !TextUtils.isEmpty(item.getDown_payment()) || !TextUtils.isEmpty(item.getRental_per_amount()));
        } else {
            placeholderId = R.drawable.placeholder_sku_2;
            // Grid cards build their text inline ("首付" before the down payment, "/月" after the
            // monthly amount) and hide each price line on its own when its value is null or empty.
            helper.setText(R.id.paymentTv, "首付" + item.getDown_payment());
            helper.setText(R.id.payMonthlyTv, item.getRental_per_amount() + "/月");
            // The title is the brand name followed directly by the product name, with no
            // separator.
            helper.setText(R.id.titleTv, item.getBrand_name() + item.getProduct_name());
            helper.setVisible(R.id.paymentTv, !TextUtils.isEmpty(item.getDown_payment()));
            helper.setVisible(R.id.payMonthlyTv, !TextUtils.isEmpty(item.getRental_per_amount()));
        }
        // The cover image is loaded for every layout, with the placeholder chosen in the branch
        // above.
        ImageLoadHelper.loadImage(helper.itemView.getContext(), item.getImageUrl(), (ImageView) helper.getView(R.id.coverIv), placeholderId);
    }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int index,
            @TraceParamIndex(2) SkuEntity item) {
        // The join point passes the link, the boxed index and the item itself as arguments, with
        // this adapter as both this and target.
        JoinPoint joinPoint = Factory.makeJP(itemClickedPoint, this, this, new Object[]{appLink, Conversions.intObject(index), item});
        DabaicarGenTraceAspect.getInstance().afterSkuItemAdapterDispatchAfterItemClicked(joinPoint);
    }

    /**
     * Stores a link string with no effect on binding or click handling in this class.
     */
    public void setLink(String link) {this.link = link;}

    public String getLink() {return link;}
}
