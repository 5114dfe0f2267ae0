/*
 * Holds one message in a sub-list: an id, a title, a description, an image, a style type, a red
 * flag, a creation time, and a jump target with its label. Display text goes through checkTxt,
 * showImage reads the style type, and getJump_text supplies a default label when none is stored.
 */
package com.dorritro.android.dabaicar.api.model.message;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;

public class MessageItemEntity extends BaseTxtEntity {

    private String message_id;
    private String title;
    private String desc;
    private String image;
    private String app_style_type;
    private String red_flag;
    private String created_at;
    private String jump;
    private String jump_text;

    public String getRed_flag() {
        return red_flag;
    }

    /**
     * Only an app_style_type of exactly 1 shows the image; any other value, including null,
     * returns false.
     */
    public boolean showImage() {
        return TextUtils.equals("1", app_style_type);
    }

    public void setRed_flag(String red_flag) {
        this.red_flag = red_flag;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return checkTxt(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return checkTxt(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return checkTxt(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated_at() {
        return checkTxt(created_at);
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * A null or empty jump_text falls back to a fixed label, so callers always get text to show.
     */
    public String getJump_text() {
        return TextUtils.isEmpty(jump_text) ? "查看详情" : jump_text;
    }

    public void setJump_text(String jump_text) {
        this.jump_text = jump_text;
    }
}
