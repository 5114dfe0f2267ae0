/*
 * Holds the data for a goods detail page: names, prices, images, selectable attributes, tips,
 * links and display flags. Most accessors hand back their field as stored. A few derive a value
 * instead: they turn string flags into booleans, join recommend_skus into one string, or build
 * styled price text in getPre_amount from pre_amount and fenqi. The nested AttrsBean and ValueBean
 * describe each attribute and its choices. AppNotation and SkuToast group the app-only price and
 * the SKU tag limit message.
 */
package com.dorritro.android.dabaicar.goods.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class GoodsDetailBaseModel extends BaseTxtEntity {

    private String adword;
    private String adword_url;

    private String adword_color;

    private int id;
    private String wname;
    private String promotion_price;
    private int status;
    private String vendor_price;
    /**
     * Unlike the other fields, pre_amount is public. getPre_amount trims it in place, so a direct
     * read after that call sees the trimmed text.
     */
    public String pre_amount;

    /**
     * Has no getter and is read only by getPre_amount, which appends it after the price when it is
     * non-empty.
     */
    private String fenqi;
    private String img;
    private String url;

    private String stocks_volume;

    private String trust_img;
    private String credit_guarantee_pic;

    private String corner_img;
    private String product_id;
    /**
     * Reached through getImgs and setImgs rather than through accessors named after the field.
     */
    private List<String> images;
    private List<AttrsBean> attrs;
    private String more_info_url; //更多服务
    /**
     * Kept as the raw string flag; getIs_cross_out_price turns it into a boolean.
     */
    private String is_cross_out_price;//有无划线价标识位
    private TipsBean sell_fee_discount;//售服费优惠信息
    private String participation_pic;
    private String participation_end_date;//活动结束日期
    private List<TipsBean> activities_tips;//购买流程提示文案
    private String custom_service_url;//客服跳转链接
    /**
     * Exposed only joined, through getSkuids; no getter returns the list itself.
     */
    private List<String> recommend_skus;//推荐套餐相关的参数
    private List<String> tags;//宝贝标签
    private List<NameLinkEntity> desc_url_list;//商品信息的列表
    private String confirm_url;//服务金文案拆分中跳转的url
    private String selected_attr;//默认分期方案
    private String recommend_title;//推荐标题
    private AppNotation app_notation;//app专享价信息
    private SkuToast sku_toast;//sku标签限制提示
    /**
     * isLoadOrderLink compares this with "0", while the other flags here are compared with "1".
     */
    private String is_load_order_link;
    private int stock_desc;

    /**
     * @return 默认分期方案
     */
    public String getSelected_attr() {
        // Unlike the neighbouring getters, this value passes through the inherited checkTxt
        // instead of being returned raw.
        return checkTxt(selected_attr);
    }

    /**
     * @return 活动结束日期
     */
    public String getParticipation_end_date() {
        return participation_end_date;
    }

    /**
     * @return 活动图片
     */
    public String getParticipation_pic() {
        return participation_pic;
    }

    /**
     * @return 购买流程提示文案
     */
    public List<TipsBean> getActivities_tips() {
        return activities_tips;
    }

    /**
     * @return 宝贝标签
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * @return 0=不显示划线价 1=显示划线价
     */
    public boolean getIs_cross_out_price() {
        // Only the exact string "1" gives true. Null, "0" or any other text gives false, because
        // TextUtils.equals compares null-safely.
        if (TextUtils.equals(is_cross_out_price, "1")) {
            return true;
        } else {
            return false;
        }
    }

    public String getCustom_service_url() {
        return custom_service_url;
    }

    /**
     * @return 推荐标题
     */
    public String getRecommendTitle() {
        return recommend_title;
    }

    /**
     * @return app专享价信息
     */
    public AppNotation getApp_notation() {
        return app_notation;
    }

    /**
     * @return 以逗号拼接的skuid，每个skuid后都跟一个逗号
     */
    public String getSkuids() {
        // The empty string is what is returned when ListUtils.isEmpty reports no SKUs.
        String skuIds = "";
        if (!ListUtils.isEmpty(recommend_skus)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recommend_skus.size(); i++) {
                // Each id gets its own trailing comma, so ["101", "102"] becomes "101,102," and
                // the last comma is never stripped.
                String msg = recommend_skus.get(i) + ",";
                stringBuilder.append(msg);
            }
            skuIds = stringBuilder.toString();
        }
        return skuIds;
    }

    /**
     * @return desc_url_list
     */
    public List<NameLinkEntity> getDesc_url_list() {
        return desc_url_list;
    }

    /**
     * @return is_load_order_link 为 "0" 时返回 true
     */
    public boolean isLoadOrderLink() {
        // Null or any value other than exactly "0" gives false.
        return TextUtils.equals("0", is_load_order_link);
    }

    /**
     * @return 服务费文案跳转url
     */
    public String getConfirm_url() {
        return confirm_url;
    }

    public void setConfirm_url(String confirm_url) {
        this.confirm_url = confirm_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public CharSequence getAdword() {
        return adword;
    }

    public void setAdword(String adword) {
        this.adword = adword;
    }

    public String getAdword_color() {
        return adword_color;
    }

    public void setAdword_color(String adword_color) {
        this.adword_color = adword_color;
    }

    public String getAdword_url() {
        return adword_url;
    }

    public void setAdword_url(String adword_url) {
        this.adword_url = adword_url;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVendor_price() {
        return vendor_price;
    }

    public void setVendor_price(String vendor_price) {
        this.vendor_price = vendor_price;
    }

    /**
     * 宝贝详情页面price处理
     *
     * @return 带货币符号和分期文案的价格
     */
    public CharSequence getPre_amount() {
        final CharSequence return_pre_amount;
        // An empty or null pre_amount returns "" even when fenqi has text, so the installment
        // suffix never shows on its own.
        if (TextUtils.isEmpty(pre_amount)) {
            return_pre_amount = "";
        } else {
            // The amount is trimmed before prefixing so that no stray spaces sit between the
            // currency sign and the digits. The trimmed text also replaces the field.
            pre_amount = pre_amount.trim();
            final String price = "￥" + pre_amount;
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            // For " 1999 " the text is "￥1999", and the digits at indices 1 to 5 get 24dip; the
            // true flag makes the size density-independent. SPAN_INCLUSIVE_EXCLUSIVE excludes the
            // end, so the fenqi text appended later does not grow this span.
            builder.setSpan(
                    new AbsoluteSizeSpan(24, true),
                    1,
                    builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // Index 0, the currency sign, gets 14dip so it reads smaller than the amount.
            builder.setSpan(
                    new AbsoluteSizeSpan(14, true),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // Appended only when fenqi has text; otherwise the builder holds just the sign and the
            // amount.
            if (!TextUtils.isEmpty(fenqi)) {
                // The suffix gets its own 14dip size, grey 0xFF999999 colour and "normal" typeface
                // across its whole length before it is appended. Its styling therefore does not
                // depend on the price spans.
                SpannableString goodsDetailSpan = new SpannableString(fenqi);
                goodsDetailSpan.setSpan(
                        new AbsoluteSizeSpan(14, true),
                        0,
                        goodsDetailSpan.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                goodsDetailSpan.setSpan(
                        new ForegroundColorSpan(0xFF999999),
                        0,
                        goodsDetailSpan.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                goodsDetailSpan.setSpan(
                        new TypefaceSpan("normal"),
                        0,
                        goodsDetailSpan.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                builder.append(goodsDetailSpan);
            }
            return_pre_amount = builder;
        }
        return return_pre_amount;
    }

    public void setPre_amount(String pre_amount) {
        this.pre_amount = pre_amount;
    }

    public String getStocks_volume() {
        return stocks_volume;
    }

    public void setStocks_volume(String stocks_volume) {
        this.stocks_volume = stocks_volume;
    }

    public int getStock_desc() {
        return stock_desc;
    }

    public void setStock_desc(int stock_desc) {
        this.stock_desc = stock_desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTrust_img() {
        return trust_img;
    }

    public void setTrust_img(String trust_img) {
        this.trust_img = trust_img;
    }

    public String getCredit_guarantee_pic() {
        return credit_guarantee_pic;
    }

    public void setCredit_guarantee_pic(String credit_guarantee_pic) {
        this.credit_guarantee_pic = credit_guarantee_pic;
    }

    public String getMore_info_url() {
        return more_info_url;
    }

    public void setMore_info_url(String more_info_url) {
        this.more_info_url = more_info_url;
    }

    public String getCorner_img() {
        return corner_img;
    }

    public void setCorner_img(String corner_img) {
        this.corner_img = corner_img;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<String> getImgs() {
        return images;
    }

    public void setImgs(List<String> images) {
        this.images = images;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    /**
     * One selectable attribute: an id, a display name and the list of values it offers.
     */
    public static class AttrsBean {
        private int id;
        private String name;
        private List<ValueBean> value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One value of an attribute. The selected flag can only be read, through isSelect, because
         * it has no setter; disabled has both a getter and a setter.
         */
        public static class ValueBean {
            private boolean selected;
            private String value;
            private String target;
            private boolean disabled;
            private List<String> include_sku;

            public boolean isSelect() {
                return selected;
            }


            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            public List<String> getInclude_sku() {
                return include_sku;
            }

            public void setInclude_sku(List<String> include_sku) {
                this.include_sku = include_sku;
            }
        }
    }

    /**
     * app专享价信息
     */
    public static class AppNotation {
        private String has_app_price;
        private String origin_price;

        public String getOrigin_price() {
            return origin_price;
        }

        /**
         * True only for the exact string "1"; null or any other value gives false.
         */
        public boolean getHas_app_price() {
            return TextUtils.equals("1", has_app_price);
        }
    }

    /**
     * sku标签限制提示
     */
    public static class SkuToast {
        /**
         * Unlike the flag in AppNotation, this flag is returned as the raw string, so callers must
         * do their own comparison.
         */
        private String has_sku_tag_limit;
        private String sku_tag_limit_msg;

        public String getHas_sku_tag_limit() {
            return has_sku_tag_limit;
        }

        public String getSku_tag_limit_msg() {
            return sku_tag_limit_msg;
        }
    }

    public SkuToast getSku_toast() {
        return sku_toast;
    }

    /**
     * 售服费优惠信息
     */
    public TipsBean getSell_fee_discount() {
        return sell_fee_discount;
    }
}
