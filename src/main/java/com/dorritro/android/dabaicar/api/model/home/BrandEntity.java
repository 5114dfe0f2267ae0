/*
 * A brand entry that adds a name and a condition key, value and name to the icon-and-link data
 * inherited from IconLinkEntity. Equality and hashing combine the parent's result with these four
 * strings, so two brands match only when the inherited state and all four fields match.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.IconLinkEntity;

public class BrandEntity extends IconLinkEntity {

    private String brand_name;
    private String condition_key;
    private String condition_value;
    private String condition_name;

    public String getBrand_name() {
        // Returns the name passed through the inherited checkTxt, whereas equals and hashCode use
        // the raw field.
        return checkTxt(brand_name);
    }

    public String getCondition_key() {
        return condition_key;
    }

    public String getCondition_value() {
        return condition_value;
    }

    public String getCondition_name() {
        return condition_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps equality symmetric: a parent or sibling-class
        // instance never equals a BrandEntity.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BrandEntity that = (BrandEntity) o;

        if (brand_name != null ? !brand_name.equals(that.brand_name) : that.brand_name != null)
            return false;
        if (condition_key != null ? !condition_key.equals(that.condition_key) : that.condition_key != null)
            return false;
        if (condition_name != null ? !condition_name.equals(that.condition_name) : that.condition_name != null)
            return false;
        // Each field test treats two nulls as equal and null against non-null as unequal.
        return condition_value != null ? condition_value.equals(that.condition_value) : that.condition_value == null;

    }

    @Override
    public int hashCode() {
        // Starts from the parent hash so inherited fields count; with all four own fields null and
        // parent hash h the result is h times 923521 (31 to the fourth), with int overflow
        // wrapping silently.
        int result = super.hashCode();
        result = 31 * result + (brand_name != null ? brand_name.hashCode() : 0);
        result = 31 * result + (condition_key != null ? condition_key.hashCode() : 0);
        result = 31 * result + (condition_name != null ? condition_name.hashCode() : 0);
        result = 31 * result + (condition_value != null ? condition_value.hashCode() : 0);
        return result;
    }
}
