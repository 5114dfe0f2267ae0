/*
 * Serializable data model for a car detail screen, made of top-level strings, nested beans and
 * lists of beans. Its getters and setters pass values through unchanged. Flags arrive as strings,
 * and a few accessors turn the exact string "1" into true. Most nested bean types offer a static
 * helper that parses a JSON array string into a list with Gson. These helpers rely on Gson's
 * default mapping of each JSON key to the field of the same name, so renaming a field changes
 * which key fills it.
 */
package com.dorritro.android.dabaicar.goods.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.ShareInfoEntity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape.
 * Adding or removing members changes it, and instances serialized earlier then fail to
 * deserialize. Every nested type here implements Serializable, which is needed whenever those
 * fields are non-null during serialization.
 */
public class CarDetailModel implements Serializable {

    private CarSpreadEntity car_live;
    private SkuInfoBean sku_info;
    private String audit_status;
    private ShareInfoEntity share;
    private NearesrStoreEntity.StoreBean store;
    /**
     * Read only through isCollected; no getter returns the raw string.
     */
    private String is_collection;
    private String store_name;
    private String show_appointment_alert;
    private BtnInfoBean btn_info;
    private UserCreditBean user_credit;
    private String is_show_more_models;
    private List<String> tags;
    private List<CalculateBean> calculate;
    private List<ProductAttributeBean> product_attribute;
    private List<String> slider_image;
    private List<DescUrlListBean> desc_url_list;
    private List<String> reservation_time;
    private String trust_img;
    private String trust_img_detail;
    private String corner_image;
    private String disable_select_store;

    public CarSpreadEntity getCar_live() {
        return car_live;
    }

    public String getDisable_select_store() {
        return disable_select_store;
    }

    public ShareInfoEntity getShare() {
        return share;
    }

    /**
     * True only for the exact string "1". Null, "0", "true" or " 1" all give false, because
     * TextUtils.equals treats null and "1" as unequal.
     */
    public boolean isCollected() {
        return TextUtils.equals("1", is_collection);
    }

    public String getShow_appointment_alert() {
        return show_appointment_alert;
    }

    public SkuInfoBean getSku_info() {
        return sku_info;
    }

    public void setSku_info(SkuInfoBean sku_info) {
        this.sku_info = sku_info;
    }

    public String getTrust_img() {
        return trust_img;
    }

    public void setTrust_img(String trust_img) {
        this.trust_img = trust_img;
    }

    public String getTrust_img_detail() {
        return trust_img_detail;
    }

    public void setTrust_img_detail(String trust_img_detail) {
        this.trust_img_detail = trust_img_detail;
    }

    public String getIs_show_more_models() {
        return is_show_more_models;
    }

