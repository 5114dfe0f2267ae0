/*
 * Lists the periods of an instalment plan, one row per FenqiEntity.PlanBean. Each row is inflated
 * from a fixed layout and filled by the inner holder with period, refund date, amount and an
 * optional insurance fee line.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.FenqiEntity;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

public class RateAdapter extends BaseListAdapter {
    @Override
    public View createView(Context context, int showType) {
        return LayoutInflater.from(context).inflate(R.layout.item_rate, null);
    }

    @Override
    public BaseViewHolder newViewHolder(View convertView, int showType) {
        return new ViewHolder1(convertView,showType);
    }

    protected RateAdapter() {
        super(null);
    }

    class ViewHolder1 extends BaseBindViewHolder{

        @BindView(R.id.text0)
        TextView text0;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.insurance)
        TextView insurance;

        public ViewHolder1(View convertView, int showType) {
            super(convertView, showType);
        }

        @Override
        public void bindData(Object o, int position) {
            // Items of any other type leave the row's views untouched, so a recycled row keeps the
            // texts it showed before.
            if (o instanceof FenqiEntity.PlanBean) {
                FenqiEntity.PlanBean item = (FenqiEntity.PlanBean) o;
                text0.setText(item.getPeriod());
                text1.setText(item.getRefund_date());
                text2.setText("￥"+item.getRefund_money());
                // A null fee and an empty fee both hide the line. GONE also removes the line's
                // space, so rows without insurance are shorter.
                if(TextUtils.isEmpty(item.getInsurance_fee())){
                    insurance.setVisibility(View.GONE);
                }else{
                    insurance.setVisibility(View.VISIBLE);
                    insurance.setText("含保障险￥"+item.getInsurance_fee());
                }

            }
        }
    }
}
