/*
 * Serializable banner list whose ListBean items expose their raw fields and also answer the
 * ITitleImageAd getters.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.mallplugin.data.ITitleImageAd;

import java.io.Serializable;
import java.util.List;

public class BottomBannerEntity implements Serializable {

    private List<ListBean> list;

    /**
     * Returns null if no list was ever assigned.
     */
    public List<ListBean> getList() {
        return list;
    }


    public static class ListBean implements ITitleImageAd, Serializable {

        private String src;

        private String href;

        private String appurl;

        private String title;

        private String content;

        public String getSrc() {
            return src;
        }

        public String getHref() {
            return href;
        }

        public String getAppurl() {
            return appurl;
        }

        /**
         * The interface image URL is the same src value getSrc returns, so setSrc changes both.
         */
        @Override
        public String getImageUrl() {
            return src;
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * The ad link is appurl, not href; href is reachable only through getHref.
         */
        @Override
        public String getAdUrl() {
            return appurl;
        }

        public String getContent() {
            return content;
        }

        public void setSrc(String src) {
            this.src = src;
        }

    }
}
