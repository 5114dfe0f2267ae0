/*
 * Builds and reads deep links with scheme "dabaicar" and host "openapp" that carry a target
 * address in the "url" query parameter. buildDeepLink writes that parameter. handleDeepLink reads
 * it back from an incoming intent and hands a non-empty value to UrlJumpSchemer.openUrl.
 */
package com.dorritro.android.dabaicar.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.util.D;

public class DeepLinkHelper {

    /***
     * 跳转url的key
     */
    public static final String URL_KEY = "url";

    /***
     * 后面协议接的行为，以这个为准
     * 接openapp表示跳转到app
     */
    public static final String OPEN_APP_HOST = "openapp";

    private static final String LOG_TAG = "DeepLinkHelper-->";

    /**
     * 处理uri
     *
     * @param context
     * @param intent
     */
    public static void handleDeepLink(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Intents without data, or data without a url parameter, end without a jump.
        // getQueryParameter decodes what appendQueryParameter encoded, so the original url comes
        // back unchanged.
        final Uri data = intent.getData();
        if (data != null) {
            String url = data.getQueryParameter(URL_KEY);
            D.log(LOG_TAG, "handleDeepLink 需要打开链接：" + url);
            if (!TextUtils.isEmpty(url)) {
                UrlJumpSchemer.openUrl(context, url);
            }
        }
    }

    /**
     * Returns null if building throws. With an empty url, the result has no query part at all.
     */
    public static Uri buildDeepLink(String url) {
        Uri deeplinkUri = null;
        try {
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("dabaicar")
                    .authority(OPEN_APP_HOST);
            if (!TextUtils.isEmpty(url)) {
                uriBuilder.appendQueryParameter(URL_KEY, url);
            }
            deeplinkUri = uriBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deeplinkUri;
    }
}
