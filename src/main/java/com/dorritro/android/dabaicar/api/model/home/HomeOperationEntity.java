/*
 * Bundles a brand-and-price block with two lists of IconLinkEntity: banners, and the list kept in
 * the train field. Only brand_and_price can be replaced through a setter, and equals and hashCode
 * cover all three fields.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.lorrora.android.toolkit.util.Objects;

import java.util.List;

public class HomeOperationEntity extends BaseTxtEntity {

    private HomeBrandEntity brand_and_price;
    private List<IconLinkEntity> banners;
    private List<IconLinkEntity> train;

    public HomeBrandEntity getBrand_and_price() {
        return brand_and_price;
    }

    /**
     * Replacing the block changes equals and hashCode, so an instance kept in a hash-based
     * collection must not be changed this way.
     */
    public void setBrand_and_price(HomeBrandEntity brand_and_price) {
        this.brand_and_price = brand_and_price;
    }

    public List<IconLinkEntity> getBanners() {
        return banners;
    }

    /**
     * Returns the train list; the getter and field names differ, so a search for one does not find
     * the other.
     */
    public List<IconLinkEntity> getIntroduces() {
        return train;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeOperationEntity that = (HomeOperationEntity) o;
        return Objects.equals(brand_and_price, that.brand_and_price) &&
                Objects.equals(banners, that.banners) &&
                Objects.equals(train, that.train);
    }

    @Override
    public int hashCode() {
        return Objects.hash(brand_and_price, banners, train);
    }
}
