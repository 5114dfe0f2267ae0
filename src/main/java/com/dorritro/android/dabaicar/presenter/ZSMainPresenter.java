/*
 * Loads the signed-in user's profile and live-stream status for ZSMainActivity, and sends the user
 * back to WxZSLoginActivity when the server rejects the token. handleIntent takes the user from a
 * Bundle in the intent if there is one; otherwise it requests the user with the token stored in
 * shared preferences. Either way fetchLiveInfo follows and reuses the token field set on that
 * path. liveInfoLoaded links the two live-info calls: fetchLiveInfo clears it, and
 * fetchLiveInfoOnce sets it when its request completes.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.LiveInfoEntity;
import com.dorritro.android.dabaicar.api.model.WxLoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.activity.WxZSLoginActivity;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;

import retrofit2.Call;

public class ZSMainPresenter implements BaseMvpPresenter {

	private ZSMainActivity view;

	/**
	 * Must be set by handleIntent before either live-info request, since both send it.
	 */
	private String token;
	private boolean liveInfoLoaded = false;

	public ZSMainPresenter(ZSMainActivity view){
		this.view = view;
	}

	@Override
	public void handleIntent(Intent intent) {
		Bundle wx_info_entity = intent.getBundleExtra("wx_info_entity");
		if (wx_info_entity != null && wx_info_entity.getSerializable("extra") != null) {
			WxLoginEntity loginEntity = (WxLoginEntity) wx_info_entity.getSerializable("extra");
			token = loginEntity.getToken();
			view.updateUserInfo(loginEntity);
			fetchLiveInfo();
		}else{
			loadTokenAndFetchInfo();
		}
	}

	private void loadTokenAndFetchInfo() {
		token = SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN);
		view.networkTipView.showLoading();
		Call<CodeDataMsg<WxLoginEntity>> call = ApiServiceManager.getLiveService().getUserInfo(token);
		call.enqueue(new LfqNetworkCallback<WxLoginEntity>(view) {
			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<WxLoginEntity> response) {
				WxLoginEntity data = response.getData();
				// Sets the token on the fetched entity before updateUserInfo, so the view gets it
				// just as it does on the bundle path.
				data.setToken(token);
				view.updateUserInfo(data);
			}

			@Override
			public void dispatchOtherCode(String tag, String code, CodeDataMsg<WxLoginEntity> response) {
				// Only code "404" clears the saved token and returns to login. Other codes are
				// ignored here.
				if (TextUtils.equals(code, "404")){
					ToastUtils.showToast(view, "登录状态失效，请重新登录");
					SharedPreUtils.remove(SharedPreferencesKeyEnum.WX_TOKEN);
					WxZSLoginActivity.start(view);
					view.finish();
				}
			}

			// fetchLiveInfo starts from onComplete rather than only from dispatchSuccessCode, so
			// it is tried whatever code this call returned.
			@Override
			public void onComplete(String tag) {
				super.onComplete(tag);
				fetchLiveInfo();
			}
		});
	}

	public void fetchLiveInfo() {
		view.networkTipView.showLoading();
		// Clearing the flag lets a later fetchLiveInfoOnce send its request again after this full
		// refresh.
		liveInfoLoaded = false;
		Call<CodeDataMsg<LiveInfoEntity>> call = ApiServiceManager.getLiveService().getLiveInfo(token);
		call.enqueue(new LfqNetworkCallback<LiveInfoEntity>(view) {

			@Override
			protected boolean handleLoginCode(CodeDataMsg<LiveInfoEntity> responseEntity) {
				return false;
			}

			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<LiveInfoEntity> response) {
				view.renderLiveInfo(response.getData());
				view.networkTipView.hide();
			}

			@Override
			public void dispatchOtherCode(String tag, String code, CodeDataMsg<LiveInfoEntity> response) {
				super.dispatchOtherCode(tag, code, response);
				if (TextUtils.equals(code, "401")){
					ToastUtils.showToast(view, "登录状态失效，请重新登录");
					SharedPreUtils.remove(SharedPreferencesKeyEnum.WX_TOKEN);
					WxZSLoginActivity.start(view);
					view.finish();
				} else {
					view.showNetworkError();
				}
			}

			@Override
			public void onResponseFailure(String tag, Throwable t) {
				super.onResponseFailure(tag, t);
				view.showNetworkError();
			}
		});
	}

	public void fetchLiveInfoOnce() {
		// The flag is set only in onComplete, so each call made while a request is still pending
		// sends another request. Error codes leave the view untouched, while transport failures
		// report null with false.
		if (!liveInfoLoaded){
			Call<CodeDataMsg<LiveInfoEntity>> call = ApiServiceManager.getLiveService().getLiveInfo(token);
			call.enqueue(new LfqNetworkCallback<LiveInfoEntity>(view) {

				@Override
				public void dispatchSuccessCode(String tag, CodeDataMsg<LiveInfoEntity> response) {
					view.onLiveStatusChanged(response.getData(), true);
				}

				@Override
				public void dispatchOtherCode(String tag, String code, CodeDataMsg<LiveInfoEntity> response) {
				}

				@Override
				public void onResponseFailure(String tag, Throwable t) {
					view.onLiveStatusChanged(null, false);
				}

				@Override
				public void onComplete(String tag) {
					super.onComplete(tag);
					liveInfoLoaded = true;
				}
			});
		}
	}

	/**
	 * Treats duration as seconds: 3725 gives h = 1, m = 2, s = 5 and "01:02:05". Hours are not
	 * wrapped at 24, so 90000 gives "25:00:00".
	 */
	public String formatDuration(long duration) {
		long s = duration %60;
		long m = (duration/60) % 60;
		long h = (duration/3600);
		return padZero(h + "") + ":" + padZero(m + "") + ":" + padZero(s + "");
	}

	/**
	 * Pads only one-character strings, so values of two or more digits, such as 100 hours, pass
	 * through unchanged.
	 */
	private String padZero(String d){
		return d.length() == 1 ? "0" + d : d;
	}

}
