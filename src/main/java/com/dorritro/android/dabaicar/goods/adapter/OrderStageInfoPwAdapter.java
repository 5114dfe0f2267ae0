/*
 * Shows the instalment rows of an order's bill in a list, each inflated from item_pw_stage_info.
 * Each row shows the deadline plus the capital and interest after a yen sign. A separate insurance
 * line can appear, but only on row 0 and only when the fee is neither empty nor "0". The base list
 * adapter creates the views and holders and passes each row's bean and position to bindData.
 */
package com.dorritro.android.dabaicar.goods.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.GoodsOrderDetailEntity;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.List;

public class OrderStageInfoPwAdapter extends BaseListAdapter<GoodsOrderDetailEntity.BillInfoBean.ListsBean> {
    public OrderStageInfoPwAdapter(Context context, List<GoodsOrderDetailEntity.BillInfoBean.ListsBean> list) {
        super(context, list);
    }

    @Override
    public View createView(Context context, int position) {
        return View.inflate(context, R.layout.item_pw_stage_info, null);
    }


    /**
     * Inner holder that keeps the four text views of one bill row.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView dateView;
        private TextView amountView;
        private TextView taxesView;
        private TextView insuranceView;

        @Override
        public void bindData(Object data, int position) {
            bindStage((GoodsOrderDetailEntity.BillInfoBean.ListsBean)data,position);
        }

        public ViewHolder(View convertView, int position) {
            super(convertView, position);
            dateView = (TextView) convertView.findViewById(R.id.stage_info_date);
            amountView = (TextView) convertView.findViewById(R.id.stage_info_amount);
            taxesView = (TextView) convertView.findViewById(R.id.stage_info_taxes);
            insuranceView = (TextView) convertView.findViewById(R.id.tv_stage_info_insurance_money);
        }

        public void bindStage(GoodsOrderDetailEntity.BillInfoBean.ListsBean bean,int position) {
            dateView.setText(bean.deadline);
            amountView.setText("¥" + bean.capital);
            taxesView.setText("¥" + bean.interest);
            // Only an empty or null fee or the exact text "0" hides the line; a value such as
            // "0.00" is still shown.
            if (TextUtils.isEmpty(bean.insurance_fee) || TextUtils.equals("0", bean.insurance_fee)) {
                insuranceView.setVisibility(View.GONE);
            } else {
                insuranceView.setVisibility(View.VISIBLE);
                String time = bean.insurance_fee;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Builds the label, a space and the fee, so a fee of "120" reads "保障险 ￥120".
                SpannableString span1 = new SpannableString("保障险" + " ");
                span1.setSpan(new TypefaceSpan("normal"), 0, span1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(span1);
                builder.append("￥" + time);
                insuranceView.setText(builder.toString());
            }
            // Every row after the first hides the insurance line, whatever its fee. Together with
            // the branch above, this resets a recycled view to the right visibility.
            if (position!=0&&insuranceView.getVisibility()!=View.GONE){
                insuranceView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public BaseViewHolder<GoodsOrderDetailEntity.BillInfoBean.ListsBean> newViewHolder(View convertView, int position) {
        return new ViewHolder(convertView,position);
    }
}
