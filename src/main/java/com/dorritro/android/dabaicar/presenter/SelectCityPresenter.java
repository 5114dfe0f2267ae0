/*
 * Loads the city list as soon as the intent is handled. If a view is attached, it shows loading
 * and hands the getCities call to a BaseCallback bound to that view.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;

import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.mvp.BaseCallback;

public class SelectCityPresenter extends com.dorritro.android.dabaicar.mvp.BaseMvpPresenter {

    @Override
    public void handleIntent(Intent intent) {
        loadCities();
    }

    public void loadCities() {
        if (isViewAttached()) {
            getView().showLoading(true);
            ApiServiceManager.getNormalService().getCities()
                    .enqueue(new BaseCallback<>(getView()));
        }
    }
}
