package com.dorritro.android.dabaicar.api.network;

import android.content.Context;

import com.dorritro.android.dabaicar.api.WebViewCookieJar;
import com.lorrora.android.toolkit.util.StdFileUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds OkHttp clients that share 15-second connect, read and write timeouts, the app header
 * interceptor and the WebView's cookies.
 */
public class CustomHeaderOkHttpClient {

    /**
     * Each call returns a fresh builder, so changes a caller makes to it do not reach other
     * clients.
     */
    public static OkHttpClient.Builder newBuilder(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(new DaBaiCarHeaderInterceptor())
                .cookieJar(new WebViewCookieJar());
    }

    public static OkHttpClient createClient(Context context) {
        return newBuilder(context).build();
    }

    // The cache is created and attached to the client.
    public static OkHttpClient createCachedClient(Context context) {
        File cacheDir = StdFileUtils.getDiskCacheDir(context, "okhttp");
        int maxMBytes = 10;
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        Cache cache = new Cache(cacheDir, maxMBytes * 1024 * 1024);

        return newBuilder(context)
                .cache(cache)
                .build();
    }
}
