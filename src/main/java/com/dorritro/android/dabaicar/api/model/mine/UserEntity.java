/*
 * Holds the whole user-centre answer. Login state comes from the nested user info. The order and
 * the reservation share one bean type, each with a sku summary and a detail link.
 */
package com.dorritro.android.dabaicar.api.model.mine;

import java.util.List;

/**
 * The user centre (app/v1/ucenter/index): user info, menu, and the current order or reservation
 * with its state texts and button.
 */
public class UserEntity {

    private String notify_jump;
    private UserInfoEntity user_info;
    private List<MenuItemEntity> menu_list;
    private OrderInfoBean order_info;
    /**
     * Same shape as order_info; either one is null when the answer leaves it out.
     */
    private OrderInfoBean reservation_info;
    private String state_text;
    private String state_sub_text;
    private String btn_text;
    private String btn_url;

    public boolean isLogin() {
        // A missing user_info counts as not logged in and does not throw a NullPointerException.
        return user_info != null && user_info.isLogin();
    }

    public String getNotify_jump() {
        return notify_jump;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }

    public List<MenuItemEntity> getMenu_list() {
        return menu_list;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public OrderInfoBean getReservation_info() {
        return reservation_info;
    }

    public String getState_text() {
        return state_text;
    }

    public String getState_sub_text() {
        return state_sub_text;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_url() {
        return btn_url;
    }

    /**
     * Used for both order_info and reservation_info.
     */
    public static class OrderInfoBean {
        private SkuInfoBean sku_info;
        private String detail_url;

        public SkuInfoBean getSku_info() {
            return sku_info;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }

    public static class SkuInfoBean {
        private String wname;
        private String image_path;
        /**
         * Each entry carries only one attribute value name.
         */
        private List<SkuAttributeBean> sku_attribute;

        public String getWname() {
            return wname;
        }

        public String getImage_path() {
            return image_path;
        }

        public List<SkuAttributeBean> getSku_attribute() {
            return sku_attribute;
        }

        public static class SkuAttributeBean {
            private String attribute_value_name;

            public String getAttribute_value_name() {
                return attribute_value_name;
            }
        }
    }
}
