/*
 * Holds a linked icon entry that an ITitleImageAd consumer reads. The image URL and the app_jump
 * link pass through checkTxt from BaseTxtEntity, and the title is always empty. Equality and
 * hashing both use image, app_jump and jump, so two entries that differ only in jump are unequal
 * even though jump has no getter.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.android.toolkit.util.Objects;

public class IconLinkEntity extends BaseTxtEntity implements ITitleImageAd {
    private String image;
    private String app_jump;
    private String jump;

    /**
     * Sets only app_jump, so getAdUrl returns this value through checkTxt while image stays unset.
     */
    public IconLinkEntity(String mUrl) {
        this.app_jump = mUrl;
    }

    public IconLinkEntity() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass()!= obj.getClass()) {
            return false;
        }

        IconLinkEntity target = (IconLinkEntity) obj;

        return Objects.equals(image, target.image) &&
                Objects.equals(app_jump, target.app_jump) &&
                Objects.equals(jump, target.jump);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, app_jump, jump);
    }

    @Override
    public String getImageUrl() {
        return checkTxt(image);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getAdUrl() {
        return checkTxt(app_jump);
    }
}
