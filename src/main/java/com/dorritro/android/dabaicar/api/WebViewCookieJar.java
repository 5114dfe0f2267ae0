/*
 * Bridges OkHttp cookies to the WebView CookieManager so HTTP requests and web pages share one
 * cookie store: response cookies are written into the manager, and request cookies are read back
 * from it by the URL's domain.
 */
package com.dorritro.android.dabaicar.api;

import android.webkit.CookieManager;

import com.lorrora.android.toolkit.network.CookieUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebViewCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null list is ignored; a non-null list goes straight to the shared store.
        if (cookies != null) {
            CookieUtils.saveToCookieManager(cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        try {
            String domain = CookieUtils.getDomain(url.url());
            if (domain != null) {
                CookieManager cookieManager = CookieUtils.tryGetCookieManager();
                // Without a CookieManager the empty list is returned before cleanup.
                if (cookieManager == null) {
                    return cookies;
                }
                List<Cookie> nativeCookies = CookieUtils.parseCookieList(url, cookieManager.getCookie(domain));
                cookies = CookieUtils.mergeCookie(cookies, nativeCookies);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CookieUtils.cleanupCookieForOkHttp(cookies);
    }

}
