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
    private HashSet<String> pendingUrls;

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (pendingUrls == null) {
            pendingUrls = new HashSet<>();
        }
        String url = chain.request().url().toString();
        // Keyed on the full URL string, so different query values count as different requests. A
        // match fails with REPEAT_REQUEST and is never sent.
        if (pendingUrls.contains(url)) {
            //请求中
            throw new IOException(NetworkCallback.REPEAT_REQUEST);
        } else {
            pendingUrls.add(url);
            try {

                Response response = chain.proceed(chain.request());
                return response;
            } catch (IOException e) {
                // A failed call frees its URL so it can be retried.
                pendingUrls.remove(url);
                throw e;
            }
        }

    }
}
