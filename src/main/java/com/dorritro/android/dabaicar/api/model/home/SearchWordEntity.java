/*
 * Carries one search suggestion as raw strings: a display word, a web jump target, an app jump
 * target and a highlight marker. Only jump has a setter, so it is the one field code can rewrite
 * after construction.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.Objects;

public class SearchWordEntity extends BaseTxtEntity {

    private String word;
    private String jump;
    private String app_jump;
    private String is_highlight;

    public String getWord() {
        return word;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getApp_jump() {
        return app_jump;
    }

    /**
     * Returns the raw highlight string unchanged rather than a boolean, despite the name.
     */
    public String isIs_highlight() {
        return is_highlight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality covers only the four fields here and does not consult BaseTxtEntity.
        if (o == null || getClass() != o.getClass()) return false;
        SearchWordEntity that = (SearchWordEntity) o;
        return Objects.equals(word, that.word) &&
                Objects.equals(jump, that.jump) &&
                Objects.equals(app_jump, that.app_jump) &&
                Objects.equals(is_highlight, that.is_highlight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(word, jump, app_jump, is_highlight);
    }
}
