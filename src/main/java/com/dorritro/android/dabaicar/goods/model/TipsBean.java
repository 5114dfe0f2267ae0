/*
 * Carries one tag's name, kind, link and colours as text. The one-argument constructor leaves
 * type, link and both colours null, so such a tag has no link and no colours of its own.
 */
package com.dorritro.android.dabaicar.goods.model;

import java.io.Serializable;

/**
 * One tag of a goods page. A car detail's tags are plain words, made into a tag with only a name.
 * type "1" is a full-row text tag, empty type a bordered chip; link opens on tap.
 */
public class TipsBean implements Serializable {

    private String name;
    private String type;
    private String link;
    private String text_color;
    private String border_color;

    public TipsBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBorder_color() {
        return border_color;
    }
}
