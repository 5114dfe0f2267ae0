/*
 * Requests the coupon list only while a view is attached, and passes the response to that view
 * through a generic BaseCallback.
 */
package com.dorritro.android.dabaicar.presenter;

import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.mvp.BaseCallback;

public class CouponPresenter extends com.dorritro.android.dabaicar.mvp.BaseMvpPresenter {

    public void loadCoupons() {
        if (isViewAttached()) {
            ApiServiceManager.getNormalService().getCoupons()
                    .enqueue(new BaseCallback<>(getView()));
        }
    }
}
