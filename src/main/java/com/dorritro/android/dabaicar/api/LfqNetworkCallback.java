/*
 * Wraps the toolkit's code/data/message Retrofit callback so calls are timed and reported to
 * LaiFenQiClickData, from onPreDispatchResponse on responses and from onFailure on transport
 * failures. Successful responses first pass through handleLoginCode, which records the numeric
 * code and turns code 401 into a logout plus a jump to LoginActivity instead of normal dispatch.
 * Only code "0" counts as success; other codes show the body's message as a toast, and failures
 * without connectivity show a network-error toast. The timing and code fields are per-instance
 * state shared between the response, success and failure paths.
 */
package com.dorritro.android.dabaicar.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.LaiFenQiClickData;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.network.CodeDataMsgCallback;
import com.lorrora.android.toolkit.network.NetworkUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LfqNetworkCallback<T> extends CodeDataMsgCallback<T> {
	public static final String CODE_NEED_LOGIN = "401";
	public static final String CODE_SUCCESS = "0";
	/**
	 * Set once in the constructor, so reported durations run from callback creation, not from when
	 * the request was sent.
	 */
	private long startTime;
	private long endTime;
	
	/**
	 * Numeric form of the body's code, filled by handleLoginCode; the failure path sets 999 here
	 * and in responseCode.
	 */
	private int parsedCode;
	private int responseCode;

	public LfqNetworkCallback(Context c) {
		super(c);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void dispatchOtherCode(String code, String message, CodeDataMsg<T> codeDataMsg) {
		// Ignores the message parameter and toasts the message carried in the response body.
		ToastUtils.showToast(context, codeDataMsg.getMessage());
	}

	@Override
	public void onResponse(Call<CodeDataMsg<T>> call, Response<CodeDataMsg<T>> response) {
		super.onResponse(call, response);
		responseCode = response.code();
	}

	@Override
	protected void onPreDispatchResponse(String url, CodeDataMsg<T> codeDataMsg) {
		logRequest(url, codeDataMsg);
	}

	protected void logRequest(String url, CodeDataMsg<T> codeDataMsg){
		try {
		    endTime = System.currentTimeMillis();
		    String result = "";
		    // Only URLs containing app/v1/live have their whole body serialized into the report;
		    // all others report an empty result.
		    if(isLiveRequest(url)) {
				result = new Gson().toJson(codeDataMsg);
			}
			LaiFenQiClickData.reportApiCall(url, startTime, endTime, responseCode, parsedCode, result);
		} catch (Throwable e){
			e.printStackTrace();
		}
	}

	private boolean isLiveRequest(String url) {
		return !TextUtils.isEmpty(url) && url.contains("app/v1/live");
	}

	@Override
	public final void onFailure(Call<CodeDataMsg<T>> call, Throwable t) {
		// Final, so subclasses cannot bypass the failure report that follows the base handling.
		super.onFailure(call, t);
		logFailure(call, t);
	}

	private void logFailure(Call<CodeDataMsg<T>> call, Throwable t) {
		// Any error while reporting is swallowed so it cannot disturb the failure callback.
		try {
			endTime = System.currentTimeMillis();
			responseCode = 999;
			parsedCode = 999;
			LaiFenQiClickData.reportApiCall(call.request().url().toString(), startTime, endTime, responseCode, parsedCode, t.getMessage());
		} catch (Throwable e){

		}
	}

	@Override
	public final void onResponseSuccessful(String url, CodeDataMsg<T> info) {
		// A 401 code short-circuits normal dispatch, so subclass success handlers never see it.
		if (!handleLoginCode(info)) {
			super.onResponseSuccessful(url, info);
		}
	}

	protected boolean handleLoginCode(CodeDataMsg<T> info) {
		String code = info.getCode();
		// Parsed for the API report whether or not the code is 401.
		parsedCode = StringToNumHelper.parseInteger(code);
		if (TextUtils.equals(code, CODE_NEED_LOGIN)) {
			UserHelper.logout(context);
			LoginActivity.start(context);
			return true;
		}
		return false;
	}
	
	@Override
    public void onResponseFailure(String url, Throwable t) {
        try {
            // Without connectivity the failure goes to onNetError rather than the toolkit's
            // generic handling.
            if (!NetworkUtils.isNetworkConnected(context)) {
                onNetError();
            } else {
                super.onResponseFailure(url, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onComplete(String url) {

	}
	
	/**
	 * 网络异常，可重写该方法实现你自己的处理
	 */
	public void onNetError() {
		ToastUtils.showToast(LFQApplicationLike.sApplication, context.getString(R.string.network_error));
	}

	@Override
	protected boolean isSuccessCode(String code) {
		// Only the exact string "0" is success; null or "00" are not.
		if (TextUtils.equals(code, CODE_SUCCESS)) {
			return true;
		}

		return false;
	}

	/**
	 * 校验Context是否有效，在Response的回调中最好首先调用该方法校验
	 * */
	public static boolean checkAlive(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			return true;
		}

		return false;
	}

	public static boolean checkAlive(Fragment fragment) {
		// A fragment counts as alive only while attached to an activity that is not finishing.
		if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			return true;
		}

		return false;
	}

}
