/*
 * Drives the home tab: loading fetches the home configuration for the user's stored city and, once
 * that succeeds, fetches the step data as a second request. Each callback writes into the fragment
 * only when checkAlive passes, so responses that arrive after the fragment is gone are dropped.
 * handleIntent simply triggers a load.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.home.HomeEntity;
import com.dorritro.android.dabaicar.api.model.home.StepEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.fragment.TabHomePageFrag;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class HomePagePresenter implements BasePresenter {

    private TabHomePageFrag fragment;

    public HomePagePresenter(TabHomePageFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleIntent(Intent intent) {
        loadData();
    }

    @Override
    public void loadData() {
        // Returns early when the fragment is missing or detached, because its activity is the
        // context for the request callback.
        if(fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Falls back to city id "0" when no city has been stored.
        String userCityId = SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID, "0");
        ApiServiceManager.getNormalService()
                .getIndexConfig(userCityId)
                .enqueue(new LfqNetworkCallback<HomeEntity>(fragment.getActivity()) {
                    @Override
                    public void dispatchSuccessCode(String url, CodeDataMsg<HomeEntity> msg) {
                        if(checkAlive(fragment)) {
                            fragment.setHomeData(msg.getData());
                            // Steps are requested only after home data arrives, so a failed home
                            // load never shows steps.
                            loadSteps();
                        }
                    }

                    @Override
                    public void dispatchOtherCode(String url, String code, CodeDataMsg<HomeEntity> message) {
                        // super runs the base handling for non-success codes first; the fragment
                        // then shows its failure state.
                        super.dispatchOtherCode(url, code, message);
                        if(checkAlive(fragment)) {
                            fragment.showLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete(String url) {
                        // Clears the fragment's loading state in the completion hook, separately
                        // from the outcome branches.
                        super.onComplete(url);
                        if(checkAlive(fragment)) {
                            fragment.onLoadFinished();
                        }
                    }

                    @Override
                    public void onResponseFailure(String url, Throwable t) {
                        super.onResponseFailure(url, t);
                        if(checkAlive(fragment)) {
                            fragment.showLoadFailed();
                        }
                    }
                });
    }

    public void loadSteps() {
        if(fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Uses the fragment's context rather than its activity for this callback, yet the guard
        // above still requires an attached activity.
        ApiServiceManager.getNormalService().getCarProcess().enqueue(new LfqNetworkCallback<StepEntity>(fragment.getContext()) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<StepEntity> msg) {
                if(checkAlive(fragment)) {
                    fragment.setStepData(msg.getData());
                }
            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<StepEntity> message) {
                if(checkAlive(fragment)) {
                    fragment.setStepData(null);
                }
            }

            @Override
            public void onResponseFailure(String url, Throwable t) {
                super.onResponseFailure(url, t);
                if(checkAlive(fragment)) {
                    fragment.setStepData(null);
                }
            }
        });
    }
}
