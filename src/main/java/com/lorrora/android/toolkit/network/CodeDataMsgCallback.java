/*
 * Retrofit callback for responses wrapped in CodeDataMsg and tied to a Context. Before
 * NetworkCallback's dispatch runs, onResponse and onFailure check that the context is still
 * usable. If it is not, the result goes to the overridable ignored hooks instead, so no success,
 * failure or complete handling runs. A successful body is routed by its code string to one of the
 * two abstract dispatch methods, and a failure shows a toast.
 */
package com.lorrora.android.toolkit.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CodeDataMsgCallback<T> extends NetworkCallback<CodeDataMsg<T>> {

	@Override
	public void onResponse(Call<CodeDataMsg<T>> call,
			Response<CodeDataMsg<T>> response) {
		// Stored before the liveness check, so mCall is set even when the result is ignored.
		super.mCall = call;
        if (!isContextAlive()) {
            onResponseIgnored(call, response);
        } else {
            super.onResponse(call, response);
        }
	}

	protected void onResponseIgnored(Call<CodeDataMsg<T>> call,
			Response<CodeDataMsg<T>> response) {
		// To be overridden
	}

	@Override
	public void onFailure(Call<CodeDataMsg<T>> call, Throwable t) {
		super.mCall = call;
        if (!isContextAlive()) {
            onFailureIgnored(call, t);
        } else {
            super.onFailure(call, t);
        }
	}

	protected void onFailureIgnored(Call<CodeDataMsg<T>> call, Throwable t) {
		// To be overridden
	}

	public void onResponseSuccessful(String url, CodeDataMsg<T> response) {
        String code = response.getCode();
        if (isSuccessCode(code)) {
            dispatchSuccessCode(url, response);
        } else {
            dispatchOtherCode(url, code, response);
        }
    }

	public void onResponseFailure(String url, Throwable t) {
		ToastUtils.showToast(context, NetworkUtils.getErrorMessageFromThrowable(t));
	}

	public void onComplete(String url){
		// To be overridden
	}

	public abstract void dispatchSuccessCode(String url, CodeDataMsg<T> response);

	public abstract void dispatchOtherCode(String url, String code, CodeDataMsg<T> response);

	protected boolean isSuccessCode(String code){
		// Only the exact string "0" counts as success; null or "00" go to dispatchOtherCode.
		return TextUtils.equals(code, "0");
	}

	/**
	 * A null context counts as dead, an Activity counts as dead once it is finishing, and any
	 * other context always counts as alive.
	 */
	protected boolean isContextAlive() {
		if (context == null) {
			return false;
		}
		if (context instanceof Activity) {
			return !((Activity) context).isFinishing();
		}
		return true;
	}

	protected Context context;

	public CodeDataMsgCallback(Context context) {
		this.context = context;
	}

}
