/*
 * Declares coupon submission from string parameters, with two mode constants.
 */
package com.dorritro.android.dabaicar.goods.view;

import java.util.Map;

public interface ICounponPresenter {

    int MODE_FIRST = 0;
    int MODE_SECOND = 1;

    void submitCoupon(Map<String,String> params);
}
