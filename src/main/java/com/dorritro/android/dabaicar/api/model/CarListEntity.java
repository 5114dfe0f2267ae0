/*
 * Read-only model of a paged car listing. An outer code and message wrap DataBeanX, which holds
 * paging values and a DataBean whose list carries one ListBean per car. Every getter returns its
 * field unchanged, so a missing level yields null. Callers walking getData().getData().getList()
 * must check each step.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

public class CarListEntity {

    /**
     * The status code is a string, so compare it as text rather than as a number.
     */
    private String code;
    private String message;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * page, per_page and total are kept as text; any arithmetic on them needs parsing first.
         */
        private String page;
        private String per_page;
        private String total;
        private DataBean data;

        public String getPage() {
            return page;
        }

        public String getPer_page() {
            return per_page;
        }

        public String getTotal() {
            return total;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One car entry. Prices, payments and lease term are strings passed through unchanged,
             * so their formatting is whatever the payload supplied.
             */
            public static class ListBean {

                private String id;
                private String image_path;
                private String corner_image;
                private String wname;
                private String vendor_price;
                private String per_pay;
                private String down_payment;
                private String lease_term;
                private String app_link;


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
}
