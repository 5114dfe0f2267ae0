/*
 * Holds one page of search results: paging fields as strings, and a data block with a list of
 * series entries. Each entry carries display text, images, payment terms, a link and a price range
 * array.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.util.List;

public class SearchListResultEntity {

    /**
     * has_more : 1
     * data : {"list":[{"wname":"福特","image_path":"","corner_image":"","id":"5763a681558d4454028b4573","price_range":["12345.67","67900.89","01234.67"]},{"wname":"全名","image_path":"","corner_image":"","id":"56dba4647424133304063347","price_range":["1234.56","9999.00"]}]}
     * total_page : 1
     * page : 1
     * per_page : 18
     * total : 2
     */

    private String has_more;
    private DataBean data;
    private String total_page;
    private String page;
    private String per_page;

    /**
     * Only the exact text "1" means more pages; null or "0" returns false, which ends paging.
     */
    public boolean hasMore() {
        return TextUtils.equals(has_more, "1");
    }

    public String getPage() {
        return page;
    }

    public String getPer_page() {
        return per_page;
    }

    /**
     * Returns total_page, the page count, not an item count; the sample's total key has no field
     * in this class.
     */
    public String getTotal() {
        return total_page;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the result list; getList returns null if the reply had no list.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }


        /**
         * One search hit; id and series_id are separate fields, and neither getter falls back to
         * the other.
         */
        public static class ListBean {
            /**
             * price_range 车系对应的车辆价格区间
             */

            private String wname;
            private String image_path;  //以50结尾时图片的地址
            private String id;
            private String corner_image;
            private String per_pay;//TAB
            private String down_payment;
            private String lease_term;
            private String vendor_price;
            private String app_link;
            private String series_id;
            /**
             * The number of prices varies per entry (the sample has three in one entry and two in
             * the other), so callers must not assume a fixed length.
             */
            private String[] price_range;


            public String getSeries_id() {
                return series_id;
            }

            /**
             * Returns the array itself, so a caller's writes to it change this entry.
             */
            public String[] getPrice_range() {
                return price_range;
            }

            public String getId() {
                return id;
            }

            public String getImage_path() {
                return image_path;
            }

            public String getCorner_image() {
                return corner_image;
            }

            public String getWname() {
                return wname;
            }

            public String getVendor_price() {
                return vendor_price;
            }

            public String getPer_pay() {
                return per_pay;
            }

            public String getDown_payment() {
                return down_payment;
            }

            public String getLease_term() {
                return lease_term;
            }

            public String getApp_link() {
                return app_link;
            }
        }
    }
}
