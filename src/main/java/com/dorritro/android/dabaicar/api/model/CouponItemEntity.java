/*
 * One coupon's fields as parsed strings, with the name and effective-date getters returning empty
 * instead of null and the limit descriptions joined into multi-line text.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

public class CouponItemEntity extends BaseTxtEntity {

    /**
     * id : 20
     * coupon_id : 13
     * name : oop
     * slogan : koo
     * description : ooo
     * status : new_coupon
     * face_value : 2.00
     * min_amount_limit : 1.00
     * effected_date : 2017-09-12 18:29:06至2017-09-14 18:29:06
     * limit_desc : ["使用截止:2017-09-14 18:29:06","指定商品：共1件商品可用","指定品牌：共3个品牌可用","指定城市：共2个城市可用"]
     */

    private String id;
    private String coupon_id;
    private String name;
    private String slogan;
    private String description;
    private String status;
    /**
     * Face value and minimum amount stay strings, so callers parse them if they need numbers.
     */
    private String face_value;
    private String min_amount_limit;
    private String effected_date;

    private List<String> limit_desc;

    public String getId() {
        return id;
    }

    public String getEffected_date() {
        return checkTxt(effected_date);
    }


    public String getCoupon_id() {
        return coupon_id;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return checkTxt(name);
    }

    /**
     * Slogan, description, status, face value and minimum amount are returned raw and may be null.
     */
    public String getSlogan() {
        return slogan;
    }

    public String getDescription() {
        return description;
    }

    public String getFace_value() {
        return face_value;
    }

    public String getMin_amount_limit() {
        return min_amount_limit;
    }

    public String getLimit_desc() {
        String resutl = "";
        // Same joining as CouponEntity.getUse_info: entries separated by newlines with none
        // trailing, so three entries give two newlines, and a null or empty list gives empty text.
        if (!ListUtils.isEmpty(limit_desc)) {
            StringBuilder builder = new StringBuilder();
            builder.append(limit_desc.get(0));

            for (int i = 1; i < limit_desc.size(); i++) {
                builder.append("\n");
                builder.append(limit_desc.get(i));
            }

            resutl = builder.toString();
        }

        return resutl;
    }
}
