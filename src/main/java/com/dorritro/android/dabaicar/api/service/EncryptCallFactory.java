/*
 * Wraps an OkHttpClient so that a call's parameters are sent as one encrypted value under the json
 * key. newCall rewrites the request and then hands it to the client. For GET, all query parameters
 * are gathered into a JSON object, encrypted with AesHelper and replaced by a single json query
 * parameter. For POST with a form body, the fields are treated the same way and the body becomes a
 * one-field form. Other methods and non-form POST bodies pass through unchanged.
 */
package com.dorritro.android.dabaicar.api.service;

import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.encrypt.AesHelper;

import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptCallFactory implements Call.Factory {
    private OkHttpClient client;

    public static final String JSON_KEY = "json";

    private static final CharSequence METHOD_GET = "GET";
    private static final CharSequence METHOD_POST = "POST";
    private Context context;

    public EncryptCallFactory(OkHttpClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public Call newCall(Request request) {
        Request encryptedRequest = encryptRequest(request);
        return client.newCall(encryptedRequest);
    }


    private Request encryptRequest(Request request) {
        String method = request.method();

        Request encryptRequest = null;
        if (TextUtils.equals(method, METHOD_GET)) {
            HttpUrl url = request.url();
            Set<String> paramNames = url.queryParameterNames();
            JSONObject paramJson = new JSONObject();
            try {
                for (String paramName : paramNames) {
                    // queryParameter returns the first value of a name, so for id=1&id=2 only 1
                    // reaches the JSON.
                    paramJson.put(paramName, url.queryParameter(paramName));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonEncryptString = AesHelper.encrypt(context, paramJson.toString());

            HttpUrl.Builder urlBuilder = url.newBuilder();
            // Drops every original parameter by name; the encrypted JSON then becomes the only
            // query parameter, while the path and fragment stay.
            for (String paramName : paramNames) {
                urlBuilder.removeAllQueryParameters(paramName);
            }
            url = urlBuilder.addQueryParameter(JSON_KEY, jsonEncryptString).build();

            encryptRequest = request.newBuilder().url(url).build();
        }

        if (TextUtils.equals(method, METHOD_POST)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                JSONObject jsonObject = new JSONObject();
                for (int i = 0, size = formBody.size(); i < size; i++) {
                    try {
                        // put overwrites, so a repeated form name keeps its last value, unlike the
                        // GET branch, where the first value wins.
                        jsonObject.put(formBody.name(i), formBody.value(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                String jsonEncryptString = AesHelper.encrypt(context, jsonObject.toString());
                FormBody body = new FormBody.Builder().add(JSON_KEY, jsonEncryptString).build();
                // post() replaces only the body, keeping the URL and headers.
                encryptRequest = request.newBuilder().post(body).build();
            }

        }


        return encryptRequest == null ? request : encryptRequest;
    }
}
