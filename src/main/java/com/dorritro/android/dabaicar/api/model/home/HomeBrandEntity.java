/*
 * Groups a title with a list of BrandEntity icons. Equality and hashing use just these two fields,
 * and the list part falls to the list's own equals, which under the List contract compares
 * elements in order with BrandEntity.equals.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.Objects;

import java.util.List;

public class HomeBrandEntity extends BaseTxtEntity {

    private String title;
    private List<BrandEntity> brand_icons;

    public String getTitle() {
        return title;
    }

    public List<BrandEntity> getBrand_icons() {
        return brand_icons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeBrandEntity that = (HomeBrandEntity) o;
        // Fields inherited from BaseTxtEntity play no part in this comparison.
        return Objects.equals(title, that.title) &&
                Objects.equals(brand_icons, that.brand_icons);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, brand_icons);
    }
}
