/*
 * Fills a grid with a goods detail attribute's values, each cell a text view inflated from
 * item_detail_grid. The base list adapter creates the view and the holder, and bindData casts each
 * item to the value bean. The cell is styled in one of three states: selected, disabled or plain.
 */
package com.dorritro.android.dabaicar.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.GoodsDetailBaseModel;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.List;

public class GoodsDetailGridAdapter extends BaseListAdapter<GoodsDetailBaseModel.AttrsBean.ValueBean> {

    public GoodsDetailGridAdapter(Context context, List<GoodsDetailBaseModel.AttrsBean.ValueBean> list) {
        super(context, list);
    }

    @Override
    public View createView(Context context, int position) {
        return View.inflate(context, R.layout.item_detail_grid, null);
    }

    @Override
    public BaseViewHolder<GoodsDetailBaseModel.AttrsBean.ValueBean> newViewHolder(View convertView, int position) {
        return new GoodsDetailGridHolder(convertView, position);
    }

    /**
     * Inner class; each holder keeps the one text view it found in its cell.
     */
    public class GoodsDetailGridHolder extends BaseViewHolder {
        public TextView valueView;

        public GoodsDetailGridHolder(View convertView, int position) {
            super(convertView, position);
            valueView = (TextView) convertView.findViewById(R.id.tv_detail_msg);
        }

        @Override
        public void bindData(Object data, int position) {
            bindValue((GoodsDetailBaseModel.AttrsBean.ValueBean) data, position);
        }

        public void bindValue(GoodsDetailBaseModel.AttrsBean.ValueBean data, int position) {
            valueView.setText(data.getValue());
            // Stores the bound bean on the view, so code that has only the view can tell which
            // value was touched.
            valueView.setTag(data);
            // Selection is checked first, so a value flagged both selected and disabled shows
            // white on the stage background. A disabled value shows a dashed background with light
            // grey text, and any other value the plain background with grey 0xFF666666. Every
            // branch sets both the background and the text colour, which resets recycled cells.
            if (data.isSelect()) {
                valueView.setBackgroundResource(R.drawable.bg_goodsdetail_stage);
                valueView.setTextColor(Color.WHITE);
            } else if (data.isDisabled()) {
                valueView.setBackgroundResource(R.drawable.bg_detail_dash);
                valueView.setTextColor(Color.LTGRAY);
            } else {
                valueView.setBackgroundResource(R.drawable.confirm_order_fenqi_bg);
                valueView.setTextColor(0xFF666666);
            }
        }
    }
}
