/*
 * A full-width popup listing car brands in a RecyclerView, sized from the brand count. Tapping a
 * row's root view reports the brand to onParamSelected, marks only that brand selected, redraws
 * the list and dismisses the popup, which then reports onDismissed(2). Both handlers read the
 * listener field when events fire, so setDismissListener can be called after construction.
 * refresh() only redraws the current items.
 */
package com.dorritro.android.dabaicar.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class BrandListPw {
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private BrandBeanAdapter adapter;
    /**
     * 品牌列表
     */
    private List<CarListFilterEntity.BrandsBean> brands;

    private OnPopMenuDismissListener dismissListener;

    public void setDismissListener(OnPopMenuDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * brands must be stored before setupPopupWindow runs, because that method sizes the window
     * from it and creates recyclerView. The adapter can only be attached after that call.
     */
    public BrandListPw(Context context, List<CarListFilterEntity.BrandsBean> brands) {
        this.brands = brands;
        setupPopupWindow(context);

        adapter = new BrandBeanAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(brands);
    }

    private void setupPopupWindow(Context context) {
        popupWindow = new PopupWindow();
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        popupWindow.setWidth(outMetrics.widthPixels);

        float eachHeight = 50.0f;
        // The row count is capped at 6 and falls back to 1 for a null list; an empty list gives 0.
        int count = brands == null ? 1 : brands.size() > 6 ? 6 : brands.size();

        // Each row is 50 dp, converted to pixels by density. For example, 8 brands at density 3.0
        // give 3.0 × 50 × 6 = 900 px, and the extra brands scroll.
        int windowHeight = (int) (outMetrics.density * eachHeight * count);
        popupWindow.setHeight(windowHeight);

        //把背景设为透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //点击弹窗外部消失弹窗
        popupWindow.setOutsideTouchable(true);

        //填充layout
        View popupView = LayoutInflater.from(context).inflate(R.layout.pw_car_list_brand, null);
        popupWindow.setContentView(popupView);

        recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearLayoutColorDivider(context.getResources(), R.color.divider, R.dimen.dimen_divider, LinearLayoutManager.VERTICAL));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    // Type 2 tells the shared listener this was the brand popup; the sort popup
                    // reports 1.
                    dismissListener.onDismissed(2);
                }
            }
        });

        // Receives clicks on child views registered with addOnClickListener in bindBrand, so only
        // taps on root_view arrive here.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarListFilterEntity.BrandsBean> data = adapter.getData();
                if (dismissListener != null) {
                    // The item is cast to ICarListSearchParamEntity, so every brand item must
                    // implement it. The listener sees the item before the selection flags change.
                    dismissListener.onParamSelected((ICarListSearchParamEntity) data.get(position));
                }
                for (int index = 0; index < data.size(); index++) {
                    if (position == index) {
                        data.get(index).setSelected(true);
                    } else {
                        data.get(index).setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();
                // Dismissing fires the dismiss listener, so a tap produces onParamSelected
                // followed by onDismissed(2).
                popupWindow.dismiss();
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void refresh(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class BrandBeanAdapter extends DorritroBaseQuickAdapter{
        public BrandBeanAdapter(Context context) {
            super(context,R.layout.item_filter_tv);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object model) {
            CarListFilterEntity.BrandsBean brandsBean = (CarListFilterEntity.BrandsBean) model;
            bindBrand(helper,brandsBean);
        }

        /**
         * The selection state drives both the name's selected look and the check icon. The brand
         * icon loads with icon_brand_ph as its placeholder.
         */
        protected void bindBrand(BaseViewHolder helper, CarListFilterEntity.BrandsBean brandsBean) {
            helper.setText(R.id.tv_filter_name, brandsBean.getName());
            helper.getView(R.id.tv_filter_name).setSelected(brandsBean.isSelected());

            helper.setVisible(R.id.ic_icon_select,brandsBean.isSelected());
            helper.addOnClickListener(R.id.root_view);

            ImageView ivicon = helper.getView(R.id.iv_icon);
            ImageLoadHelper.loadImage(context,brandsBean.getIcon(),ivicon,R.drawable.icon_brand_ph);
        }
    }
}
