/*
 * Fetches message data for the activity it was built with and pushes the results back to it.
 * loadData fills the MessageIndexActivity list, loadSubList fills a MessageSubListActivity,
 * markMessageRead removes an entry from the index list, and loadUnreadCount stores the unread
 * count and announces it by event. One presenter serves either activity type, so each UI call is
 * gated by an instanceof check as well as checkAlive; a mismatched activity gets no list update
 * but still has its loading view hidden. Each public method returns without a request when the
 * activity is null or finishing.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.EmptyEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageCountEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageIndexListEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageSubListEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class MessagePresenter implements BasePresenter {
    private BaseActivity activity;

    public MessagePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void loadData() {
        // Checked before the request; the callbacks check again with checkAlive because the
        // activity may close while the call is in flight.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ApiServiceManager.getNormalService().getNotifications().enqueue(new LfqNetworkCallback<MessageIndexListEntity>(activity) {
            @Override
            public void dispatchSuccessCode(String msg, CodeDataMsg<MessageIndexListEntity> data) {
                if (checkAlive(activity) && activity instanceof MessageIndexActivity) {
                    ((MessageIndexActivity)activity).showMessages(data.getData().getList());
                }
            }

            @Override
            public void dispatchOtherCode(String msg, String code, CodeDataMsg<MessageIndexListEntity> data) {
                // The superclass handling runs first, then the refresh indicator is stopped; the
                // success path does not call stopRefreshing here.
                super.dispatchOtherCode(msg, code, data);
                stopRefreshing();
            }

            @Override
            public void onResponseFailure(String code, Throwable e) {
                super.onResponseFailure(code, e);
                stopRefreshing();
            }

            private void stopRefreshing() {
                if (checkAlive(activity) && activity instanceof MessageIndexActivity) {
                    ((MessageIndexActivity)activity).stopRefreshing();
                }
            }

            @Override
            public void onComplete(String code) {
                super.onComplete(code);
                // Hides the loading view whenever onComplete is invoked and checkAlive passes, for
                // either activity type.
                if (checkAlive(activity)) {
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * type and url are passed through unchanged to getNotificationList.
     */
    public void loadSubList(String type, String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ApiServiceManager.getNormalService().getNotificationList(type, url).enqueue(
                new LfqNetworkCallback<MessageSubListEntity>(activity) {
                    @Override
                    public void dispatchSuccessCode(String msg, CodeDataMsg<MessageSubListEntity> data) {
                        if (checkAlive(activity) && activity instanceof MessageSubListActivity) {
                            ((MessageSubListActivity)activity).showList(data.getData());
                        }
                    }

                    @Override
                    public void dispatchOtherCode(String msg, String code, CodeDataMsg<MessageSubListEntity> data) {
                        super.dispatchOtherCode(msg, code, data);
                        stopRefreshing();
                    }

                    @Override
                    public void onResponseFailure(String code, Throwable e) {
                        super.onResponseFailure(code, e);
                        stopRefreshing();
                    }

                    private void stopRefreshing() {
                        if (checkAlive(activity) && activity instanceof MessageSubListActivity) {
                            ((MessageSubListActivity)activity).stopRefreshing();
                        }
                    }

                    @Override
                    public void onComplete(String code) {
                        super.onComplete(code);
                        if (checkAlive(activity)) {
                            activity.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * id is final so the success callback can hand it to onMessageDeleted; on failure only the
     * superclass handling runs and the list is left as it was.
     */
    public void markMessageRead(final String id) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ApiServiceManager.getNormalService().markNotificationRead(id).enqueue(
                new LfqNetworkCallback<EmptyEntity>(activity) {
                    @Override
                    public void dispatchSuccessCode(String msg, CodeDataMsg<EmptyEntity> data) {
                        if (checkAlive(activity) && activity instanceof MessageIndexActivity) {
                            ((MessageIndexActivity)activity).onMessageDeleted(id);
                        }
                    }
                }
        );
    }

    public void loadUnreadCount() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ApiServiceManager.getNormalService().getNotificationInfo().enqueue(new LfqNetworkCallback<MessageCountEntity>(activity) {
                @Override
                public void dispatchSuccessCode(String msg, CodeDataMsg<MessageCountEntity> data) {
                    // Stored without a checkAlive test because it touches only preferences and the
                    // event bus; the put comes before the post, so the preference already holds
                    // the new count when the event goes out.
                    SharedPreUtils.put(SharedPreferencesKeyEnum.KEY_MESSAGE_UNREAD_COUNT, data.getData().getUnread_num());
                    EventMsgHelper.postType(EventMsgType.REFRESH_UNREAD_MESSAGE_COUNT);
                }
            }
        );
    }
}
