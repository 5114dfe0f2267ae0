/*
 * Runs startup in two steps. preInit sets the channel, analytics and Constant.serverUrl. init then
 * sets up device info, cookie sync, the API client, encryption, patching, crash reporting and
 * push, using that url, so preInit must come first. The initialized flag turns true only after
 * every step of init has returned; if one throws, it stays false.
 */
package com.dorritro.android.dabaicar.config;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.helper.AlphaManager;
import com.dorritro.android.dabaicar.helper.BuglyHelper;
import com.dorritro.android.dabaicar.helper.SensorsDataHelper;
import com.dorritro.android.dabaicar.helper.push.PushStrategyDispatcher;
import com.lorrora.android.encrypt.EncryptConfig;
import com.lorrora.android.tinkerhelper.util.PatchHelper;
import com.lorrora.android.toolkit.helper.AppInfoHelper;

public class Initializations {
    private static final String TAG = "Initializations--->";
    public static boolean initialized = false;

    /**
     * 预加载
     */
    public static void preInit(Application application) {
        AppProperties.channel = AppInfoHelper.getAutoPackChannel(application, Constant.APP_NAME);
        SensorsDataHelper.initSensorsData(application);
        AppProperties.setServerUrl(application);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Application application) {
        AppProperties.initDeviceInfo(application);
        // CookieSyncManager.getInstance() fails unless this instance has been created first, so it
        // is set up before anything syncs cookies.
        CookieSyncManager.createInstance(application.getApplicationContext());
        ApiServiceControl.getInstance().init(application, Constant.serverUrl, LaiFenQiApiService.class);
        // Selects test mode when the url is empty or contains "test": TEST_BASE_URL gives true,
        // the default live url gives false.
        EncryptConfig.init(application, TextUtils.isEmpty(Constant.serverUrl) || Constant.serverUrl.contains("test"));
        PatchHelper.config(application, "0.0.0");
        AlphaManager.getAlphaTag();
        BuglyHelper.initCrashReport(application);
        PushStrategyDispatcher.dispatch(application, PushStrategyDispatcher.PushWay.XG, null, null);
        initialized = true;
    }
}
