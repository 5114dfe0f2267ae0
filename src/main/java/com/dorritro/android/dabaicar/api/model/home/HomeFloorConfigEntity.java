/*
 * Shared configuration for a floor: a title, a title image, a jump target and a per-row item
 * count. HomeFloorEntity extends it and reaches this equals and hashCode through super, so a field
 * added here also changes the subclass's equality.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.Objects;

public class HomeFloorConfigEntity extends BaseTxtEntity {

    private String title;
    private String title_image;
    private String app_jump;
    private int per_row_count;

    public String getTitle() {
        // Passed through the inherited checkTxt, while equals and hashCode use the raw title.
        return checkTxt(title);
    }

    public String getTitle_image() {
        return title_image;
    }

    public int getPer_row_count() {
        // A primitive int, so it reads 0 whenever nothing assigns it.
        return per_row_count;
    }

    public String getApp_jump() {
        return app_jump;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeFloorConfigEntity that = (HomeFloorConfigEntity) o;
        // Compares the int first, then the strings; state from BaseTxtEntity is not consulted.
        return per_row_count == that.per_row_count &&
                Objects.equals(title, that.title) &&
                Objects.equals(title_image, that.title_image) &&
                Objects.equals(app_jump, that.app_jump);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, title_image, app_jump, per_row_count);
    }
}
