/*
 * Coupon list response with its usage notes joined into one text block.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.toolkit.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class CouponEntity implements Serializable {


    private List<CouponItemEntity> list;
    private List<String> use_info;

    public List<CouponItemEntity> getList() {
        return list;
    }

    public String getUse_info() {
        // Notes are joined with a newline between entries and none at the end, so two notes a and
        // b give a, newline, b; a null or empty list gives empty text.
        if (!ListUtils.isEmpty(use_info)) {
            StringBuilder builder = new StringBuilder();
            builder.append(use_info.get(0));
            for (int i = 1; i < use_info.size(); i++) {
                builder.append("\n");
                builder.append(use_info.get(i));
            }
            return builder.toString();
        }

        return "";
    }


}
