/*
 * Lists a user's coupons in rows inflated from choose_favour_list_layout and binds each coupon's
 * fields to seven text views. The base list adapter calls createView and newViewHolder, and the
 * holder's bindData casts the item and fills the row. appendCoupons adds more coupons to the list
 * the base adapter holds.
 */
package com.dorritro.android.dabaicar.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.UserCouponEntity;
import com.dorritro.android.dabaicar.helper.MultipleTextSizeHelper;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.List;

public class GoodsFavourableAdapter extends BaseListAdapter<UserCouponEntity.DataBean> {


    public GoodsFavourableAdapter(Context context, List<UserCouponEntity.DataBean> list) {
        super(context, list);
    }

    /**
     * A null or empty batch is ignored. The method does not notify the view, so the caller must
     * refresh after appending.
     */
    public void appendCoupons(List<UserCouponEntity.DataBean> coupons) {
        if (!ListUtils.isEmpty(coupons)) {
            mList.addAll(coupons);
        }
    }

    @Override
    public View createView(Context context, int position) {
        return View.inflate(context, R.layout.choose_favour_list_layout, null);
    }

    /**
     * Static because binding needs nothing from the adapter; it reaches its context through the
     * price view.
     */
    public static class CouponViewHolder extends BaseViewHolder {

        TextView priceView, conditionView, titleView, statusView, limitView, startTimeView, endTimeView;

        public CouponViewHolder(View convertView, int position) {
            super(convertView, position);
            priceView = (TextView) convertView.findViewById(R.id.favourable_price);
            conditionView = (TextView) convertView.findViewById(R.id.favourable_condition);
            titleView = (TextView) convertView.findViewById(R.id.goods_favourable_title);
            statusView = (TextView) convertView.findViewById(R.id.favourable_states);
            limitView = (TextView) convertView.findViewById(R.id.favourable_limit);
            startTimeView = (TextView) convertView.findViewById(R.id.favourable_times_start);
            endTimeView = (TextView) convertView.findViewById(R.id.favourable_times_end);
        }

        @Override
        public void bindData(Object data, int position) {
            bindCoupon((UserCouponEntity.DataBean) data, position);
        }

        public void bindCoupon(UserCouponEntity.DataBean bean, int position) {
            // Type "4" shows the discount followed by 折, so a discount of "8.5" reads "8.5折". Any
            // other type shows the money after a full-width yen sign, so 20 reads "￥20".
            String coupon = TextUtils.equals(bean.getType(), "4") ? bean.getDiscount() + "折" : "￥" + bean.getMoney();
            // The price string and the size 16 go to MultipleTextSizeHelper, and its styled result
            // becomes the price text.
            priceView.setText(MultipleTextSizeHelper.setYenOrDiscountSize(priceView.getContext(), coupon, 16));
            conditionView.setText(bean.getAmount_limit_name());
            titleView.setText(bean.getName());
            statusView.setText(bean.getStatus());
            limitView.setText(bean.getOther_limit_name());
            // The trailing " - " joins the start time and the separate end-time view so the two
            // read as one range.
            startTimeView.setText(bean.getStart_time() + " - ");
            endTimeView.setText(bean.getEnd_time());
        }
    }


    @Override
    public BaseViewHolder<UserCouponEntity.DataBean> newViewHolder(View convertView, int position) {
        return new CouponViewHolder(convertView, position);
    }
}
