/*
 * Keeps the login state in shared preferences and keeps push registration and analytics identity
 * in step with it. saveLoginInfo stores the token and signer id and registers that id for push and
 * analytics. logout removes them, clears cookies and falls back to the device id for analytics.
 * isLoggedIn only checks that a token is stored.
 */
package com.dorritro.android.dabaicar.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.model.ILoginEntity;
import com.dorritro.android.dabaicar.helper.push.PushStrategyDispatcher;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CookieUtils;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

/**
 * 登录助手
 */
public class UserHelper {


    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null)
                    instance = new UserHelper();
            }
        }
        return instance;
    }
    private static UserHelper instance = null;

    public void saveLoginInfo(ILoginEntity loginEntity, Activity activity) {
        // Push is registered with the signer id, so it happens together with storing that id.
        PushStrategyDispatcher.dispatch(
                activity,
                PushStrategyDispatcher.PushWay.XG,
                null,
                loginEntity.getSignerId());

        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, loginEntity.getToken());
        SharedPreUtils.put(SharedPreferencesKeyEnum.SIGNER_ID, loginEntity.getSignerId());
        // identifyUser and then loginUser both get the signer id, which ties later analytics
        // events to this user.
        SensorsDataHelper.identifyUser(loginEntity.getSignerId());
        SensorsDataHelper.loginUser(loginEntity.getSignerId());
    }

    public static void logout(Context activity){
        PushStrategyDispatcher.checkWay(activity);
        CookieUtils.tryRemoveAllCookie();
        SharedPreUtils.remove(SharedPreferencesKeyEnum.TOKEN);
        SharedPreUtils.remove(SharedPreferencesKeyEnum.SIGNER_ID);
        // Analytics fall back to the device id only when a context is given. Any exception from
        // that step is printed, and the logout still finishes.
        if (null != activity) {
            try {
                SensorsDataHelper.identifyUser(SensorsDataUtils.getDeviceID(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasWxToken() {
        // Reads WX_TOKEN, a key that logout does not remove.
        String wxToken = SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN);
        if (!TextUtils.isEmpty(wxToken)) {
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats both a null and an empty token as not logged in.
        return !TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.TOKEN));
    }


}
