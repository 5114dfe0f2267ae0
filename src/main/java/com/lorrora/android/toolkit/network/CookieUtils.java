/*
 * Moves cookies between the WebView CookieManager and OkHttp Cookie lists. It reads a header into
 * cookies, merges lists by name, drops cookies OkHttp rejects, and writes cookies back. Every
 * CookieManager access goes through tryGetCookieManager, which returns null instead of throwing.
 */
package com.lorrora.android.toolkit.network;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Shares cookies between the WebView CookieManager and OkHttp.
 */
public class CookieUtils {

    /**
     * The cookie domain for url: baseDomain when the url's host lies under it, else the host
     * itself; "" for a url without host.
     */
    public static String getDomainOfUrl(String url, String baseDomain) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }
        String host = httpUrl.host();
        // baseDomain is expected to have a leading dot. For ".b.c", host "a.b.c" ends with it and
        // host "b.c" equals it without the dot, so both give ".b.c"; host "x.d" is returned as is.
        if (!TextUtils.isEmpty(baseDomain) && (host.endsWith(baseDomain) || host.equals(baseDomain.substring(1)))) {
            return baseDomain;
        }
        return host;
    }

    public static String getDomain(URL url) {
        // Null in, null out.
        return url == null ? null : url.getHost();
    }

    public static CookieManager tryGetCookieManager() {
        try {
            // getInstance can throw when the system WebView can't be loaded. The catch turns that
            // into null, which every caller checks.
            return CookieManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setCookieToManagerSafely(String domain, String name, String value) {
        CookieManager cookieManager = tryGetCookieManager();
        if (cookieManager == null || TextUtils.isEmpty(domain) || TextUtils.isEmpty(name)) {
            return;
        }
        try {
            // A null value is written as an empty one, "name=".
            cookieManager.setCookie(domain, name + "=" + (value == null ? "" : value));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void saveToCookieManager(List<Cookie> cookies) {
        CookieManager cookieManager = tryGetCookieManager();
        if (cookieManager == null) {
            return;
        }
        for (Cookie cookie : cookies) {
            // toString gives the Set-Cookie form with its attributes, stored under the cookie's
            // domain.
            cookieManager.setCookie(cookie.domain(), cookie.toString());
        }
    }

    public static void tryRemoveAllCookie() {
        CookieManager cookieManager = tryGetCookieManager();
        if (cookieManager != null) {
            // Runs asynchronously, with no callback.
            cookieManager.removeAllCookies(null);
        }
    }

    /**
     * Parses a "a=1; b=2" Cookie header (as CookieManager.getCookie gives it) for url.
     */
    public static List<Cookie> parseCookieList(HttpUrl url, String cookieHeader) {
        List<Cookie> cookies = new ArrayList<>();
        if (TextUtils.isEmpty(cookieHeader)) {
            return cookies;
        }
        for (String pair : cookieHeader.split(";")) {
            // Each pair is parsed as its own Set-Cookie line for url. Malformed pairs give null
            // and are skipped.
            Cookie cookie = Cookie.parse(url, pair.trim());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Both lists by cookie name; a cookie of the second list replaces one of the same name.
     */
    public static List<Cookie> mergeCookie(List<Cookie> cookies, List<Cookie> others) {
        Map<String, Cookie> merged = new LinkedHashMap<>();
        for (Cookie cookie : cookies) {
            // LinkedHashMap keeps first-insertion order: [a=1, b=2] merged with [b=3, c=4] gives
            // [a=1, b=3, c=4]. Cookies with equal names but different domains or paths also
            // collapse into one.
            merged.put(cookie.name(), cookie);
        }
        for (Cookie cookie : others) {
            merged.put(cookie.name(), cookie);
        }
        return new ArrayList<>(merged.values());
    }

    /**
     * Drops cookies OkHttp can't put in a header: empty names and values outside printable ASCII.
     */
    public static List<Cookie> cleanupCookieForOkHttp(List<Cookie> cookies) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (!TextUtils.isEmpty(cookie.name()) && isHeaderSafe(cookie.name()) && isHeaderSafe(cookie.value())) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static boolean isHeaderSafe(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Rejects control characters up to 0x1f, tab included, and everything from DEL upward.
            // An empty string passes.
            if (c <= '\u001f' || c >= '\u007f') {
                return false;
            }
        }
        return true;
    }
}
