/*
 * A full-width popup listing sort options, built and wired like the brand popup but with no row
 * cap and no icons. Tapping a row's root view passes the option to onParamSelected, marks only it
 * selected, redraws and dismisses, after which the dismiss listener receives onDismissed(1).
 * setDismissListener may be called after construction because both handlers read the field when
 * they run.
 */
package com.dorritro.android.dabaicar.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;

import java.util.List;

/**
 * 车辆列表排序
 */
public class CarListSortPw {

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private SortBeanAdapter adapter;
    private List<CarListFilterEntity.SortBean> sortList;//排序类型列表

    private OnPopMenuDismissListener dismissListener;

    public void setDismissListener(OnPopMenuDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * sortList is assigned before setupPopupWindow because the height is computed from it there,
     * and recyclerView exists only after that call.
     */
    public CarListSortPw(Context context, List<CarListFilterEntity.SortBean> sortList) {
        this.sortList = sortList;
        setupPopupWindow(context);

        adapter = new SortBeanAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(sortList);
    }

    private void setupPopupWindow(Context context) {
        popupWindow = new PopupWindow();
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        popupWindow.setWidth(outMetrics.widthPixels);

        float eachHeight = 50.0f;
        // Unlike the brand popup, the count has no cap. For example, 4 options at density 2.0 give
        // 2.0 × 50 × 4 = 400 px. A null list gives one row's height and an empty list gives 0.
        int count = sortList == null ? 1 : sortList.size();
        int windowHeight = (int) (outMetrics.density * eachHeight * count);
        popupWindow.setHeight(windowHeight);

        //把背景设为透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //点击弹窗外部消失弹窗
        popupWindow.setOutsideTouchable(true);

        //填充layout
        View popupView = LayoutInflater.from(context).inflate(R.layout.pw_car_list_sort, null);
        popupWindow.setContentView(popupView);

        recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearLayoutColorDivider(context.getResources(), R.color.divider, R.dimen.dimen_divider, LinearLayoutManager.VERTICAL));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    // Type 1 identifies the sort popup to the shared listener.
                    dismissListener.onDismissed(1);
                }
            }
        });

        // Only clicks on views registered through addOnClickListener reach this handler; here that
        // is root_view in bindSort.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarListFilterEntity.SortBean> data = adapter.getData();
                if (dismissListener != null) {
                    // Each option must implement ICarListSearchParamEntity for this cast. The
                    // listener receives it before the selection flags are rewritten.
                    dismissListener.onParamSelected((ICarListSearchParamEntity) data.get(position));
                }
                // After the loop, only the tapped index is selected. For example, tapping position
                // 2 of 4 leaves the flags false, false, true, false.
                for (int index = 0; index < data.size(); index++) {
                    if (position == index) {
                        data.get(index).setSelected(true);
                    } else {
                        data.get(index).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }

                // dismiss triggers the OnDismissListener, so onDismissed(1) follows
                // onParamSelected.
                popupWindow.dismiss();

            }
        });
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    class SortBeanAdapter extends DorritroBaseQuickAdapter{

        public SortBeanAdapter() {
            // No context is passed here, unlike the brand adapter, and these rows load no images.
            super(R.layout.item_filter_tv);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object model) {
            CarListFilterEntity.SortBean sortBean = (CarListFilterEntity.SortBean) model;
            bindSort(helper,sortBean);
        }

        protected void bindSort(BaseViewHolder helper, CarListFilterEntity.SortBean sortBean) {
            // The shared row layout's icon is hidden, so sort rows show only the name and, when
            // selected, the check icon.
            helper.setVisible(R.id.iv_icon,false);
            helper.setText(R.id.tv_filter_name, sortBean.getCondition_name());
            helper.getView(R.id.tv_filter_name).setSelected(sortBean.isSelected());

            helper.setVisible(R.id.ic_icon_select,sortBean.isSelected());
            helper.addOnClickListener(R.id.root_view);
        }
    }

}
