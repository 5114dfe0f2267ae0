/*
 * Keeps process-wide device and server settings and copies app identity, login tokens, location
 * and city into cookies for web pages. setServerUrl chooses Constant.serverUrl, which both
 * getCookieDomain and isAllowedDomain read, so it has to run before syncCookies;
 * Initializations.preInit calls it. syncCookies reduces the url to a cookie domain, checks it
 * against the three base domains and the server host, and only then writes its cookies through
 * CookieUtils. initDeviceInfo fills screenSize and macAddress, which stay empty until it runs.
 */
package com.dorritro.android.dabaicar.config;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.ChannelFromManager;
import com.dorritro.android.dabaicar.helper.trace.PropertyValueEnum;
import com.dorritro.android.dabaicar.helper.trace.TraceUtils;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.helper.AppInfoHelper;
import com.lorrora.android.toolkit.network.CookieUtils;

import java.util.Locale;

/**
 * 用于设置cookie信息及Url*
 */
public class AppProperties {
    private static final String LORRORA_DOMAIN = ".installment.example";
    private static final String DORRITRO_DOMAIN = ".lending.example";
    private static final String DABAICAR_DOMAIN = ".carstore.example";
    /**
     * Starts as the app name and is overwritten by Initializations.preInit with the packed
     * channel.
     */
    public static String channel = Constant.APP_NAME;
    public static String screenSize = "";
    /**
     * Empty until assigned elsewhere; syncCookies sends whatever value it holds at the moment of
     * the call.
     */
    public static String tongdunSessionId = "";
    public static String macAddress = "";

    public static void initDeviceInfo(Application app) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // Height comes first, then width, so a 1920 by 1080 portrait screen gives "1920*1080".
        screenSize = dm.heightPixels + "*" + dm.widthPixels;
        macAddress = AppInfoHelper.getMacAddress(app);
    }

    /**
     * Returns the first base domain found in serverUrl, checking LORRORA_DOMAIN before
     * DORRITRO_DOMAIN. An empty or unmatched url also gets LORRORA_DOMAIN, and DABAICAR_DOMAIN is
     * never returned.
     */
    public static String getCookieDomain() {
        if (!TextUtils.isEmpty(Constant.serverUrl) && Constant.serverUrl.contains(LORRORA_DOMAIN)) {
            return LORRORA_DOMAIN;
        } else if (!TextUtils.isEmpty(Constant.serverUrl) && Constant.serverUrl.contains(DORRITRO_DOMAIN)) {
            return DORRITRO_DOMAIN;
        } else {
            return LORRORA_DOMAIN;
        }
    }

    /**
     * Every value is read from SharedPreferences and helpers at call time, so changed tokens,
     * location or city only reach the cookies when this runs again for the url.
     */
    public static void syncCookies(String url) {
        if (TextUtils.isEmpty(url)) return;
        // getCookieDomain() is passed along with the url, so the result depends on the current
        // Constant.serverUrl as well as on the url itself.
        String domain = CookieUtils.getDomainOfUrl(url, getCookieDomain());
        // No cookie is written when the domain is empty or outside the allowed set; the method
        // just returns.
        if (TextUtils.isEmpty(domain) || !isAllowedDomain(domain)) return;
        CookieUtils.setCookieToManagerSafely(domain, "APP-VERSION", "android_2.4.4");
        CookieUtils.setCookieToManagerSafely(domain, "DBC-AppVersion", "2.4.4");
        CookieUtils.setCookieToManagerSafely(domain, "tongdun_sessionid_app", AppProperties.tongdunSessionId);
        CookieUtils.setCookieToManagerSafely(domain, "DBC-Device", "Android");
        CookieUtils.setCookieToManagerSafely(domain, "fromApp", "DBC");
        CookieUtils.setCookieToManagerSafely(domain, "bi_device_id", TraceUtils.getDeviceId2(LFQApplicationLike.sApplication));
        CookieUtils.setCookieToManagerSafely(domain, "auto_token", SharedPreUtils.getString(SharedPreferencesKeyEnum.TOKEN));
        CookieUtils.setCookieToManagerSafely(domain, "DBC_weChat_login_token", SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN));
        CookieUtils.setCookieToManagerSafely(domain, "DBC-Longitude", SharedPreUtils.getString(SharedPreferencesKeyEnum.LONGITUDE));
        CookieUtils.setCookieToManagerSafely(domain, "DBC-Latitude", SharedPreUtils.getString(SharedPreferencesKeyEnum.LATITUDE));
        CookieUtils.setCookieToManagerSafely(domain, "DBC-Platform", PropertyValueEnum.AUTO_ANDROID.getValue());
        CookieUtils.setCookieToManagerSafely(domain, "DBC-ChannelFrom", ChannelFromManager.getChannel());
        CookieUtils.setCookieToManagerSafely(domain, LAST_CITY_COOKIE, SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID));
        CookieUtils.setCookieToManagerSafely(domain, LAST_CITY_NAME_COOKIE, SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_NAME));
    }

    /**
     * True only for the three base domains, the server's host, or their subdomains; empty input is
     * false.
     */
    private static boolean isAllowedDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        } else if (matchesDomain(domain, LORRORA_DOMAIN)) {
            return true;
        } else if (matchesDomain(domain, DORRITRO_DOMAIN)) {
            return true;
        } else if (matchesDomain(domain, DABAICAR_DOMAIN)) {
            return true;
        } else if (matchesDomain(domain, "." + Uri.parse(Constant.serverUrl).getHost())) {
            // the server's own host, as set by setServerUrl
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expects base to start with a dot: endsWith(base) accepts subdomains such as
     * shop.lending.example, the substring(1) comparison accepts the bare lending.example, and
     * xlending.example matches neither because the dot is part of the suffix. Lower-casing with
     * Locale.ROOT keeps the comparison independent of the device language.
     */
    private static boolean matchesDomain(String domain, String base) {
        String host = domain.toLowerCase(Locale.ROOT);
        return host.endsWith(base) || host.equals(base.substring(1));
    }

    /**
     * 设置服务器地址*
     */
    public static void setServerUrl(Application app) {
        // The environment stored under TEST_ENV (SwitchEnvironmentHelper) when there is one, else live.
        String testEnv = SharedPreUtils.getString(SharedPreferencesKeyEnum.TEST_ENV, null);
        Constant.serverUrl = !TextUtils.isEmpty(testEnv) ? testEnv : "https://autoshop.installment.example/";
    }

    /**
     * Cookie names under which syncCookies sends the stored city id and city name.
     */
    public static final String LAST_CITY_COOKIE = "auto_last_city";
    public static final String LAST_CITY_NAME_COOKIE = "auto_last_city_name";
}
