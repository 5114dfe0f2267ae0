/*
 * Describes one step entry with text fields, an index, an app link, a card flag and a list of
 * sub-step strings. Text getters route through checkTxt, and the index is parsed from its stored
 * string on each call. Every field except show_card has a setter, so callers can build or edit an
 * entry after creation.
 */
package com.dorritro.android.dabaicar.api.model.home;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.helper.StringToNumHelper;

import java.util.List;

public class StepEntity extends BaseTxtEntity {
    private String title;
    private String desc;
    private String img;
    private String date;
    private String step_index;
    private String app_link;
    private String show_card;
    private List<String> step_list;

    /**
     * Only the exact string 1 shows the card; null, empty, 0 or any other value hides it.
     */
    public boolean isShowCard() {
        return TextUtils.equals(show_card, "1");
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

    public String getImg() {
        return checkTxt(img);
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return checkTxt(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Parsing happens on every call through StringToNumHelper, so the setter stores the raw text.
     */
    public int getStep_index() {
        return StringToNumHelper.parseInteger(step_index);
    }

    public void setStep_index(String step_index) {
        this.step_index = step_index;
    }

    public String getApp_link() {
        return checkTxt(app_link);
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public List<String> getStep_list() {
        return step_list;
    }

    public void setStep_list(List<String> step_list) {
        this.step_list = step_list;
    }
}
