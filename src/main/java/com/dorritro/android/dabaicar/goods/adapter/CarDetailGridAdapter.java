/*
 * Turns a car detail model's attribute values into grid cells, each inflated from item_detail_grid
 * and holding one text view. The base list adapter asks createView for a cell's view and
 * newViewHolder for its holder, then calls bindData, which casts the item to the value bean and
 * styles the cell by its selected flag.
 */
package com.dorritro.android.dabaicar.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.List;

public class CarDetailGridAdapter extends BaseListAdapter<CarDetailModel.ProductAttributeBean.AttrValuesBean> {


    public CarDetailGridAdapter(Context context, List<CarDetailModel.ProductAttributeBean.AttrValuesBean> list) {
        super(context, list);
    }

    @Override
    public View createView(Context context, int position) {
        return View.inflate(context, R.layout.item_detail_grid, null);
    }

    @Override
    public BaseViewHolder<CarDetailModel.ProductAttributeBean.AttrValuesBean> newViewHolder(View convertView, int position) {
        return new GoodsDetailGridHolder(convertView, position);
    }

    /**
     * Inner rather than static so the holder can read the adapter's mContext when it looks up the
     * primary colour.
     */
    public class GoodsDetailGridHolder extends BaseViewHolder {
        public TextView valueView;

        public GoodsDetailGridHolder(View convertView, int position) {
            super(convertView, position);
            valueView = (TextView) convertView.findViewById(R.id.tv_detail_msg);
        }

        @Override
        public void bindData(Object data, int position) {
            bindAttrValue((CarDetailModel.ProductAttributeBean.AttrValuesBean) data, position);
        }

        public void bindAttrValue(CarDetailModel.ProductAttributeBean.AttrValuesBean bean, int position) {
            valueView.setText(bean.getAttribute_value_name());
            // Keeps the bound bean on the view, so code that only has the view can read back which
            // value the cell shows.
            valueView.setTag(bean);
            // Both branches set the background and the text colour, so a recycled cell never keeps
            // the style of the value it showed before.
            if (bean.is_selected()) {
                valueView.setBackgroundResource(R.drawable.bg_goodsdetail_stage);
                valueView.setTextColor(CarDetailGridAdapter.this.mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                valueView.setBackgroundResource(R.drawable.confirm_order_fenqi_bg);
                valueView.setTextColor(0xFF666666);
            }
        }
    }
}
