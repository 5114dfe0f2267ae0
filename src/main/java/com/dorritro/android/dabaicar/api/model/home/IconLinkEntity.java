/*
 * An icon backed by an image and a link, exposed as an ITitleImageAd whose title is always empty.
 * Equality and hashing cover all three stored fields.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.android.toolkit.util.Objects;

public class IconLinkEntity extends BaseTxtEntity implements ITitleImageAd{

    private String image;
    private String app_jump;
    private String jump;

    /**
     * The given link becomes app_jump, which getAdUrl returns, and jump is left null.
     */
    public IconLinkEntity(String link) {
        this.app_jump = link;
    }

    public IconLinkEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        IconLinkEntity entity = (IconLinkEntity) o;
        // Compares jump even though no getter here exposes it. Two icons with the same image and
        // app_jump but a different jump are therefore unequal.
        return Objects.equals(image, entity.image) &&
                Objects.equals(app_jump, entity.app_jump) &&
                Objects.equals(jump, entity.jump);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal instances share a hash code.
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
