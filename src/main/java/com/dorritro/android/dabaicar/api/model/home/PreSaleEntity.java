/*
 * Describes a pre-sale section: a title, images, a background color string, show-more targets and
 * a list of tabs. Each TabsBean has a title and a list of ItemsBean, and each ItemsBean describes
 * one activity offer with its ids, schedule, status, payment strings, model name, images and jump
 * targets. Every level overrides equals and hashCode over all its fields, so comparing two
 * sections descends through the tabs into each item, and a change in any item string makes the
 * sections unequal. No level defines setters, so values reach the fields only by means other than
 * these methods.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.lorrora.android.toolkit.util.Objects;

import java.util.List;

public class PreSaleEntity {

    private String title;
    private String image;
    /**
     * A color value held as a string; nothing here parses or validates it.
     */
    private String bg_color;
    /**
     * show_more and app_show_more, like image_url and app_image_url, come in pairs; the entity
     * stores both and leaves the choice to the caller.
     */
    private String show_more;
    private String image_url;
    private String app_image_url;
    private String app_show_more;
    private List<TabsBean> tabs;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getShow_more() {
        return show_more;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getApp_image_url() {
        return app_image_url;
    }

    public String getApp_show_more() {
        return app_show_more;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreSaleEntity that = (PreSaleEntity) o;
        // Compares all eight fields; tabs goes to the list's own equals, which under the List
        // contract checks size and then each TabsBean in order, so the same tabs in a different
        // order make two sections unequal.
        return Objects.equals(title, that.title) &&
                Objects.equals(image, that.image) &&
                Objects.equals(bg_color, that.bg_color) &&
                Objects.equals(show_more, that.show_more) &&
                Objects.equals(image_url, that.image_url) &&
                Objects.equals(app_image_url, that.app_image_url) &&
                Objects.equals(app_show_more, that.app_show_more) &&
                Objects.equals(tabs, that.tabs);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal sections hash alike; the tabs part rests
        // in turn on each TabsBean and ItemsBean hashCode.
        return Objects.hash(title, image, bg_color, show_more, image_url, app_image_url, app_show_more, tabs);
    }

    /**
     * One tab with a title and its items; being a static nested class, it holds no reference to an
     * enclosing PreSaleEntity and can be created on its own.
     */
    public static class TabsBean {

        private String title;
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabsBean tabsBean = (TabsBean) o;
            // Two tabs match when their titles match and their item lists hold equal ItemsBean
            // values in the same order.
            return Objects.equals(title, tabsBean.title) &&
                    Objects.equals(items, tabsBean.items);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, items);
        }

        /**
         * One offer entry whose status, money and time values are all strings, so checks such as
         * start before end, or payment arithmetic, are not done here.
         */
        public static class ItemsBean {

            private String act_id;
            private String start_at;
            private String end_at;
            /**
             * Start and end appear both as start_at/end_at and as timestamp strings; nothing keeps
             * each pair consistent.
             */
            private String start_timestamp;
            private String end_timestamp;
            /**
             * act_status is an opaque string; the entity does not restrict its values.
             */
            private String act_status;
            private String act_detail;
            private String discount;
            private String sku_id;
            private String down_payment;
            private String discount_payment;
            private String model_name;
            private String image;
            private String discount_image;
            private String jump_url;
            private String app_jump_url;

            public String getAct_id() {
                return act_id;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getStart_timestamp() {
                return start_timestamp;
            }

            public String getEnd_timestamp() {
                return end_timestamp;
            }

            public String getAct_status() {
                return act_status;
            }

            public String getAct_detail() {
                return act_detail;
            }

            public String getDiscount() {
                return discount;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getDown_payment() {
                return down_payment;
            }

            public String getDiscount_payment() {
                return discount_payment;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getImage() {
                return image;
            }

            public String getDiscount_image() {
                return discount_image;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getApp_jump_url() {
                return app_jump_url;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ItemsBean itemsBean = (ItemsBean) o;
                // Compares all sixteen fields, and the && chain ends the check at the first
                // mismatch.
                return Objects.equals(act_id, itemsBean.act_id) &&
                        Objects.equals(start_at, itemsBean.start_at) &&
                        Objects.equals(end_at, itemsBean.end_at) &&
                        Objects.equals(start_timestamp, itemsBean.start_timestamp) &&
                        Objects.equals(end_timestamp, itemsBean.end_timestamp) &&
                        Objects.equals(act_status, itemsBean.act_status) &&
                        Objects.equals(act_detail, itemsBean.act_detail) &&
                        Objects.equals(discount, itemsBean.discount) &&
                        Objects.equals(sku_id, itemsBean.sku_id) &&
                        Objects.equals(down_payment, itemsBean.down_payment) &&
                        Objects.equals(discount_payment, itemsBean.discount_payment) &&
                        Objects.equals(model_name, itemsBean.model_name) &&
                        Objects.equals(image, itemsBean.image) &&
                        Objects.equals(discount_image, itemsBean.discount_image) &&
                        Objects.equals(jump_url, itemsBean.jump_url) &&
                        Objects.equals(app_jump_url, itemsBean.app_jump_url);
            }

            @Override
            public int hashCode() {
                // Hashes the same sixteen fields as equals, so equal items always produce the same
                // hash code.
                return Objects.hash(act_id, start_at, end_at, start_timestamp, end_timestamp,
                        act_status, act_detail, discount, sku_id, down_payment, discount_payment,
                        model_name, image, discount_image, jump_url, app_jump_url);
            }
        }
    }
}
