/*
 * Lists cities for the city picker as either a three-column hot grid or a plain linear list with
 * one-pixel dividers, with the mode fixed by the constructor's isHot flag. Each row shows only the
 * city name. A tap passes the city to the hosting SelectCityActivity. In hot mode it also reports
 * the city's index and name to DabaicarGenTraceAspect through traceClickHotCity, whose static join
 * point is prepared when the class loads.
 */
package com.dorritro.android.dabaicar.ui.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CityListEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.ui.activity.SelectCityActivity;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityAdapter extends BaseDelegateAdapter<CityListEntity.CitiesBean.CityListBean, BaseViewHolder> {
    private static JoinPoint.StaticPart traceClickHotCityJoinPoint = null;

    /**
     * Holds 306 in hot mode and 307 otherwise; it is returned as the view type and tested in
     * onClick to decide whether to trace.
     */
    private int itemType;

    static {
        initJoinPoints();
    }

    // Describes traceClickHotCity for the trace aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectCityAdapter.java", SelectCityAdapter.class);
        traceClickHotCityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickHotCity",
                        "com.dorritro.android.dabaicar.ui.adapter.filter.SelectCityAdapter",
                        "java.lang.String:java.lang.String", "index:title", "", "void"), 97);
    }

    public SelectCityAdapter(Context context, List<CityListEntity.CitiesBean.CityListBean> list, boolean isHot) {
        super(context, isHot ? new GridLayoutHelper(3) : new LinearLayoutHelper(),
                isHot ? R.layout.item_city_hot : R.layout.item_city,
                list);


        // The hot grid gets 12dp left and 32dp right padding, 15dp above and below, 10dp gaps
        // between columns and rows, and a white background. Turning autoExpand off keeps a short
        // last row from stretching.
        if (getLayoutHelper() instanceof GridLayoutHelper) {
            ((GridLayoutHelper) getLayoutHelper()).setAutoExpand(false);
            int verSpace = DensityUtils.dp2px(context, 12);
            int clLeftPadding = DensityUtils.dp2px(context, 32);
            int spanSpace = DensityUtils.dp2px(context, 15);
            int clRightPadding = DensityUtils.dp2px(context, 10);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingLeft(verSpace);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingRight(clLeftPadding);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingTop(spanSpace);
            ((GridLayoutHelper) getLayoutHelper()).setPaddingBottom(spanSpace);
            ((GridLayoutHelper) getLayoutHelper()).setHGap(clRightPadding);
            ((GridLayoutHelper) getLayoutHelper()).setVGap(clRightPadding);
            ((GridLayoutHelper) getLayoutHelper()).setBgColor(Color.WHITE);
        } else if (getLayoutHelper() instanceof LinearLayoutHelper) {
            ((LinearLayoutHelper) getLayoutHelper()).setDividerHeight(1);
        }

        itemType = isHot ? 306 : 307;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CityListEntity.CitiesBean.CityListBean entity) {
        holder.setText(R.id.titleTv, entity.getCity_name());
    }


    @Override
    public void onClick(View v) {

        Object object = v.getTag(R.id.item_entity_tag);

        // Acts only when the view's context is a SelectCityActivity and its item_entity_tag holds
        // a CityListBean; other clicks fall through silently.
        if (v.getContext() instanceof SelectCityActivity) {
            if (object instanceof CityListEntity.CitiesBean.CityListBean) {


                CityListEntity.CitiesBean.CityListBean bean = (CityListEntity.CitiesBean.CityListBean) object;

                ((SelectCityActivity) v.getContext()).onCitySelected(bean);


                if (itemType == 306) {
                    //埋点
                    try {
                        // Finds the tapped city's index with a linear equals search. With hot
                        // cities A, B, C and B tapped it reports "1"; if nothing matches it falls
                        // back to 0.
                        int position = 0;
                        for (int i = 0; i < getData().size(); i++) {
                            CityListEntity.CitiesBean.CityListBean mBean = getData().get(i);
                            if (mBean.equals(bean)) {
                                position = i;
                                break;
                            }
                        }
                        traceClickHotCity(position + "", bean.getCity_name());
                    } catch (Exception e) {
                        // Tracing failures are printed and swallowed; onCitySelected has already
                        // run by then.
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public Object getItemData(CityListEntity.CitiesBean.CityListBean entity) {
        // Returns the city bean itself, the type onClick checks for.
        return entity;
    }

    private void traceClickHotCity(@TraceParamIndex(0) String position, @TraceParamIndex(1) String name) {
        // Wraps the index string and city name into a join point and hands it to the aspect's
        // after-advice.
        JoinPoint point = Factory.makeJP(traceClickHotCityJoinPoint, this, this, position, name);
        DabaicarGenTraceAspect.getInstance().afterSelectCityAdapterTraceClickHotCity(point);
    }
}
