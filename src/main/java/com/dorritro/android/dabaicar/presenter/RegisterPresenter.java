/*
 * Drives the registration screen on RegisterActivity: it checks the phone number and code typed by
 * the user, asks the encrypted API service for a type 1 verification code, and then registers the
 * user with that code and a device id. sendCode starts one shared 60-second CountDownTimer before
 * it sends the code request. The code request's callbacks cancel the timer and re-enable the
 * button when the server returns another code or the call fails. On a successful registration the
 * mobile and login info are saved. When the response carries data, the presenter also opens
 * MainActivity, finishes this screen and posts REGISTER_SUCCESS.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.TraceUtils;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.fragment.login.RegisterActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class RegisterPresenter implements BaseMvpPresenter {

    /**
     * Preset number. When it is non-empty and valid, sendCode uses it and never reads or validates
     * phoneEdt.
     */
    public String phone;
    private RegisterActivity activity;

    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent is ignored. The screen only gets its title and a visible protocol row.
        activity.setTitle(R.string.title_register);
        activity.protocolLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 发送验证码并开始倒计时
     */
    public void sendCode() {
        if (Utils.isNotEmpty(phone) && RegExpUtil.isPhoneNumber(phone)) {
            // The countdown starts before the request, so the button shows seconds at once. Only
            // the request's failure callbacks cancel it early.
            startCountDown();
            requestCode(phone);
            return;
        }

        // All spaces are stripped before validation, so a number typed with spaces is checked and
        // sent as one unbroken string.
        String phoneNumber = activity.phoneEdt.getText().toString().replaceAll(" ", "");
        if (!RegExpUtil.isPhoneNumber(phoneNumber)) {
            WinToast.show(activity, R.string.hint_enter_phone);
            Utils.showSoftKeyboard(activity.phoneEdt);
            return;
        }
        startCountDown();
        requestCode(phoneNumber);
    }

    /**
     * 提交注册按钮
     */
    public void submitRegister() {
        // The phone is stripped of spaces the same way, but the code is only trimmed and checked
        // for emptiness. Only the first failing field gets a toast and focus.
        String phoneNumber = activity.phoneEdt.getText().toString().replaceAll(" ", "");
        String code = activity.codeEdt.getText().toString().trim();
        if (!RegExpUtil.isPhoneNumber(phoneNumber)) {
            WinToast.show(activity, R.string.hint_enter_phone);
            Utils.showSoftKeyboard(activity.phoneEdt);
            return;
        } else if (Utils.isNullOrEmptyString(code)) {
            WinToast.show(activity, R.string.hint_enter_code);
            Utils.showSoftKeyboard(activity.codeEdt);
            return;
        }
        Utils.hideSoftKeyboard(activity);

        // activity is declared as RegisterActivity, so this check only rules out null.
        if (activity instanceof RegisterActivity) {
            activity.submitBtn.startLoading();
            activity.setLoading(true);
        }
        register(phoneNumber, code);
    }

    private void register(final String phone, String code) {
        // A null or empty phone returns without sending a request.
        if (Utils.isNullOrEmptyString(phone)) {
            return;
        }
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance()
            .getEncryptService();
        // The request sends the phone, an empty second argument, the code and a device id read
        // from the application object.
        service.register(phone, "", code, TraceUtils.getDeviceId2(LFQApplicationLike.sApplication))
            .enqueue(new LfqNetworkCallback<LoginEntity>(activity) {
                @Override
                public void dispatchSuccessCode(String tag, CodeDataMsg<LoginEntity> msg) {
                    // Both this handler and dispatchOtherCode pass the parsed server code to
                    // registerSuccess, so the trace hook sees each answered request. A failed
                    // network call does not reach it.
                    registerSuccess(StringToNumHelper.parseInteger(msg.getCode()));
                    // This stored mobile is what ResetPwdPresenter.handleIntent later puts into
                    // its phone field.
                    SharedPreUtils.put(SharedPreferencesKeyEnum.USER_MOBILE, phone);
                    UserHelper.getInstance()
                        .saveLoginInfo(msg.getData(), activity);  //保存用户信息

                    // With null data the user stays on this screen and no REGISTER_SUCCESS event
                    // is posted.
                    if (msg.getData() != null) {
                        MainActivity.launchWithUri(activity, null);
                        activity.finish();
                        EventMsgHelper.postType(EventMsgType.REGISTER_SUCCESS);
                    }
                }

                @Override
                public void dispatchOtherCode(String tag, String code,
                    CodeDataMsg<LoginEntity> msg) {
                    super.dispatchOtherCode(tag, code, msg);
                    registerSuccess(StringToNumHelper.parseInteger(msg.getCode()));
                }

                @Override
                public void onComplete(String tag) {
                    super.onComplete(tag);
                    // Clears the loading mask and button spinner that submitRegister turned on.
                    if (activity instanceof RegisterActivity) {
                        activity.setLoading(false);
                        activity.submitBtn.stopLoading();
                    }
                }

            });
    }

    /**
     * 注册结果的埋点方法，参数为返回码
     */
    public void registerSuccess(@TraceParamIndex(0) int code) {
    }

    /**
     * 60000 ms in total, ticking every 1000 ms. The label shows whole seconds by integer division,
     * for example 59400 ms gives "59s". Calling start again restarts it from 60 s.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.sendCodeBtn != null) {
                activity.sendCodeBtn.setText(millisUntilFinished / 1000 + "s");
                // The button is disabled again on every tick, so it stays off for the whole
                // countdown.
                activity.setSendCodeEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            if (activity.sendCodeBtn != null) {
                // The timer has already ended here, so the reset passes false and does not cancel
                // it.
                resetSendCodeButton(false);
            }
        }
    };

    private void startCountDown() {
        countDownTimer.start();
    }

    /**
     * cancel is true on the failure paths, which stop a running countdown, and false from
     * onFinish.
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

    private void requestCode(String phoneNumber) {
        if (activity.sendCodeBtn != null) {
            // The button is disabled before the request and only re-enabled by
            // resetSendCodeButton.
            activity.sendCodeBtn.setEnabled(false);
        }
        // Type 1 is the verification-code type this screen asks for; the reset screen asks for
        // type 3.
        requestCodeOfType(phoneNumber, 1);
        Utils.showSoftKeyboard(activity.codeEdt);
    }

    /**
     * 请求发送指定类型的验证码
     */
    private void requestCodeOfType(String phoneNumber, int type) {
        // An empty number returns before the loading mask is shown.
        if (Utils.isNullOrEmptyString(phoneNumber)) {
            return;
        }
        if (activity instanceof RegisterActivity) {
            activity.setLoading(true);
        }
        ((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
            .sendVerifyCode(phoneNumber, type)
            .enqueue(new LfqNetworkCallback<Object>(activity) {
                @Override
                public void dispatchSuccessCode(String tag, CodeDataMsg<Object> msg) {
                    // On success only the server message is shown, and the countdown keeps
                    // running.
                    WinToast.show(activity, msg.getMessage());
                }

                @Override
                public void dispatchOtherCode(String tag, String code,
                    CodeDataMsg<Object> msg) {
                    super.dispatchOtherCode(tag, code, msg);
                    // A rejected request stops the countdown and sets the retry label so the user
                    // can ask again at once.
                    resetSendCodeButton(true);
                }

                @Override
                public void onComplete(String tag) {
                    super.onComplete(tag);
                    if (activity instanceof RegisterActivity) {
                        activity.setLoading(false);
                    }
                }

                @Override
                public void onResponseFailure(String tag, Throwable t) {
                    super.onResponseFailure(tag, t);
                    // A network failure resets the button the same way as a rejected code.
                    resetSendCodeButton(true);
                }
            });
    }

}
