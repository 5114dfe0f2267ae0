/*
 * Carries a search parameter pair for a car list. condition_key and condition_value are
 * comma-separated lists whose positions line up, as in the sample, where car_position, price_type
 * and mileage each take 1.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class TabSelectSearchEntity implements ICarListSearchParamEntity, Serializable {


    /**
     * condition_key : car_position,price_type,mileage
     * condition_value : 1,1,1
     */

    private String condition_key;
    private String condition_value;
    private static final long serialVersionUID = 2326514067678282254L;

    public TabSelectSearchEntity(String condition_key, String condition_value) {
        this.condition_key = condition_key;
        this.condition_value = condition_value;
    }

    @Override
    public String getQueryParamKey() {
        return condition_key;
    }

    @Override
    public String getQueryParamValue() {
        return condition_value;
    }

    /**
     * Apart from the key and value, every interface method returns a constant: not selected, type
     * 0 and a null display name, so callers that show a name must handle null.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return null;
    }
}
