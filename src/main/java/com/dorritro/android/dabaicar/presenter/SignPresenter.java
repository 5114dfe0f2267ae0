/*
 * Backs SignActivity with three requests. loadSignInfo fetches the sign status. sign performs the
 * sign action and, when the server flag reads "true", reloads the status and may show a coupon
 * dialog. loadSignHints fills the notice list. loadSignInfo and sign call showNetworkError before
 * sending and switch to content on success, while their network failures call showLoading.
 * firstLoad hides the content only until the first successful status load.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.SignEntity;
import com.dorritro.android.dabaicar.api.model.SignInfoEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.ui.activity.SignActivity;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.util.List;

public class SignPresenter implements BaseMvpPresenter{

    /**
     * Cleared only on a successful status load, so after a failed first load the next call hides
     * the content again.
     */
    private boolean firstLoad = true;

    public SignActivity activity;

    public SignPresenter(SignActivity activity) {
        this.activity = activity;
    }

    public void loadSignInfo() {
        if (firstLoad) {
            activity.setContentVisible(false);
        }
        activity.showNetworkError();
        ApiServiceManager.getNormalService().getSignInfo()
                .enqueue(new LfqNetworkCallback<SignInfoEntity>(activity) {
                    @Override
                    public void onComplete(String tag) {
                    }

                    @Override
                    public void dispatchSuccessCode(String tag, CodeDataMsg<SignInfoEntity> msg) {
                        activity.showContent();
                        activity.hideNetworkTip();
                        // Content is shown even when data is null; only setSignInfo is skipped.
                        if (msg != null && msg.getData() != null) {
                            activity.setSignInfo(msg.getData());
                        }
                        firstLoad = false;
                    }

                    @Override
                    public void dispatchOtherCode(String tag, String code, CodeDataMsg<SignInfoEntity> msg) {
                        super.dispatchOtherCode(tag, code, msg);
                        // A non-success code also switches the activity to its loading state,
                        // after the base handling.
                        activity.showLoading();
                    }

                    @Override
                    public void onResponseFailure(String tag, Throwable t) {
                        super.onResponseFailure(tag, t);
                        activity.showLoading();
                    }
                });
    }

    public void sign() {
        activity.showNetworkError();
        ApiServiceManager.getNormalService().sign()
                .enqueue(new LfqNetworkCallback<SignEntity>(activity) {
                    @Override
                    public void onComplete(String tag) {
                    }

                    @Override
                    public void dispatchSuccessCode(String tag, CodeDataMsg<SignEntity> msg) {
                        activity.showContent();
                        activity.hideNetworkTip();
                        if (msg != null && msg.getData() != null) {
                            // The flag is compared as text with "true". Any other value, including
                            // null, skips the reload and the dialog.
                            if (TextUtils.equals(msg.getData().getFlag(), String.valueOf(true))) {
                                // Reloading after a successful sign refreshes the status shown on
                                // the page.
                                loadSignInfo();
                                // The coupon dialog needs both extend_info and coupon_info to be
                                // non-null.
                                if (msg.getData().getExtend_info() != null && msg.getData().getExtend_info().getCoupon_info() != null) {
                                    activity.showCouponDialog(msg.getData().getExtend_info().getCoupon_info());
                                }
                            }
                        }
                    }

                    @Override
                    public void dispatchOtherCode(String tag, String code, CodeDataMsg<SignEntity> msg) {
                        super.dispatchOtherCode(tag, code, msg);
                        // Unlike a network failure, a non-success code only hides the network tip.
                        activity.hideNetworkTip();
                    }

                    @Override
                    public void onResponseFailure(String tag, Throwable t) {
                        super.onResponseFailure(tag, t);
                        activity.showLoading();
                    }
                });
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    public void loadSignHints() {
        ApiServiceManager.getNormalService().getSignBroadcast().enqueue(new LfqNetworkCallback<List<String>>(activity) {
            @Override
            public void dispatchSuccessCode(String tag, CodeDataMsg<List<String>> msg) {
                // The data is passed on unchecked and may be null.
                activity.setNoticeList(msg.getData());
            }

            // Both empty overrides drop non-success codes and failures without the base handling,
            // leaving the notice list as it was.
            @Override
            public void dispatchOtherCode(String tag, String code, CodeDataMsg<List<String>> msg) {
            }

            @Override
            public void onResponseFailure(String tag, Throwable t) {
            }
        });
    }
}
