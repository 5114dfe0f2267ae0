/*
 * Base Retrofit callback that turns every outcome into a fixed sequence of hooks. An HTTP success
 * with a body goes to onPreDispatchResponse and then onResponseSuccessful; anything else goes to
 * onPreDispatchResponseFailure and then onResponseFailure. onComplete runs last in both cases, and
 * hook exceptions are caught so a failing hook never stops it. Every hook receives the request
 * URL, or "" if it is unavailable, and mCall keeps the last call for subclasses.
 */
package com.lorrora.android.toolkit.network;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class  NetworkCallback<T> implements Callback<T>{

    /**
     * onFailure drops any failure whose message equals this value: neither the failure hooks nor
     * onComplete run.
     */
    public  static String REPEAT_REQUEST = "repeat_request";
    protected Call<T> mCall;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mCall = call;
        String url = getUrlFromCall(call);
        try {
            if (response != null && response.isSuccessful()) {
                T body = response.body();
                if (body != null) {
                    try {
                        onPreDispatchResponse(url,body);
                        // Any exception from the success hooks, including subclass dispatch code,
                        // is wrapped in a ParseDataException with the cause in realException and
                        // sent down the failure path. onComplete still runs afterwards.
                        onResponseSuccessful(url, body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ParseDataException parseDataException = new ParseDataException();
                        parseDataException.realException = e;
                        tryHandlerFailure(url, parseDataException);
                    }
                } else {
                    tryHandlerFailure(url, new Exception("response body is null!"));
                }
            } else {
                if (response != null) {
                    tryHandlerFailure(url, new Exception("response is not successful!HTTP status code=" + response.code()));
                } else {
                    tryHandlerFailure(url, new Exception("response is null!"));
                }
            }
        } catch (Exception e) {
            tryHandlerFailure(url, e);
        }
        tryHandleComplete(url);
    }

    protected void onPreDispatchResponse(String url,T response){

    }

    private String getUrlFromCall(Call<T> call) {
        String url = "";
        if (call != null && call.request() != null && call.request().url() != null) {
            url = call.request().url().toString();
        }
        return url;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mCall = call;
        // A null throwable is still dispatched as a failure.
        if ( t == null || !TextUtils.equals(REPEAT_REQUEST, t.getMessage())){
            String url = getUrlFromCall(call);
            tryHandlerFailure(url,t);
            tryHandleComplete(url);
        }
    }

    /**
     * Catches Throwable, so errors thrown by the failure hooks are dropped silently.
     */
    private void tryHandlerFailure(String url, Throwable t) {
        try {
            onPreDispatchResponseFailure(url,t);
            onResponseFailure(url, t);
        } catch (Throwable e) {
            // ignore
        }
    }

    protected void onPreDispatchResponseFailure(String url,Throwable t){

    }

    private void tryHandleComplete(String url){
        try {
            onComplete(url);
        } catch (Exception e){
        }
    }

    public abstract void onComplete(String url);
    public abstract void onResponseSuccessful(String url, T response);
    public abstract void onResponseFailure(String url, Throwable t);


    public static class ParseDataException extends Exception{
        public Exception realException;
    }
}
