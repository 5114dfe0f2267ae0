/*
 * Extends a SKU entry with four fields: a countdown time, a flag for whether to show it, and two
 * car-model image strings. Equality and hashing are inherited from SkuEntity, so these four fields
 * take no part in them.
 */
package com.dorritro.android.dabaicar.api.model.home;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RollSkuEntity extends SkuEntity {
    private String count_down;
    private boolean count_down_check;
    private String car_model_image;
    private String car_model_corner_mark_image;

    public boolean needCountDown() {
        return count_down_check;
    }

    /**
     * Returns null when count_down is empty or does not match the pattern, so callers must handle
     * a null result.
     */
    public Date getCountDown() {
        Date date = null;
        if (!TextUtils.isEmpty(count_down)) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(count_down);
            } catch (ParseException e) {
                // ignored
            }
        }
        return date;
    }

    public String getCarModelImage() {
        return car_model_image;
    }

    public String getCarModelCornerMarkImage() {
        return car_model_corner_mark_image;
    }

}
