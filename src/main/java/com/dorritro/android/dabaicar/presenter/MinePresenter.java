/*
 * Loads the "mine" tab data for TabMineFrag. Each loadData call requests the user-center data and,
 * for a logged-in user, the overdue status, as two independent requests. Results reach the
 * fragment only when checkAlive accepts it: a user-center failure shows the network error, and
 * completion of that request stops the refresh indicator. handleIntent simply reloads.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.mine.OverdueEntity;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.ui.fragment.TabMineFrag;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class MinePresenter implements BasePresenter {
    private TabMineFrag fragment;

    public MinePresenter(TabMineFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleIntent(Intent intent) {
        loadData();
    }

    @Override
    public void loadData() {
        // Nothing is requested when fragment.getActivity() returns null, since both callbacks are built from
        // it.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        ApiServiceManager.getNormalService().getUserCenter()
                .enqueue(new LfqNetworkCallback<UserEntity>(fragment.getActivity()) {
            @Override
            public void dispatchSuccessCode(String msg, CodeDataMsg<UserEntity> data) {
                // Each fragment call is gated on checkAlive, since the fragment may be detached by
                // the time the response arrives.
                if (checkAlive(fragment)) {
                    fragment.setUserData(data.getData());
                }
            }

            @Override
            public void onComplete(String code) {
                super.onComplete(code);
                if (checkAlive(fragment)) {
                    fragment.stopRefreshing();
                }
            }

            @Override
            public void onResponseFailure(String code, Throwable e) {
                super.onResponseFailure(code, e);
                if (checkAlive(fragment)) {
                    fragment.showNetworkError();
                }
            }
        });

        // Login is checked when loadData runs; a logged-out user gets only the user-center
        // request.
        if (UserHelper.getInstance().isLoggedIn()) {
            ApiServiceManager.getNormalService().getOverdue().
                    enqueue(new LfqNetworkCallback<OverdueEntity>(fragment.getActivity()) {
                        @Override
                        public void dispatchSuccessCode(String msg, CodeDataMsg<OverdueEntity> data) {
                            if (checkAlive(fragment)) {
                                // The dialog appears only when the overdue flag is true, using the
                                // type and order id from the same response.
                                if (data.getData().isIs_overdue()) {
                                    fragment.showOverdueDialog(data.getData().getType(),
                                            data.getData().getOrder_id());
                                }
                            }
                        }

                        @Override
                        public void onComplete(String code) {
                            super.onComplete(code);
                            if (checkAlive(fragment)) {

                            }
                        }

                        @Override
                        public void onResponseFailure(String code, Throwable e) {
                            super.onResponseFailure(code, e);
                            if (checkAlive(fragment)) {

                            }
                        }
                    });
        }
    }
}
