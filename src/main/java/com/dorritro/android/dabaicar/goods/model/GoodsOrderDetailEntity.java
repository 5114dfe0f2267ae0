/*
 * Holds an order detail: its tracking status, buyer info, order and goods sections, bill with
 * repayment rows, extra info, order timestamps and the bottom buttons. Each section is a nested
 * class with public fields. The outer class adds get/set pairs only for the user, order, goods,
 * bill and ext info. track_status, ext_order and bottom_button are therefore read as public
 * fields, while ext_info, the one private field, is reached only through its accessors. Prices,
 * counts and flags are kept as strings, so callers must parse them.
 */
package com.dorritro.android.dabaicar.goods.model;

import com.dorritro.android.dabaicar.ui.activity.withdraw.NewNetworkInterface;

import java.util.List;

public class GoodsOrderDetailEntity implements NewNetworkInterface{
    public OrderTrackStatus track_status;
    public UserInfoBean user_info;
    public OrderInfoBean order_info;
    public GoodsInfoBean goods_info;
    public BillInfoBean bill_info;
    private ExtInfoBean ext_info;
    public ExtOrderInfo ext_order;
    /**
     * Uses the same ButtonInfoBean as GoodsInfoBean.button_info, so both button rows share one
     * shape: name, link and colours.
     */
    public List<ButtonInfoBean> bottom_button;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public BillInfoBean getBill_info() {
        return bill_info;
    }

    public void setBill_info(BillInfoBean bill_info) {
        this.bill_info = bill_info;
    }

    public ExtInfoBean getExt_info() {
        return ext_info;
    }

    public void setExt_info(ExtInfoBean ext_info) {
        this.ext_info = ext_info;
    }

    public static class UserInfoBean {
        public String name;
        public String mobile;
        public String address;
    }

    public static class OrderInfoBean {
        public String order_no;
        public String order_id;
        public String status;
        public String status_no;
        public String order_type;
        public String type;
        public String product;
        public String image;
        public String price;
        public String number;
        public String can_pay;
        public String can_confirm;
        public String suspend;
        public String pending_msg;
        public String create_time;
        public String order_tips;
    }

    public static class GoodsInfoBean {
        public String order_no;
        public String type;
        public String sku_id;
        public String name;
        public String link;
        public String image;
        public String price;
        public String num;
        public String order_tips;
        public List<ButtonInfoBean> button_info;
    }

    /**
     * Amounts such as price, discount and down_payment arrive as text. bill_list holds ListsBean
     * rows of capital, interest, fee and deadline, and merchant_info holds label-value pairs.
     */
    public static class BillInfoBean {
        public String per_amount;
        public String fenqi;
        public String bill_type;
        public String price;
        public String discount;
        public String down_payment;
        public GoPayInfo go_pay;
        public List<ListsBean> bill_list;
        public String repay_info;
        public List<MerchantInfo> merchant_info;

        public static class GoPayInfo {
            /**
             * left : 首付
             * right : ￥0.00
             */

            public String left;
            /**
             * As the sample shows, right carries already formatted money text with the currency
             * sign included.
             */
            public String right;
            public String link;
        }

        public static class ListsBean {
            /**
             * capital : 100
             * interest : 0
             * insurance_fee : 1
             * deadline : 05月
             */

            public String capital;
            /**
             * Each field is a string even when it holds a number, so the sample's capital 100 and
             * interest 0 must be parsed before any arithmetic.
             */
            public String interest;
            public String insurance_fee;
            public String deadline;
        }

        public static class MerchantInfo {
            /**
             * left : 收货时间
             * right : 01月05日 16:10
             */
            public String left;
            /**
             * Uses the same left-label, right-value pairing as GoPayInfo, but has no link.
             */
            public String right;
        }
    }

    public static class ExtInfoBean {
        /**
         * cancel_reason : []
         */

        public List<String> cancel_reason;

        /**
         * Returns the list as held; the sample shows it can be an empty array.
         */
        public List<String> getCancel_reason() {
            return cancel_reason;
        }
    }

    public static class ButtonInfoBean {
        /**
         * name : 查看物流
         * border_color : #00cfb3
         * text_color : #00cfb3
         */
        public String name;
        public String link;
        public String border_color;
        public String text_color;
    }

    public static class OrderTrackStatus {
        public String status;
        public String status_icon;
        public String track_info;
        public String link;
        public String track_time;
    }

    /**
     * Holds one string per order stage time, kept as given with no parsing here.
     */
    public static class ExtOrderInfo {
        public String order_no;
        public String order_time;
        public String payment_time;
        public String delivery_time;
        public String review_time;
        public String cancel_time;
        public String complete_time;
    }
}
