/*
 * Retrofit setup helpers: a builder preset with a Gson converter and an RxJava call adapter, to
 * which callers still add a base URL and client before build, plus a guarded header setter.
 * DEFAULT_CACHE_SIZE is 10 MiB, that is 10485760 bytes.
 */
package com.lorrora.android.toolkit.network;

import android.text.TextUtils;

import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {


    public static final int DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;

    public RetrofitUtils() {
    }


    public static Retrofit.Builder createGsonRxJavaRetrofitBuilder() {
        return (new Retrofit.Builder())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    public static void addNameValuePairToHeader(final Request.Builder builder, final String name,
                                          final String value) {
        if (builder == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // header replaces any value already set under this name. A null builder, or an empty
            // name or value, makes this a no-op, and an exception from a rejected header is only
            // printed.
            builder.header(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
