/*
 * Runs the reset-password screen on ResetPwdActivity. handleIntent turns the screen into a reset
 * form by showing the password field, hiding the protocol row and filling in the last saved
 * mobile. sendCode asks for a type 3 verification code while a 60-second countdown runs on the
 * send button, and failed requests cancel that countdown through resetSendCodeButton. submitReset
 * checks the phone, code and password in that order before sending the reset. On success it saves
 * the mobile, marks that a login password is set and closes the screen.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.EmptyEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.fragment.login.ResetPwdActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class ResetPwdPresenter implements BaseMvpPresenter {

	private ResetPwdActivity activity;

	public String phone;

	public ResetPwdPresenter(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		activity.showPasswordInput(true);
		activity.setTitle(R.string.title_reset_password);//设置title
		activity.submitBtn.setText(R.string.title_reset_password);
		// The saved USER_MOBILE is written by successful registrations and resets. The cursor is
		// then moved to the end of the filled text.
		activity.phoneEdt.setText(SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_MOBILE));
		activity.phoneEdt.setSelection(activity.phoneEdt.getText().length());
		activity.protocolLayout.setVisibility(View.GONE);
	}

	/**
	 * 发送验证码并开始倒计时
	 */
	public void sendCode() {
		// A valid preset phone skips reading and validating phoneEdt.
		if (Utils.isNotEmpty(phone) && RegExpUtil.isPhoneNumber(phone)) {
			startCountDown();
			prepareCode(phone);
			return;
		}

		// Spaces are stripped so a spaced number validates as one string.
		String phoneNumber = activity.phoneEdt.getText().toString().replaceAll(" ", "");
		if (!RegExpUtil.isPhoneNumber(phoneNumber)) {
			WinToast.show(activity, R.string.hint_enter_phone); Utils.showSoftKeyboard(activity.phoneEdt);
			return;
		}
		startCountDown();
		prepareCode(phoneNumber);
	}

	/**
	 * 提交重置密码
	 */
	public void submitReset() {
		String phoneNumber = activity.phoneEdt.getText().toString().replaceAll(" ", "");
		String password = activity.passwordEdt.getText().toString().trim();
		String code = activity.codeEdt.getText().toString().trim();
		if (!RegExpUtil.isPhoneNumber(phoneNumber)) {
			WinToast.show(activity, R.string.hint_enter_phone); Utils.showSoftKeyboard(activity.phoneEdt);
			return;
		}else if (Utils.isNullOrEmptyString(code)) {
			WinToast.show(activity, R.string.hint_enter_code); Utils.showSoftKeyboard(activity.codeEdt);
			return;
		}else if ((Utils.isNullOrEmptyString(password)) || !RegExpUtil.isLegalPassword(password)) {
			WinToast.show(activity, R.string.hint_set_legal_password); Utils.showSoftKeyboard(activity.passwordEdt);
			return;
		}
		Utils.hideSoftKeyboard(activity);

		// activity is declared as ResetPwdActivity, so this only rules out null. The mask is
		// cleared in the reset call's onComplete.
		if (activity instanceof ResetPwdActivity) {
			activity.submitBtn.startLoading();
			activity.setMaskVisible(true);
		}
		resetPassword(phoneNumber, password, code);
	}

	/**
	 * Hides the keyboard and disables the send button before asking for a code of type 3.
	 */
	private void prepareCode(String phoneNumber) {
		if (activity == null) {
			return;
		}
		Utils.hideSoftKeyboard(activity);
		activity.setSendCodeEnabled(false);
		requestCodeOfType(phoneNumber, 3);
	}

	private void resetPassword(String phone, String password, String code) {
		// The try only covers building and enqueuing the call; the callbacks run later, outside
		// it.
		try {
			((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
					.resetPassword(phone, password, code).enqueue(new LfqNetworkCallback<EmptyEntity>(activity) {
				@Override
				public void dispatchSuccessCode(String tag, CodeDataMsg<EmptyEntity> msg) {
					SharedPreUtils.put(SharedPreferencesKeyEnum.USER_MOBILE, phone);
					// Marks that the account now has a login password.
					SharedPreUtils.put(SharedPreferencesKeyEnum.IS_SET_LOGIN_PWD, true);
					WinToast.show(activity, msg.getMessage());
					activity.finish();
				}

				@Override
				public void onComplete(String tag) {
					// Clears the mask and spinner set by submitReset.
					if (activity instanceof ResetPwdActivity) {
						activity.setMaskVisible(false);
						activity.submitBtn.stopLoading();
					}
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestCodeOfType(String phoneNumber, int type) {
		// An empty number returns before the mask is shown.
		if (Utils.isNullOrEmptyString(phoneNumber)) {
			return;
		}
		activity.setMaskVisible(true);
		((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
				.sendVerifyCode(phoneNumber, type).enqueue(new LfqNetworkCallback<Object>(activity) {
			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<Object> msg) {
				// A newly sent code empties the code field.
				activity.clearCode();
			}

			@Override
			public void dispatchOtherCode(String tag, String code, CodeDataMsg<Object> msg) {
				super.dispatchOtherCode(tag, code, msg);
				// A rejected request cancels the countdown and re-enables the button.
				resetSendCodeButton(true);
			}

			@Override
			public void onComplete(String tag) {
				super.onComplete(tag);
				// The mask set before the request is hidden on completion.
				activity.setMaskVisible(false);
			}

			@Override
			public void onResponseFailure(String tag, Throwable t) {
				super.onResponseFailure(tag, t);
				resetSendCodeButton(true);
			}
		});
	}

	/**
	 * Same timing as the register screen: 60 s in 1 s ticks, with the label showing whole
	 * remaining seconds.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			if (activity.sendCodeBtn != null) {
				activity.sendCodeBtn.setText(millisUntilFinished / 1000 + "s");
				activity.setSendCodeEnabled(false);
			}
		}

		@Override
		public void onFinish() {
			if (activity.sendCodeBtn != null) {
				resetSendCodeButton(false);
			}
		}
	};

	private void startCountDown() {
		countDownTimer.start();
	}

	/**
	 * true cancels a running timer (failure paths); false is used from onFinish, when the timer
	 * has already stopped.
	 */
	private void resetSendCodeButton(boolean cancel) {
		if (activity.sendCodeBtn != null) {
			if (cancel) {
				countDownTimer.cancel();
			}
			activity.setSendCodeEnabled(true);
			activity.sendCodeBtn.setText("重新获取");
		}
	}

}