    public String getCorner_image() {
        return corner_image;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public NearesrStoreEntity.StoreBean getStore() {
        return store;
    }

    public void setStore(NearesrStoreEntity.StoreBean store) {
        this.store = store;
    }

    public BtnInfoBean getBtn_info() {
        return btn_info;
    }

    public void setBtn_info(BtnInfoBean btn_info) {
        this.btn_info = btn_info;
    }

    public UserCreditBean getUser_credit() {
        return user_credit;
    }

    public void setUser_credit(UserCreditBean user_credit) {
        this.user_credit = user_credit;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<CalculateBean> getCalculate() {
        return calculate;
    }

    public void setCalculate(List<CalculateBean> calculate) {
        this.calculate = calculate;
    }

    public List<ProductAttributeBean> getProduct_attribute() {
        return product_attribute;
    }

    public void setProduct_attribute(List<ProductAttributeBean> product_attribute) {
        this.product_attribute = product_attribute;
    }

    public List<String> getSlider_image() {
        return slider_image;
    }

    public void setSlider_image(List<String> slider_image) {
        this.slider_image = slider_image;
    }

    public List<DescUrlListBean> getDesc_url_list() {
        return desc_url_list;
    }

    public void setDesc_url_list(List<DescUrlListBean> desc_url_list) {
        this.desc_url_list = desc_url_list;
    }

    public List<String> getReservation_time() {
        return reservation_time;
    }

    public void setReservation_time(List<String> reservation_time) {
        this.reservation_time = reservation_time;
    }

    /**
     * Nested bean with a jump url, an image url and an open flag. All three fields are read-only
     * here.
     */
    public static class CarSpreadEntity implements Serializable {

        private String app_jump_url;
        private String img_url;
        private String is_open;

        /**
         * Despite the get prefix this returns a boolean, true only when is_open is exactly "1". A
         * missing value stays null and gives false.
         */
        public boolean getIs_open() {
            return TextUtils.equals("1", is_open);
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * Reads the same app_jump_url field as getApp_jump_url, so the two getters always return
         * the same value.
         */
        public String getJump_url() {
            return app_jump_url;
        }

        public String getApp_jump_url() {
            return app_jump_url;
        }
    }

    public static class DescUrlListBean implements Serializable {

        private String link;
        private String name;

        /**
         * The anonymous TypeToken subclass keeps the full generic type ArrayList<DescUrlListBean>
         * at runtime, which a plain class literal loses to erasure. Without it Gson could not know
         * the element type. A null or empty string makes fromJson return null, and malformed JSON
         * throws JsonSyntaxException.
         */
        public static List<DescUrlListBean> arrayDescUrlListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DescUrlListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    public static class UserCreditBean implements Serializable {

        private String audit_limit;

        /**
         * Same parsing pattern as DescUrlListBean, with UserCreditBean as the element type. Null
         * or empty input gives null rather than an empty list.
         */
        public static List<UserCreditBean> arrayUserCreditBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<UserCreditBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getAudit_limit() {
            return audit_limit;
        }

        public void setAudit_limit(String audit_limit) {
            this.audit_limit = audit_limit;
        }
    }

    public static class BtnInfoBean implements Serializable {

        private BtnActionBean btn_action;
        private String btn_text;
        private String jump_url;

        /**
         * Parses a JSON array into BtnInfoBean objects. Each element's nested btn_action object is
         * filled too, because Gson descends into BtnActionBean by field name.
         */
        public static List<BtnInfoBean> arrayBtnInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BtnInfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public BtnActionBean getBtn_action() {
            return btn_action;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        /**
         * A normal instance field even though it is declared after the methods. As an int it reads
         * 0 when the JSON omits it, while the string fields stay null.
         */
        private int disable;

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        /**
         * Action holder with a type and an info string. Both are read-only here, so only
         * deserialization or reflection sets them.
         */
        public static class BtnActionBean implements Serializable {

            private String type;
            private String info;

            public String getInfo() {
                return info;
            }

            public String getType() {
                return type;
            }
        }
    }

    public static class ProductAttributeBean implements Serializable {

        private String attribute_id;
        private String attribute_name;
        private List<AttrValuesBean> attr_values;

        /**
         * Parses a JSON array into ProductAttributeBean objects. Each element's attr_values list
         * is filled as well, since Gson maps the nested array to AttrValuesBean objects.
         */
        public static List<ProductAttributeBean> arrayProductAttributeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ProductAttributeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<AttrValuesBean> attr_values) {
            this.attr_values = attr_values;
        }

        public static class AttrValuesBean implements Serializable {

            private String attribute_value_id;
            private String attribute_value_name;
            private String target;
            /**
             * Unlike the string flags elsewhere in this model, this is a real boolean. It defaults
             * to false when absent and needs no "1" comparison.
             */
            private boolean is_selected;

            /**
             * Same TypeToken-based parsing as the other beans. Null or empty input returns null,
             * so callers must check before iterating.
             */
            public static List<AttrValuesBean> arrayAttrValuesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AttrValuesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public boolean is_selected() {
                return is_selected;
            }

            public String getAttribute_value_id() {
                return attribute_value_id;
            }

            public void setAttribute_value_id(String attribute_value_id) {
                this.attribute_value_id = attribute_value_id;
            }

            public String getAttribute_value_name() {
                return attribute_value_name;
            }

            public void setAttribute_value_name(String attribute_value_name) {
                this.attribute_value_name = attribute_value_name;
            }

            public String getTarget() {
                return target;
            }
        }
    }

    public static class CalculateBean implements Serializable {

        private String id;
        private String sku_id;
        private String title;
        private String formated_down_payment;
        private String retainage_per_pay;
        /**
         * Kept as a raw string with no boolean accessor, unlike is_collection. Callers compare the
         * value themselves.
         */
        private String can_select;
        private String retainage_fenqi;

        /**
         * Parses a JSON array into CalculateBean objects. Fields missing from an element stay
         * null.
         */
        public static List<CalculateBean> arrayCalculateBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CalculateBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getCan_select() {
            return can_select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFormated_down_payment() {
            return formated_down_payment;
        }

        public String getRetainage_per_pay() {
            return retainage_per_pay;
        }

        public String getRetainage_fenqi() {
            return retainage_fenqi;
        }

        public void setRetainage_fenqi(String retainage_fenqi) {
            this.retainage_fenqi = retainage_fenqi;
        }

    }

    /**
     * Identifies a SKU by id, product_id and series_id, and holds a name and a preformatted vendor
     * price. series_id and the price have getters only.
     */
    public static class SkuInfoBean implements Serializable {

        private String id;
        private String product_id;
        private String wname;
        private String formated_vendor_price;
        private String series_id;

        /**
         * Same list-parsing pattern as the other beans, with SkuInfoBean as the element type. It
         * returns null on null or empty input and throws on malformed JSON.
         */
        public static List<SkuInfoBean> arraySkuInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SkuInfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getFormated_vendor_price() {
            return formated_vendor_price;
        }

    }
}
