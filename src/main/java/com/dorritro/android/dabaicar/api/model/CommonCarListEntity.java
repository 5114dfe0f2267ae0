/*
 * Holds one parsed answer: the series name and logo, then one ListBean per model, with every value
 * kept as text.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

/**
 * The models of one series ("more models" drawer): app/v1/skus/getModelsList.
 */
public class CommonCarListEntity {

    /**
     * There are no setters or constructors, so only reflective filling gives these fields values.
     * A key that is absent leaves its field null.
     */
    private String series_name;
    private String logo_url;
    private List<ListBean> list;

    public String getSeries_name() {
        return series_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * sku id of the model
         */
        private String target;
        private String model_name;
        /**
         * Prices stay as the server's text; callers show them or parse them.
         */
        private String scheme_price;
        private String down_payment;
        private String app_link;

        public String getTarget() {
            return target;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getScheme_price() {
            return scheme_price;
        }

        public String getDown_payment() {
            return down_payment;
        }

        public String getApp_link() {
            return app_link;
        }
    }
}
