/*
 * A row may hold more rows of its own type in show_more, so menus can go several levels deep. type
 * and url are kept as raw text for the caller to match.
 */
package com.dorritro.android.dabaicar.api.model.mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A menu row of the user centre; type "jump" opens url, "show" shows desc; url
 * "dabaicar://show_more" opens the rows of show_more.
 */
public class MenuItemEntity implements Serializable {

    private String title;
    private String icon;
    private String url;
    private String type;
    private String desc;
    /**
     * Typed as ArrayList, which is Serializable, so the whole tree of rows stays serializable.
     */
    private ArrayList<MenuItemEntity> show_more;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<MenuItemEntity> getShow_more() {
        return show_more;
    }
}
