/*
 * Goods-list response whose data list is served two ways: as concrete GoodsItem objects, and
 * through IGoodsListData as IGoodsInList items. Each GoodsItem maps its raw fields to the
 * interface getters, tags itself "list_goods", and opens its url when clicked.
 */
package com.dorritro.android.dabaicar.api.model;

import android.content.Context;

import com.dorritro.android.dabaicar.helper.jump.UrlJumper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LfqGoodsListEntity implements IGoodsListData,Serializable {

    protected  String code;
    protected String message;
    private ArrayList<GoodsItem> data;

    public ArrayList<GoodsItem> getData() {
        return data;
    }

    @Override
    public List<? extends IGoodsInList> getGoodsList() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class GoodsItem implements IGoodsInList {

        private static final String TAG = "GoodsItem";

        /**
         * Package-private, so it stays 0 until code in the same package assigns it.
         */
        int indexOfList;
        @Override
        public int indexOfList() {
            return indexOfList;
        }

        private String name;
        private String price;
        private String per_pay;
        private String image;
        private String max_fenqi;
        private String vendor_image;
        private String vendor_name;
        private String url;
        private String corner_img;

        @Override
        public String getImg() {
            return image;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPrice() {
            return price;
        }

        /**
         * Interface names differ from the fields: the installment price comes from per_pay, and
         * getFenQuNum comes from max_fenqi.
         */
        @Override
        public String getFenQiPrice() {
            return per_pay;
        }

        @Override
        public String getFenQuNum() {
            return max_fenqi;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getCornerImage() {
            return corner_img;
        }

        @Override
        public String getVendorName() {
            return vendor_name;
        }

        @Override
        public String getGoodsType() {
            // A constant type tag, identical for every GoodsItem whatever its data.
            return "list_goods";
        }

        /**
         * Passes the raw url to UrlJumper.open unchecked, together with the caller's context.
         */
        @Override
        public void onClicked(Context context) {
            UrlJumper.open(context,url);
        }

    }
}
