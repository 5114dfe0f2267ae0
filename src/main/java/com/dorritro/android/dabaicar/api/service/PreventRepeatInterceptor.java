package com.dorritro.android.dabaicar.api.service;

import com.lorrora.android.toolkit.network.NetworkCallback;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PreventRepeatInterceptor implements Interceptor {
    /**
     * Per instance, so duplicates are caught only among calls through the client this interceptor
     * is added to.
     */
    private final HashSet<String> pendingUrls = new HashSet<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        // Keyed on the full URL string, so different query values count as different requests. A
        // match fails with REPEAT_REQUEST and is never sent. The set is shared by the client's
        // dispatcher threads, so the check and the add happen under its lock.
        synchronized (pendingUrls) {
            if (pendingUrls.contains(url)) {
                //请求中
                throw new IOException(NetworkCallback.REPEAT_REQUEST);
            } else {
                pendingUrls.add(url);
            }
        }
        try {

            Response response = chain.proceed(chain.request());
            return response;
        } finally {
            // A finished call, failed or not, frees its URL so it can be requested again.
            synchronized (pendingUrls) {
                pendingUrls.remove(url);
            }
        }

    }
}
