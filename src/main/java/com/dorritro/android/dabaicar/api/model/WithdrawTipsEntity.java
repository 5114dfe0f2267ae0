/*
 * Models a withdraw tips entry, with a tips object of text and url and a new-user flag. Each class
 * has a static helper that parses a JSON array string with Gson into a list of that class.
 */
package com.dorritro.android.dabaicar.api.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithdrawTipsEntity implements Serializable{

    private TipsBean tips;

    /**
     * Gson is expected to return null for null or empty input rather than an empty list.
     */
    public static List<WithdrawTipsEntity> arrayWithdrawTipsEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WithdrawTipsEntity objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<WithdrawTipsEntity>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    /**
     * Gson matches fields by name by default, so this reads the JSON key is_new_user. It stays
     * false when that key is absent.
     */
    private boolean is_new_user;

    public static class TipsBean implements Serializable{

        private String text;
        private String url;

        public static List<TipsBean> arrayTipsBeanFromData(String str) {

            // Same parsing as the outer helper, but each element becomes a TipsBean.
            Type listType = new TypeToken<ArrayList<TipsBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
