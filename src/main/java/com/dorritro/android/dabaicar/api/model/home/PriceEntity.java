/*
 * Adds a price string to the icon-and-link data of IconLinkEntity; equality and hashing fold in
 * the parent's result, so two entries match only when the inherited fields and the price both
 * agree.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.lorrora.android.toolkit.util.Objects;

public class PriceEntity extends IconLinkEntity {
    private String price;

    public String getPrice() {
        return checkTxt(price);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PriceEntity that = (PriceEntity) o;
        return Objects.equals(price, that.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), price);
    }
}
