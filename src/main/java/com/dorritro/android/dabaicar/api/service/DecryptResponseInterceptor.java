/*
 * Decrypts each response body: it reads the body, takes the json field when the body parses as a
 * JSON object, decrypts that with AesHelper and rebuilds the response with the original content
 * type. Text that is not JSON is decrypted whole. When decryption returns empty, the undecrypted
 * text is passed on unchanged.
 */
package com.dorritro.android.dabaicar.api.service;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.util.D;
import com.lorrora.android.encrypt.AesHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptResponseInterceptor implements Interceptor {
    private static final String TAG = "DecryptResponseIntercep";

    private Context context;

    public DecryptResponseInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        // string() consumes the body, which is why a new body has to be attached to the returned
        // response.
        String content = response.body().string();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            content = jsonObject.optString("json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String decryptString = AesHelper.decrypt(context, content);
        D.log(TAG, "intercept: decryptString=" + decryptString);
        ResponseBody body = ResponseBody.create(mediaType, !TextUtils.isEmpty(decryptString) ? decryptString : content);
        return response.newBuilder().body(body).build();
    }
}
