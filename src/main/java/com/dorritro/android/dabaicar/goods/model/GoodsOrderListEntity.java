/*
 * Holds one page of an order list: an end flag, page counters, a confirm-receipt message and the
 * orders, each with order info, goods info and buttons. Every field is private and reachable only
 * through getters; there are no setters. Several getters do not match their field names: isEnd
 * reads is_end, getPage_current reads current_page, getTotal reads page_count, getOrderList reads
 * order_list, getButtons reads button_info and getCreated_at reads created_time.
 */
package com.dorritro.android.dabaicar.goods.model;

import com.dorritro.android.dabaicar.ui.activity.withdraw.NewNetworkInterface;

import java.util.List;

public class GoodsOrderListEntity implements NewNetworkInterface{
    /**
     * Returned by isEnd; when no value is set it stays at the default false.
     */
    private boolean is_end;
    private String confirm_receive_message;
    /**
     * Both page counters are strings, so they must be parsed before they can be compared for
     * paging; getTotal returns page_count.
     */
    private String current_page;
    private String page_count;
    private List<OrderListBean> order_list;

    public boolean isEnd() {
        return is_end;
    }

    public String getPage_current() {
        return current_page;
    }

    public String getTotal() {
        return page_count;
    }

    public String getConfirm_receive_message() {
        return confirm_receive_message;
    }

    public List<OrderListBean> getOrderList() {
        return order_list;
    }

    /**
     * One order row. Its nested OrderInfoBean and GoodsInfoBean are separate from the same-named
     * classes in GoodsOrderDetailEntity and carry different fields, such as status_color and the
     * suspend_desc and suspend_link pair here.
     */
    public static class OrderListBean {
        private OrderInfoBean order_info;
        private GoodsInfoBean goods_info;
        private List<ButtonsBean> button_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        /**
         * Named getButtons, while the field it reads is button_info.
         */
        public List<ButtonsBean> getButtons() {
            return button_info;
        }

        /**
         * Flags such as can_confirm, can_pay and suspend stay as raw strings with no boolean
         * getters, so callers decide which values count as set.
         */
        public static class OrderInfoBean {


            private String order_no;
            private String status;
            private String status_no;
            private String status_color;
            private String order_type;
            private String pending_msg;
            private String created_time;
            private String image;
            private String number;
            private String price;
            private String product;
            private String can_confirm;
            private String can_pay;
            private String suspend;
            private String app_link;
            private String suspend_desc;
            private String suspend_link;

            public String getStatus_color() {
                return status_color;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_no() {
                return status_no;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getPending_msg() {
                return pending_msg;
            }

            /**
             * Reads created_time despite the getter's name.
             */
            public String getCreated_at() {
                return created_time;
            }

            public String getImage() {
                return image;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct() {
                return product;
            }

            public String getCan_confirm() {
                return can_confirm;
            }

            public String getCan_pay() {
                return can_pay;
            }

            public String getSuspend() {
                return suspend;
            }

            public String getSuspend_desc() {
                return suspend_desc;
            }

            public String getSuspend_link() {
                return suspend_link;
            }

            public String getApp_link() {
                return app_link;
            }
        }

        /**
         * Unlike its detail-page counterpart, this GoodsInfoBean has no order_no, link or button
         * list; the buttons sit on the enclosing OrderListBean.
         */
        public static class GoodsInfoBean {

            private String type;
            private String sku_id;
            private String name;
            private String num;
            private String price;
            private String image;
            private String order_tips;

            public String getOrder_tips() {
                return order_tips;
            }

            public String getType() {
                return type;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * Colours are kept as strings; getTextColor and getBorderColor return text_color and
         * border_color unchanged.
         */
        public static class ButtonsBean {
            private String name;
            private String link;
            private String text_color;
            private String border_color;

            public String getName() {
                return name;
            }

            public String getTextColor() {
                return text_color;
            }

            public String getBorderColor() {
                return border_color;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
