/*
 * Represents one entry in the message index. It holds a title, a type, an icon, the latest message
 * preview and its time, a jump URL, and nested red-dot badge data. Title, preview and time go
 * through checkTxt, while type, icon and jump URL are returned raw. RedDotBean holds the badge
 * settings and turns the unread count into display text, capping it at 99+.
 */
package com.dorritro.android.dabaicar.api.model.message;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.helper.StringToNumHelper;

public class MessageIndexEntity extends BaseTxtEntity {

    private String title;
    private String type;
    private String icon_url;
    private String last_message_content;
    private String last_message_time;
    private String jump_url;
    /**
     * Nested badge data. getRed_dot returns this reference as stored, which is null if it was
     * never set.
     */
    private RedDotBean red_dot;

    public String getTitle() {
        return checkTxt(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getLast_message_content() {
        return checkTxt(last_message_content);
    }

    public void setLast_message_content(String last_message_content) {
        this.last_message_content = last_message_content;
    }

    public String getLast_message_time() {
        return checkTxt(last_message_time);
    }

    public void setLast_message_time(String last_message_time) {
        this.last_message_time = last_message_time;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public RedDotBean getRed_dot() {
        return red_dot;
    }

    public void setRed_dot(RedDotBean red_dot) {
        this.red_dot = red_dot;
    }

    public static class RedDotBean extends BaseTxtEntity {

        /**
         * Kept as raw text; its getter returns it unchanged and leaves its meaning to callers.
         */
        private String show_unread_message_num;
        private String unread_message_quantity;

        public String getShow_unread_message_num() {
            return show_unread_message_num;
        }

        public void setShow_unread_message_num(String show_unread_message_num) {
            this.show_unread_message_num = show_unread_message_num;
        }

        public String getUnread_message_quantity() {
            // A count that parses above 99, such as 150, becomes 99+. Any other value is returned
            // through checkTxt as stored.
            return StringToNumHelper.parseInteger(unread_message_quantity) > 99 ? "99+" : checkTxt(unread_message_quantity);
        }

        public void setUnread_message_quantity(String unread_message_quantity) {
            this.unread_message_quantity = unread_message_quantity;
        }
    }
}
