/*
 * Sets up the Sensors Analytics SDK and reports install and upgrade events. initSensorsData
 * configures the shared SDK instance, turns on automatic app start and end tracking, and then
 * calls trackInstallOrUpdate. trackInstallOrUpdate compares the version saved in shared
 * preferences with the current one. identifyUser and loginUser pass user ids to the same shared
 * instance through the application object.
 */
package com.dorritro.android.dabaicar.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.EventTraceAgent;
import com.dorritro.android.dabaicar.helper.trace.TraceEventEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataHelper {

    private static final String SA_URL = "https://analytics.example:4006/sa?project=demo";
    private static final String SA_URL_BACKUP = "https://analytics.example:4006/sa?project=demo";
    private static final String VTRACK_CONFIG_URL = "https://analytics.example:4007/api/vtrack/config?project=demo";
    private static final String VTRACK_CONFIG_URL_BACKUP = "https://analytics.example:4007/api/vtrack/config?project=demo";

    public static void initSensorsData(Context context) {
        // Any Throwable during setup is swallowed. A failing SDK call therefore leaves the app
        // running without analytics and also skips the install check.
        try {
            SensorsDataAPI.sharedInstance(
                    context,
                    SA_URL,
                    VTRACK_CONFIG_URL,
                    SensorsDataAPI.DebugMode.DEBUG_OFF);
            SensorsDataAPI.sharedInstance(context).enableLog(false);

            List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            SensorsDataAPI.sharedInstance(context).enableAutoTrack(autoTrackEventTypeList);

            trackInstallOrUpdate(context);
        } catch (Throwable e) {
        }
    }

    /**
     * 如果第一安装则上报安装
     * 如果版本升级则上报升级
     */
    public static void trackInstallOrUpdate(Context context) {
        try {
            // With no saved version, APPINSTALL is sent and "2.4.4" is saved. A saved "2.4.3"
            // sends APPUPDATE and is overwritten. A saved "2.4.4" sends nothing.
            String oldVersion = SharedPreUtils.getString(SharedPreferencesKeyEnum.INSTALL_VERSION);
            if (TextUtils.isEmpty(oldVersion)) {
                EventTraceAgent.trackEvent(context, TraceEventEnum.APPINSTALL, null);
                SharedPreUtils.putString(SharedPreferencesKeyEnum.INSTALL_VERSION, "2.4.4");
            } else if (!TextUtils.equals(oldVersion, "2.4.4")) {
                EventTraceAgent.trackEvent(context, TraceEventEnum.APPUPDATE, null);
                SharedPreUtils.putString(SharedPreferencesKeyEnum.INSTALL_VERSION, "2.4.4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both user methods take their context from LFQApplicationLike.sApplication, so they depend on
     * that field being set.
     */
    public static void identifyUser(String distinctId) {
        SensorsDataAPI.sharedInstance(LFQApplicationLike.sApplication).identify(distinctId);
    }

    public static void loginUser(String loginId) {
        SensorsDataAPI.sharedInstance(LFQApplicationLike.sApplication).login(loginId);
    }
}
