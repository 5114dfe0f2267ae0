/*
 * Screen that hosts the login layout and closes itself when a login or a registration succeeds,
 * learned from event-bus messages delivered on the main thread. It registers for those messages
 * while its views are set up and unregisters on destroy, and it has no presenter of its own.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Delegates to the two-argument form with no number.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        setToolbarLeftAction(R.drawable.btn_close_grey, (View.OnClickListener) null);
        setTitle(R.string.login);
        // Paired with unregister in onDestroy.
        EventMsgHelper.register(this);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter for this screen, so BaseActivity receives null.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventMsgHelper.unregister(this);
    }

    /**
     * Delivered on the main thread; both success types close the screen, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallback(EventMsg msg) {
        switch (msg.getType()) {
            case REGISTER_SUCCESS:
            case LOGIN_SUCCESS:
                finish();
                break;
        }
    }
}
