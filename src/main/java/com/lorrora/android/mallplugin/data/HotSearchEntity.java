/*
 * Serializable holder for hot search settings: a default word, a maximum count kept as a string, a
 * list of `HotSearchWord`, and a title. The accessors do no validation, so any field may be null.
 */
package com.lorrora.android.mallplugin.data;

import java.io.Serializable;
import java.util.List;

/*
 * 商城搜索关键词实体
 */

public class HotSearchEntity implements Serializable {
    private String default_word;
    /**
     * Stored as text; any numeric use must parse it and handle null or non-digit values.
     */
    private String max_number;
    private List<HotSearchWord> hot_words;
    private String title;

    public String getDefaultWord() {
        return default_word;
    }

    public void setDefaultWord(String default_word) {
        this.default_word = default_word;
    }

    public String getMax_number() {
        return max_number;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public List<HotSearchWord> getWords() {
        return hot_words;
    }

    public void setWords(List<HotSearchWord> hot_words) {
        this.hot_words = hot_words;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
