/*
 * Drives the reservation screen through three asynchronous calls on the normal service and hands
 * each answer back to ReserveCarActivity. loadInitData fills in the store and the user,
 * sendSmsCode asks for a code, and reserve submits the form. Results reach the screen only through
 * the activity members the presenter touches: showStore, showUserInfo, sendCodeLayout and
 * progressDialog. The presenter keeps no state except the activity.
 */
package com.dorritro.android.dabaicar.goods.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.ReserveResultBean;
import com.dorritro.android.dabaicar.api.model.UserSignInfoBean;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarActivity;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarSuccessActivity;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.helper.SmsCodeTypeEnum;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;

/**
 * Presenter of the reservation screen: the user's sign info and store to start with, the SMS
 * code, and the reservation itself.
 */
public class ReserveCarPresenter implements BaseMvpPresenter {
    private ReserveCarActivity activity;

    public ReserveCarPresenter(ReserveCarActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, because loadInitData reads the intent itself.
     */
    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * The store of the car detail the screen came from, else the nearest store; then the sign info,
     * which fills the phone and decides whether a code is needed.
     */
    public void loadInitData() {
        // The key "arg0" must match the one the opening screen uses. A missing extra gives null,
        // and the presenter then asks for the nearest store.
        CarDetailModel detail = (CarDetailModel) activity.getIntent().getSerializableExtra("arg0");
        if (detail != null && detail.getStore() != null) {
            activity.showStore(detail.getStore());
        } else {
            loadNearestStore();
        }
        // Sent alongside the store request, so the two answers may arrive in either order.
        ApiServiceManager.getNormalService().getUserSignInfo().enqueue(new LfqNetworkCallback<UserSignInfoBean>(activity) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<UserSignInfoBean> codeDataMsg) {
                activity.showUserInfo(codeDataMsg.getData());
            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<UserSignInfoBean> codeDataMsg) {
                // A non-success code or a failed request still calls showUserInfo, with null, so
                // the screen always gets exactly one answer, where null means no user.
                activity.showUserInfo(null);
            }

            @Override
            public void onResponseFailure(String url, Throwable throwable) {
                // Calling super first keeps the base class's failure handling ahead of the screen
                // update.
                super.onResponseFailure(url, throwable);
                activity.showUserInfo(null);
            }
        });
    }

    private void loadNearestStore() {
        ApiServiceManager.getNormalService().getNearestStores().enqueue(new LfqNetworkCallback<NearesrStoreEntity>(activity) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<NearesrStoreEntity> codeDataMsg) {
                // Only a success shows a store. Other codes and failures go to the base class and
                // set no store here.
                activity.showStore(codeDataMsg.getData().getStore());
            }
        });
    }

    /**
     * Asks for a reservation code; on an error the send button is free again at once.
     */
    public void sendSmsCode(String mobile) {
        // The code type marks this as a reservation code for the server.
        ApiServiceManager.getNormalService().sendVerifyCode(mobile, SmsCodeTypeEnum.RESERVATION.getCode())
                .enqueue(new LfqNetworkCallback<Object>(activity) {
                    @Override
                    public void dispatchSuccessCode(String url, CodeDataMsg<Object> codeDataMsg) {
                        ToastUtils.showToast(activity, codeDataMsg.getMessage());
                    }

                    @Override
                    public void dispatchOtherCode(String url, String code, CodeDataMsg<Object> codeDataMsg) {
                        ToastUtils.showToast(activity, codeDataMsg.getMessage());
                        activity.sendCodeLayout.resetSendButton(true);
                    }

                    @Override
                    public void onResponseFailure(String url, Throwable throwable) {
                        super.onResponseFailure(url, throwable);
                        activity.sendCodeLayout.resetSendButton(true);
                    }
                });
    }

    /**
     * On success the number is kept, the returned token logs the user in, and the result's app_jump
     * opens (the success screen when there is none). Any other code shows the server's message.
     */
    public void reserve(final String mobile, String storeId, String skuId, String code) {
        // mobile is final because the callback below reads it; storeId, skuId and code go only
        // into the request.
        ApiServiceManager.getNormalService().submitReservation(mobile, storeId, skuId, code)
                .enqueue(new LfqNetworkCallback<ReserveResultBean>(activity) {
                    @Override
                    public void dispatchSuccessCode(String url, CodeDataMsg<ReserveResultBean> codeDataMsg) {
                        // The number is stored whether or not a token comes back.
                        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_MOBILE, mobile);
                        ToastUtils.showToast(activity, codeDataMsg.getMessage());
                        ReserveResultBean result = codeDataMsg.getData();
                        // Login is saved only when the result has a non-empty token; a null result
                        // or an empty token leaves the login state unchanged.
                        if (result != null && !TextUtils.isEmpty(result.getToken())) {
                            UserHelper.getInstance().saveLoginInfo(result, activity);
                        }
                        // A non-empty app_jump opens through the URL schemer; a null result or an
                        // empty link opens the success screen, so exactly one next screen starts.
                        if (result != null && !TextUtils.isEmpty(result.getApp_jump())) {
                            UrlJumpSchemer.openUrl(activity, result.getApp_jump());
                        } else {
                            ReserveCarSuccessActivity.start(activity);
                        }
                        EventMsgHelper.postType(EventMsgType.RESERVE_SUCCESS);
                        // finish comes last, after the event is posted, so the activity is still a
                        // usable context for the toast, the login save and the screen start above.
                        activity.finish();
                    }

                    @Override
                    public void dispatchOtherCode(String url, String code, CodeDataMsg<ReserveResultBean> codeDataMsg) {
                        // Only the message is shown; the screen stays open for another attempt.
                        ToastUtils.showToast(activity, codeDataMsg.getMessage());
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Runs after super. The dialog is dismissed only when it exists and is
                        // showing, so a dialog that was never opened or is already closed is left
                        // alone.
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                    }
                });
    }
}
