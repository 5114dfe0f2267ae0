/*
 * Handles the sign-in screens: sendSmsCode asks the server for a verification code and drives the
 * send-code countdown, and login submits the mobile, code, device id and key through the encrypted
 * service. A successful login stores the mobile and the login info, syncs cookies for the server
 * URL and posts a login-success event. Both flows clear the LoginFrag requesting flag on
 * completion. Login also reports its outcome through trackConformBtn, and it stops an optional
 * loading button that was set beforehand.
 */
package com.dorritro.android.dabaicar.presenter;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.TraceUtils;
import com.dorritro.android.dabaicar.ui.fragment.BaseFrag;
import com.dorritro.android.dabaicar.ui.fragment.login.BaseSendCodeFrag;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginFrag;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class LoginPresenter {
  /**
   * Works with any BaseFrag; LoginFrag and BaseSendCodeFrag get extra handling through instanceof
   * checks.
   */
  BaseFrag fragment;
  /**
   * Optional: it stays null until setLoadingButton is called and is checked for null before use.
   */
  private LoadingBtnView loadingButton;

  public LoginPresenter(BaseFrag fragment) {
    this.fragment = fragment;
  }

  public void login(final String mobile, String code, String key, String determine_type) {
    // A null or empty mobile sends nothing and leaves the UI untouched.
    if (Utils.isNullOrEmptyString(mobile)) {
      return;
    }
    // Copied into a final local so the anonymous callback can read it for tracking.
    final String finalCode = code;
    ((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
        .login(mobile, "", code, TraceUtils.getDeviceId2(LFQApplicationLike.sApplication), key,
            determine_type).enqueue(new LfqNetworkCallback<LoginEntity>(fragment.getActivity()) {

      @Override
      public void onComplete(String url) {
        super.onComplete(url);
        // The completion hook clears the loading indicator, the LoginFrag requesting flag and the
        // optional loading button.
        fragment.hideLoading();
        if (fragment instanceof LoginFrag) {
          ((LoginFrag) fragment).setRequesting(false);
        }
        if (loadingButton != null) {
          loadingButton.stopLoading();
        }
      }

      @Override
      public void onResponseFailure(String url, Throwable t) {
        super.onResponseFailure(url, t);
      }

      @Override
      public void dispatchSuccessCode(String url, CodeDataMsg<LoginEntity> msg) {
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_MOBILE, mobile);
        UserHelper.getInstance().saveLoginInfo(msg.getData(), fragment.getActivity());
        // Cookies are synced only after the login info is saved, and LOGIN_SUCCESS is posted after
        // that.
        AppProperties.syncCookies(Constant.serverUrl);
        EventMsgHelper.postType(EventMsgType.LOGIN_SUCCESS);
        // The response code string is parsed to an int and tracked alongside the entered code.
        trackConformBtn(finalCode, StringToNumHelper.parseInteger(msg.getCode()));
      }

      @Override
      public void dispatchOtherCode(String url, String code, CodeDataMsg<LoginEntity> message) {
        // For code "232" the base handling is skipped, while tracking still runs for every
        // non-success code.
        if (!TextUtils.equals(code, "232")) {
          super.dispatchOtherCode(url, code, message);
        }
        trackConformBtn(finalCode, StringToNumHelper.parseInteger(code));
      }
    });
  }

  // Tracing hook; the body is intentionally empty.
  public void trackConformBtn(@TraceParamIndex(0) String finalCode,
      @TraceParamIndex(1) int decode) {
  }

  public void sendSmsCode(String mobile, int keytype) {
    if (Utils.isNullOrEmptyString(mobile)) {
      return;
    }
    // The requesting flag is raised before the request and lowered in the completion hook.
    if (fragment instanceof LoginFrag) {
      ((LoginFrag) fragment).setRequesting(true);
    }
    ((LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService())
        .sendVerifyCode(mobile, keytype)
        .enqueue(new LfqNetworkCallback<Object>(fragment.getActivity()) {
          @Override
          public void onComplete(String url) {
            super.onComplete(url);
            if (fragment instanceof LoginFrag) {
              ((LoginFrag) fragment).setRequesting(false);
            }
          }

          @Override
          public void dispatchSuccessCode(String url, CodeDataMsg<Object> msg) {
            // The countdown restarts on success; other codes and failures stop the one started on
            // the tap and re-enable the send button instead.
            if (fragment instanceof BaseSendCodeFrag) {
              ((BaseSendCodeFrag) fragment).startCountDown();
              WinToast.show(fragment.getActivity(), msg.getMessage());
            }
          }

          @Override
          public void dispatchOtherCode(String url, String code, CodeDataMsg<Object> message) {
            super.dispatchOtherCode(url, code, message);
            if (fragment instanceof BaseSendCodeFrag) {
              ((BaseSendCodeFrag) fragment).resetSendCodeButton(true);
            }
          }

          @Override
          public void onResponseFailure(String url, Throwable t) {
            super.onResponseFailure(url, t);
            if (fragment instanceof BaseSendCodeFrag) {
              ((BaseSendCodeFrag) fragment).resetSendCodeButton(true);
            }
          }
        });
  }

  /**
   * Must be called before login for its button to be stopped on completion; passing null turns
   * that off.
   */
  public void setLoadingButton(LoadingBtnView loadingButton) {
    this.loadingButton = loadingButton;
  }
}
