/*
 * Holds one SKU entry of a topic page: string fields for identity, text, image, stock, prices,
 * link and instalment details, plus an attached ad. Only the ad is set by the constructor, and
 * this class has no setters for the other fields. Name and pre_amount are read through checkTxt
 * inherited from BaseTxtEntity, while the other getters return their fields unchanged.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

public class TopicSkuEntity extends BaseTxtEntity{

    private String sku_id;
    private String sku_name;
    private String sku_tips;
    private String sku_corner;
    private String sku_image;
    private String sku_stock;
    private String sku_price;
    private String act_price;
    private TopicEntity.FloorBean.AdsBean ad;
    private String link_url;
    private String pre_amount;
    private String fenqi;
    private String cycle_desc;
    /**
     * Has no getter and is read only by isSoldOut.
     */
    private String sku_real_stock;

    /**
     * Sold out only when sku_real_stock is exactly the string "0". A null value, "00", "-1" or any
     * other text counts as not sold out, and sku_stock is never consulted.
     */
    public boolean isSoldOut(){
        return TextUtils.equals("0",sku_real_stock);
    }

    public TopicSkuEntity(TopicEntity.FloorBean.AdsBean ad) {
        this.ad = ad;
    }

    public TopicEntity.FloorBean.AdsBean getAd() {
        return ad;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return checkTxt(sku_name);
    }

    public String getSku_tips() {
        return sku_tips;
    }

    public String getSku_corner() {
        return sku_corner;
    }

    public String getSku_image() {
        return sku_image;
    }

    public String getSku_stock() {
        return sku_stock;
    }

    public String getSku_price() {
        return sku_price;
    }

    public String getAct_price() {
        return act_price;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPre_amount() {
        return checkTxt(pre_amount);
    }

    public String getFenqi() {
        return fenqi;
    }

    public String getCycle_desc() {
        return cycle_desc;
    }
}
