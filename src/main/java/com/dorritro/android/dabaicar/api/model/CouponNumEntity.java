/*
 * Carries a coupon count; getData builds an unsaved empty Data, with nums 0, when none was set.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class CouponNumEntity extends BaseEntity {

    private  Data data;

    public Data getData() {
        return null != data ? data : new Data();
    }

    public class Data implements Serializable{
        public int nums;//可选的优惠券数量
    }

}
