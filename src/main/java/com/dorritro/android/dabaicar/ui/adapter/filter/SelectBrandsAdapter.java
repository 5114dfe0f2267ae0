/*
 * Lists car brands for the brand picker in one of two modes chosen at construction: a hot mode, a
 * five-column grid capped at five entries, or a plain linear list with one-pixel dividers. Each
 * row shows the brand icon and name, checked when its condition value matches the static
 * SelectBrandsActivity.currentConditionValue. A tap hands the brand to the hosting
 * SelectBrandsActivity. In hot mode it also reports the brand's index and name to
 * DabaicarGenTraceAspect through traceClickHotBrands, whose join point description is built once
 * when the class loads.
 */
package com.dorritro.android.dabaicar.ui.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectBrandsAdapter extends BaseDelegateAdapter<CarListFilterEntity.BrandsBean, BaseViewHolder> {
    private static JoinPoint.StaticPart traceClickHotBrandsJoinPoint = null;

    /**
     * Holds 304 for the hot grid and 303 for the plain list. It serves as both the view type and
     * the mode flag checked in getItemCount and onClick.
     */
    private int itemType;

    static {
        initJoinPoints();
    }

    // Describes traceClickHotBrands for the trace aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectBrandsAdapter.java", SelectBrandsAdapter.class);
        traceClickHotBrandsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickHotBrands",
                        "com.dorritro.android.dabaicar.ui.adapter.filter.SelectBrandsAdapter",
                        "java.lang.String:java.lang.String", "index:title", "", "void"), 114);
    }

    public SelectBrandsAdapter(Context context, List<CarListFilterEntity.BrandsBean> list, boolean isHot, boolean paddingTop) {
        super(context, isHot ? new GridLayoutHelper(5) : new LinearLayoutHelper(),
                isHot ? R.layout.item_filter_brands_hot : R.layout.item_filter_brands,
                list);

        // Optional 10dp gap above the block, applied for either layout.
        if (paddingTop) {
            ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(DensityUtils.dp2px(context, 10));
        }

        // Grid items keep their column width instead of stretching to fill a short last row.
        // Padding is 12dp left and 22dp right, with 5dp between columns on a white background.
        if (getLayoutHelper() instanceof GridLayoutHelper) {
            ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
            int verSpace = DensityUtils.dp2px(context, 5);
            int clLeftPadding = DensityUtils.dp2px(context, 12);
            int clRightPadding = DensityUtils.dp2px(context, 22);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingLeft(clLeftPadding);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingRight(clRightPadding);
            ((GridLayoutHelper) getLayoutHelper()).setHGap(verSpace);
            ((GridLayoutHelper) getLayoutHelper()).setBgColor(Color.WHITE);
        } else if (getLayoutHelper() instanceof LinearLayoutHelper) {
            ((LinearLayoutHelper) getLayoutHelper()).setDividerHeight(1);
        }

        itemType = isHot ? 304 : 303;
    }

    @Override
    public String getTitle2() {
        // The first brand's initial names the whole section; an empty list gives an empty string.
        return ListUtils.isEmpty(data) ? "" : data.get(0).getInitial();
    }

    @Override
    public int getItemCount() {
        if (itemType == 304) {
            // The hot grid lays out at most one row: with 8 hot brands only the first 5 appear,
            // with 3 all 3 do.
            return Math.min(5, data.size());
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CarListFilterEntity.BrandsBean entity) {
        ImageLoadHelper.loadImage(holder.itemView.getContext(), entity.getIcon(),
                (ImageView) holder.getView(R.id.coverIv), R.drawable.icon_brand_ph);

        holder.setText(R.id.titleTv, entity.getName());
        // currentConditionValue is a static field shared by every adapter instance, so one value
        // decides the checked brand in every list once it rebinds.
        holder.setChecked(R.id.titleTv, TextUtils.equals(SelectBrandsActivity.currentConditionValue, entity.getCondition_value()));
    }


    @Override
    public void onClick(View v) {

        Object object = v.getTag(R.id.item_entity_tag);

        // Clicks are ignored when the view's context is not a SelectBrandsActivity or its
        // item_entity_tag holds something other than a BrandsBean.
        if (v.getContext() instanceof SelectBrandsActivity) {
            if (object instanceof CarListFilterEntity.BrandsBean) {
                CarListFilterEntity.BrandsBean bean = (CarListFilterEntity.BrandsBean) object;
                ((SelectBrandsActivity) v.getContext()).selectBrand(bean);

                if (itemType == 304) {
                    //埋点
                    try {
                        // Index of the tapped bean in the full data list, found with equals; it
                        // stays 0 when no element matches.
                        int position = 0;
                        for (int i = 0; i < getData().size(); i++) {
                            CarListFilterEntity.BrandsBean mBean = getData().get(i);
                            if (mBean.equals(bean)) {
                                position = i;
                                break;
                            }
                        }
                        traceClickHotBrands(position + "", bean.getName());
                    } catch (Exception e) {
                        // Any exception while computing or sending the trace is printed and
                        // swallowed; selectBrand has already run by then.
                        e.printStackTrace();
                    }
                }


            }
        }

    }

    @Override
    public Object getItemData(CarListFilterEntity.BrandsBean entity) {
        return entity;
    }

    private void traceClickHotBrands(@TraceParamIndex(0) String position, @TraceParamIndex(1) String name) {
        // Packs the position string and name as join point arguments and passes them to the
        // aspect's after-advice; no other work happens here.
        JoinPoint point = Factory.makeJP(traceClickHotBrandsJoinPoint, this, this, position, name);
        DabaicarGenTraceAspect.getInstance().afterSelectBrandsAdapterTraceClickHotBrands(point);
    }

}
