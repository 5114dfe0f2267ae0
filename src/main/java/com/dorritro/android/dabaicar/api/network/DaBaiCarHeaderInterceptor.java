/*
 * Stamps each request passing through it with the app's identity headers: client type, channel,
 * screen, platform, install check, app version, token, device id and model, OS version, and the
 * last stored location, city and signer id. intercept copies the incoming request, adds each
 * header through RetrofitUtils, then hands the result down the chain. Values from AppProperties,
 * SharedPreUtils and device helpers are read on each call, so a token or location saved between
 * requests appears on the next one. The public name constants and static getters expose the same
 * headers to other code.
 */
package com.dorritro.android.dabaicar.api.network;

import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.ChannelFromManager;
import com.dorritro.android.dabaicar.helper.trace.PropertyValueEnum;
import com.dorritro.android.dabaicar.helper.trace.TraceUtils;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.helper.AppInfoHelper;
import com.lorrora.android.toolkit.network.NetworkUtils;
import com.lorrora.android.toolkit.network.RetrofitUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DaBaiCarHeaderInterceptor implements Interceptor {
    /**
     * Header names, public so other code can set or read the same headers.
     */
    public static final String DEVICE_HEADER = "DBC-Device";
    public static final String CHECK_INSTALL_HEADER = "DBC-CheckInstall";
    public static final String FROM_APP_HEADER = "DBC-FromApp";
    public static final String DEVICE_ID_HEADER = "DBC-DeviceId";
    public static final String APP_VERSION_HEADER = "DBC-AppVersion";
    public static final String APP_CHANNEL_HEADER = "DBC-AppChannel";
    public static final String SYSTEM_VERSION_HEADER = "DBC-SystemVersion";
    public static final String DEVICE_MODEL_HEADER = "DBC-DeviceModel";
    public static final String TOKEN_HEADER = "DBC-Token";
    public static final String VERSION_CODE_HEADER = "DBC-VersionCode";
    public static final String PATCH_VERSION_HEADER = "DBC-PatchVersion";
    public static final String LONGITUDE_HEADER = "DBC-Longitude";
    public static final String LATITUDE_HEADER = "DBC-Latitude";
    public static final String CITY_ID_HEADER = "DBC-CityId";
    public static final String PLATFORM_HEADER = "DBC-Platform";
    public static final String CHANNEL_FROM_HEADER = "DBC-ChannelFrom";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String SIGNER_ID_HEADER = "DBC-SignerId";
    public static final String SCREEN_HEADER = "DBC-Screen";

    public static String getScreen() {
        return AppProperties.screenSize;
    }

    /**
     * Returns the string form of whether the Alipay app package is installed, checked against the
     * application context on every call; sent as DBC-CheckInstall.
     */
    public static String getAlipayInstalled() {
        return String.valueOf(AppInfoHelper.isAppInstalled(LFQApplicationLike.sApplication, "com.eg.android.AlipayGphone"));
    }

    public static String getAppChannel() {
        return AppProperties.channel;
    }

    /**
     * Fixed build number, returned as the string "2441"; the version name "2.4.4" is hard-coded
     * separately in intercept.
     */
    public static String getVersionCode() {
        return String.valueOf(2441);
    }

    /**
     * Reads the saved login token from shared preferences at call time, so each request carries
     * the one stored last.
     */
    public static String getToken() {
        return SharedPreUtils.getString(SharedPreferencesKeyEnum.TOKEN);
    }

    /**
     * Returns the default user agent for this app.
     */
    public static final String getUserAgent() {
        return NetworkUtils.DEFAULT_USER_AGENT;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // Starts from a copy of the incoming request so its URL, method, body and existing headers
        // carry over; if making the copy throws, the trace is printed and an empty builder is used
        // instead.
        Request.Builder builder;
        try {
            builder = chain.request().newBuilder();
        } catch (Exception e) {
            e.printStackTrace();
            builder = new Request.Builder();
        }

        // User agent, channel, fixed client markers and screen size identify the app build and
        // display.
        RetrofitUtils.addNameValuePairToHeader(builder, USER_AGENT_HEADER, getUserAgent());
        RetrofitUtils.addNameValuePairToHeader(builder, APP_CHANNEL_HEADER, getAppChannel());
        RetrofitUtils.addNameValuePairToHeader(builder, DEVICE_HEADER, "Android");
        RetrofitUtils.addNameValuePairToHeader(builder, FROM_APP_HEADER, "DBC");
        RetrofitUtils.addNameValuePairToHeader(builder, SCREEN_HEADER, getScreen());

        RetrofitUtils.addNameValuePairToHeader(builder, PLATFORM_HEADER, PropertyValueEnum.AUTO_ANDROID.getValue());
        RetrofitUtils.addNameValuePairToHeader(builder, CHANNEL_FROM_HEADER, ChannelFromManager.getChannel());
        RetrofitUtils.addNameValuePairToHeader(builder, CHECK_INSTALL_HEADER, getAlipayInstalled());

        RetrofitUtils.addNameValuePairToHeader(builder, APP_VERSION_HEADER, "2.4.4");
        RetrofitUtils.addNameValuePairToHeader(builder, VERSION_CODE_HEADER, getVersionCode());

        // Per-user and per-device values: the stored token, a device id from TraceUtils, model,
        // Android version and a fixed patch version of "0.0.0".
        RetrofitUtils.addNameValuePairToHeader(builder, TOKEN_HEADER, getToken());
        RetrofitUtils.addNameValuePairToHeader(builder, DEVICE_ID_HEADER, TraceUtils.getDeviceId2(LFQApplicationLike.sApplication));
        RetrofitUtils.addNameValuePairToHeader(builder, DEVICE_MODEL_HEADER, AppInfoHelper.getDeviceModel());
        RetrofitUtils.addNameValuePairToHeader(builder, SYSTEM_VERSION_HEADER, AppInfoHelper.getAndroidVersion());
        RetrofitUtils.addNameValuePairToHeader(builder, PATCH_VERSION_HEADER, "0.0.0");

        // Location, city and signer id are sent as last saved in shared preferences.
        RetrofitUtils.addNameValuePairToHeader(builder, LONGITUDE_HEADER, SharedPreUtils.getString(SharedPreferencesKeyEnum.LONGITUDE));
        RetrofitUtils.addNameValuePairToHeader(builder, LATITUDE_HEADER, SharedPreUtils.getString(SharedPreferencesKeyEnum.LATITUDE));
        RetrofitUtils.addNameValuePairToHeader(builder, CITY_ID_HEADER, SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID));
        RetrofitUtils.addNameValuePairToHeader(builder, SIGNER_ID_HEADER, SharedPreUtils.getString(SharedPreferencesKeyEnum.SIGNER_ID));

        // Only the rebuilt request is sent on; the original request object is left unchanged.
        return chain.proceed(builder.build());
    }
}
