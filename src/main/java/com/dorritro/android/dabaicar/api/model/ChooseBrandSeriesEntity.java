/*
 * Response wrapping a list of BrandsBean entries, reusing the car-list brand model for choosing a
 * brand series.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

public class ChooseBrandSeriesEntity  {

    private List<CarListFilterEntity.BrandsBean> list;

    public List<CarListFilterEntity.BrandsBean> getList() {
        return list;
    }

}
