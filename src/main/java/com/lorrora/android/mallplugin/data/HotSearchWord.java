/*
 * A hot search word built from display text, a jump link and a highlight flag given as a string.
 */
package com.lorrora.android.mallplugin.data;

import android.text.TextUtils;

import java.io.Serializable;

public class HotSearchWord implements ISearchWord,Serializable{
    private String app_jump;
    private String word;
    private String is_highlight;

    @Override
    public String getName() {
        return word;
    }

    public HotSearchWord(String word, String app_jump, String is_highlight) {
        this.word = word;
        this.app_jump = app_jump;
        this.is_highlight = is_highlight;
    }

    @Override
    public String getLink() {
        return app_jump;
    }

    @Override
    public boolean isHighlight() {
        // Only the exact string "1" counts; null, "0" or "true" all give false.
        return TextUtils.equals(is_highlight, "1");
    }
}
