/*
 * Holds the two parts of the startup answer as nested beans. BeforeAdBean turns its "1" flags into
 * booleans through IHomeAd. PolicyBeanX keeps its flag as text and hands its buttons and named
 * policies to the caller.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.util.List;

/**
 * Startup answer (app/v1/advertisements): the startup ad and the privacy statement.
 */
public class HomeAdBean {

    private BeforeAdBean start_ad;
    private PolicyBeanX statement;

    public BeforeAdBean getStart_ad() {
        return start_ad;
    }

    public PolicyBeanX getStatement() {
        return statement;
    }

    /**
     * The ad shown before the home screen; is_show / always_show are "1" for true.
     */
    public static class BeforeAdBean implements IHomeAd {
        /**
         * All five fields arrive as text; the two flags are read only through the boolean methods
         * below.
         */
        private String is_show;
        private String always_show;
        private String image_url;
        private String ad_url;
        private String title;

        @Override
        public boolean shouldShow() {
            // TextUtils.equals accepts null, so a missing is_show gives false. Only the exact text
            // "1" counts, so "true" or "01" also give false.
            return TextUtils.equals("1", is_show);
        }

        @Override
        public String getImageUrl() {
            return image_url;
        }

        @Override
        public String getAdUrl() {
            return ad_url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean alwaysShow() {
            // Read separately from shouldShow; nothing here ties the two flags together.
            return TextUtils.equals("1", always_show);
        }
    }

    /**
     * The statement: alert "1" shows it; "{name}" in content stands for the policy of that name.
     */
    public static class PolicyBeanX {
        /**
         * Raw text, unlike BeforeAdBean's flags, so callers compare it themselves.
         */
        private String alert;
        private String title;
        private String content;
        /**
         * Each button carries only its name.
         */
        private ButtonBean left_button;
        private ButtonBean right_button;
        private List<PolicyBean> policy;

        public String getAlert() {
            return alert;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public ButtonBean getLeft_button() {
            return left_button;
        }

        public ButtonBean getRight_button() {
            return right_button;
        }

        public List<PolicyBean> getPolicy() {
            return policy;
        }

        public static class ButtonBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class PolicyBean {
            private String name;
            private String title;
            private String value;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
