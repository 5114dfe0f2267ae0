/*
 * Runs the change-password screen. startCodeCountdown locks the send-code button behind a
 * 60-second countdown and requests a verification code, and submitNewPassword validates the inputs
 * and submits them through the encrypted service. The presenter reads and writes
 * ModifyPwdActivity's views directly and toggles its loading mask around each request. A failed
 * code request cancels the countdown and re-enables the button early; otherwise the timer's
 * onFinish does it.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.EmptyEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.ui.activity.ModifyPwdActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class ModifyPwdPresenter implements BaseMvpPresenter {
    private ModifyPwdActivity activity;

    public ModifyPwdPresenter(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Runs 60000 ms with a tick every 1000 ms. Each tick shows the remaining whole seconds and
     * keeps the button disabled; for example, 42500 ms left shows "42s".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            if (activity.sendCodeBtn != null) {
                activity.sendCodeBtn.setText(l / 1000 + "s");
                activity.setSendCodeEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            if (activity.sendCodeBtn != null) {
                updateCountdownState(false);
            }
        }
    };

    /**
     * The timer starts before the request, so the failure paths in sendVerificationCode have a
     * running timer to cancel.
     */
    public void startCodeCountdown() {
        startTimer();
        resetCodeButton();
    }

    public void submitNewPassword() {
        String newPwd = activity.passwordEdt.getText().toString().trim();
        String verifyCode = activity.codeEdt.getText().toString().trim();

        // The code is checked before the password, which must be at least 8 characters after
        // trimming; "  abc1234 " trims to 7 and is rejected. Only the first failing field gets a
        // toast and the keyboard.
        if (Utils.isNullOrEmptyString(verifyCode)) {
            WinToast.toast(activity, R.string.hint_enter_code);
            Utils.showSoftKeyboard(activity.codeEdt);
        } else if (Utils.isNullOrEmptyString(newPwd)
                || newPwd.length() < 8) {
            WinToast.toast(activity, R.string.hint_set_legal_password);
            Utils.showSoftKeyboard(activity.passwordEdt);
        } else {
            Utils.hideSoftKeyboard(activity);
            if (activity instanceof ModifyPwdActivity) {
                activity.submitBtn.startLoading();
                activity.setMaskVisible(true);
            }
            // The button stays loading and the mask stays visible until the request's onComplete
            // clears them.
            requestPasswordChange(newPwd, verifyCode);
        }
    }

    private void resetCodeButton() {
        Utils.showSoftKeyboard(activity.codeEdt);
        if (activity.sendCodeBtn != null) {
            activity.setSendCodeEnabled(false);
        }
        // Requests a code with an empty first argument and type 4; the mask set there is cleared
        // in that request's onComplete.
        sendVerificationCode(4);
    }

    private void requestPasswordChange(String pwd, String code) {
        // Exceptions thrown while building or enqueuing the call are printed and swallowed; in
        // that case the loading state set in submitNewPassword is not cleared.
        try {
            ((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
                    .setPassword(pwd, code)
                    .enqueue(new LfqNetworkCallback<EmptyEntity>(activity) {
                        @Override
                        public void dispatchSuccessCode(String msg, CodeDataMsg<EmptyEntity> emptyEntityCodeDataMsg) {
                            // On success the server's message is toasted and the screen is closed.
                            WinToast.toast(activity, emptyEntityCodeDataMsg.getMessage());
                            activity.finish();
                        }

                        @Override
                        public void onComplete(String code) {
                            activity.setMaskVisible(false);
                            activity.submitBtn.stopLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVerificationCode(int type) {
        activity.setMaskVisible(true);

        ((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
                .sendVerifyCode("", type)
                .enqueue(new LfqNetworkCallback<Object>(activity) {
            @Override
            public void dispatchSuccessCode(String msg, CodeDataMsg<Object> emptyEntityCodeDataMsg) {
                activity.focusCodeInput();
            }

            @Override
            public void dispatchOtherCode(String msg, String code, CodeDataMsg<Object> data) {
                super.dispatchOtherCode(msg, code, data);
                // A non-success code and a network failure both call updateCountdownState(true),
                // which stops the running countdown and restores the button.
                updateCountdownState(true);
            }

            @Override
            public void onComplete(String code) {
                super.onComplete(code);
                activity.setMaskVisible(false);
            }

            @Override
            public void onResponseFailure(String code, Throwable e) {
                super.onResponseFailure(code, e);
                updateCountdownState(true);
            }
        });
    }

    private void startTimer() {
        countDownTimer.start();
    }

    /**
     * cancel is false when the timer has already finished on its own; either way the button is
     * re-enabled and given the retry label.
     */
    private void updateCountdownState(boolean cancel) {
        if (activity.sendCodeBtn != null) {
            if (cancel) {
                countDownTimer.cancel();
            }
            activity.setSendCodeEnabled(true);
            activity.sendCodeBtn.setText("重新获取");
        }
    }
}
