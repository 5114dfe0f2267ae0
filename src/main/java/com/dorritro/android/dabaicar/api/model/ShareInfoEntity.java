/*
 * A Serializable holder of the four share values. It has no setters or constructor, so values
 * arrive only by reflective filling, and any absent value stays null.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

/**
 * What a car's share carries: title, text, page link and icon.
 */
public class ShareInfoEntity implements Serializable {

    private String title;
    private String desc;
    private String url;
    private String icon_url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
