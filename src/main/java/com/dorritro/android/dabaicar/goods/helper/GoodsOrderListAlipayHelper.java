/*
 * Holds one static pay method that takes a context and an order information string.
 */
package com.dorritro.android.dabaicar.goods.helper;

import android.content.Context;

public class GoodsOrderListAlipayHelper {


    public static void pay(final Context context, final String orderInfo) {
    }

}
