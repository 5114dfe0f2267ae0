/*
 * Serializable response model for order confirmation. It holds the delivery address, goods,
 * instalment options, agreements, down-payment range, coupon data and the content of an
 * order-failure page. Most fields are private with pass-through accessors, and several accessors
 * use names that differ from their field. The failure-page values are stored flat and only grouped
 * on request, when getOrder_fail copies them into a new OrderFailBean.
 */
package com.dorritro.android.dabaicar.goods.model;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.ui.activity.withdraw.NewNetworkInterface;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ConfirmOrderEntity implements NewNetworkInterface, Serializable {
    private String coupon_amount_desc;
    private String amountIsEnough;
    private String couponId; //优惠券Id
    private String match_fee;
    private AddressBean address;
    private GoodsBean goods;
    private String sku_id;//商品ID
    private String payable_amount;//应付款
    private String insurance_fee;//保险费
    private String fenqi;//分期数
    private String coupon_count;//可用的优惠券数量
    private String coupon_useable;//可否使用优惠券
    private AgreementsBodyBean agreements_body;
    private List<FenqiOptionsBean> fenqi_options;
    private boolean is_app_discount;
    private String old_per_amount;
    private String down_payment;//首付金额
    private String max_down_payment;//最大首付金额
    private String min_down_payment;//最小首付金额
    private String per_amount;//每期还款
    private String type;
    private String display_type;
    private String url;
    private String butten_text;//按钮文案
    private String page_title;//订单失败的页面标题
    private String page_msg;//订单失败的页面描述
    /**
     * These five fields are public, so other code can read and write them directly. Only fee_desc
     * also has a getter.
     */
    public String fee_desc;//费用描述
    public String sku_temp_request_id;
    public String auto_incr_limit_success;
    public String auto_incr_credit_text;
    public String auto_incr_credit_limit;
    private String is_secondHand;//是否是二手车
    private List<BtnBean> btn; //订单失败的按钮

    public String getFee_desc() {
        return fee_desc;
    }

    /**
     * Builds a new OrderFailBean on every call, so setting values on the returned bean does not
     * change this entity. The btn list is handed over by reference, though, so editing that list
     * changes both. Example: page_title "X" and a btn list of two entries yield a bean with title
     * "X" and that same list object.
     */
    public OrderFailBean getOrder_fail() {
        OrderFailBean bean = new OrderFailBean();
        bean.setSecondHand(is_secondHand);
        bean.setBtn(btn);
        bean.setPage_msg(page_msg);
        bean.setPage_title(page_title);
        return bean;
    }

    public String getCoupon_amount_desc() {
        return coupon_amount_desc;
    }

    public String getAmountIsEnough() {
        return amountIsEnough;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMatch_fee() {
        return match_fee;
    }

    public String getUrl() {
        return url;
    }

    public String getButten_text() {
        return butten_text;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getFenqi() {
        return fenqi;
    }

    public void setFenqi(String fenqi) {
        this.fenqi = fenqi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Accessor names differ from the field here: Per_pay reads and writes per_amount, and
     * Real_amount below reads and writes down_payment.
     */
    public String getPer_pay() {
        return per_amount;
    }

    public void setPer_pay(String per_amount) {
        this.per_amount = per_amount;
    }

    public String getReal_amount() {
        return down_payment;
    }

    public void setReal_amount(String down_payment) {
        this.down_payment = down_payment;
    }

    /**
     * Min_real_amount and Max_real_amount map to min_down_payment and max_down_payment. All three
     * amounts are strings, so any range check must parse them first.
     */
    public String getMin_real_amount() {
        return min_down_payment;
    }

    public void setMin_real_amount(String min_down_payment) {
        this.min_down_payment = min_down_payment;
    }

    public String getMax_real_amount() {
        return max_down_payment;
    }

    public void setMax_real_amount(String max_down_payment) {
        this.max_down_payment = max_down_payment;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getCoupon_useable() {
        return coupon_useable;
    }

    public void setCoupon_useable(String coupon_useable) {
        this.coupon_useable = coupon_useable;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public AgreementsBodyBean getAgreements_body() {
        return agreements_body;
    }

    public void setAgreements_body(AgreementsBodyBean agreements_body) {
        this.agreements_body = agreements_body;
    }

    public List<FenqiOptionsBean> getFenqi_options() {
        return fenqi_options;
    }

    public void setFenqi_options(List<FenqiOptionsBean> fenqi_options) {
        this.fenqi_options = fenqi_options;
    }

    /**
     * Unlike the other flags in this class, is_app_discount is a real boolean and is false until
     * set.
     */
    public boolean getIsAppDiscount() {
        return is_app_discount;
    }

    public void setIsAppDiscount(boolean is_app_discount) {
        this.is_app_discount = is_app_discount;
    }

    /**
     * The accessors use camel case while the field keeps its underscore name, so old_per_amount is
     * reached as OldPerAmount.
     */
    public String getOldPerAmount() {
        return old_per_amount;
    }

    public void setOldPerAmount(String old_per_amount) {
        this.old_per_amount = old_per_amount;
    }

    /**
     * Reads and writes insurance_fee through camel-case accessor names.
     */
    public String getInsuranceFee() {
        return insurance_fee;
    }

    public void setInsuranceFee(String insurance_fee) {
        this.insurance_fee = insurance_fee;
    }

    /**
     * @name 收货地址的姓名和手机号
     */
    public static class AddressBean implements Serializable {

        /**
         * initial_order has only a getter. The other four fields have both a getter and a setter.
         */
        private String initial_order;
        private String mobile;
        private String truename;
        private String full_address;
        private String user_address_id;

        public String getMobile() {
            return mobile;
        }

        public String getInitial_order() {
            return initial_order;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }

        public String getUser_address_id() {
            return user_address_id;
        }

        public void setUser_address_id(String user_address_id) {
            this.user_address_id = user_address_id;
        }
    }

    /**
     * @name 商品名称和价格
     */
    public static class GoodsBean implements Serializable {

        private String price;
        private String num;
        private String img;
        private String name;
        private String specification_des;

        /**
         * specification_des has only a getter, so code here cannot change it.
         */
        public String getSpecification_des() {
            return specification_des;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * @name 分期方式
     */
    public static class FenqiOptionsBean implements Serializable {

        private String select;
        private String fenqi;
        private String text;
        private String type;

        /**
         * True only for the exact string "1". getSelect returns the raw value for callers that
         * need more than that.
         */
        public boolean isSelect() {
            return TextUtils.equals("1", select);
        }

        public String getFenqi() {
            return fenqi;
        }

        public void setFenqi(String fenqi) {
            this.fenqi = fenqi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }

    /**
     * @name 协议
     */
    public static class AgreementsBodyBean implements Serializable {

        /**
         * ext is a single string kept alongside the agreements list.
         */
        private String ext;
        private List<AgreementsBean> agreements;

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public List<AgreementsBean> getAgreements() {
            return agreements;
        }

        public void setAgreements(List<AgreementsBean> agreements) {
            this.agreements = agreements;
        }

        public static class AgreementsBean implements Serializable {

            private String link;
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }

    /**
     * Groups the failure-page values that ConfirmOrderEntity keeps flat, and is filled through its
     * setters, as getOrder_fail does. isSecondHand is public and has a setter but no getter, so it
     * is read straight from the field.
     */
    public static class OrderFailBean implements Serializable {

        /**
         * A fixed serialVersionUID keeps the stream identifier stable when the class changes, so
         * compatible edits do not break reading instances serialized earlier.
         */
        private static final long serialVersionUID = 1053170569698953819L;

        private String page_title;//订单失败的页面标题
        private String page_msg;//订单失败的页面描述
        public String isSecondHand;//是否是二手车
        private List<BtnBean> btn; //订单失败的按钮

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public void setPage_msg(String page_msg) {
            this.page_msg = page_msg;
        }

        public void setBtn(List<BtnBean> btn) {
            this.btn = btn;
        }

        public void setSecondHand(String isSecondHand) {
            this.isSecondHand = isSecondHand;
        }

        public String getPage_title() {
            return page_title;
        }

        public String getPage_msg() {
            return page_msg;
        }

        public List<BtnBean> getBtn() {
            return btn;
        }

    }

    /**
     * @name 按钮
     */
    public static class BtnBean implements Serializable {

        /**
         * A fixed identifier, as in OrderFailBean. btn_text and btn_url have getters only, so code
         * here cannot set them.
         */
        private static final long serialVersionUID = -2997726897154352643L;

        private String btn_text;
        private String btn_url;

        public String getBtn_text() {
            return btn_text;
        }

        public String getBtn_url() {
            return btn_url;
        }
    }
}
