/*
 * A login screen that signs in with WeChat and then opens ZSMainActivity. Tapping the login view
 * asks UMShareAPI for the user's WeChat profile. On success, the profile's openId and access token
 * go to the loginWx service. A non-empty token from the response is stored under WX_TOKEN and
 * passed on with the user's name and icon. The network tip view shows loading while the request
 * runs, and loginWithWx reports each call to a trace aspect through a join point prepared in the
 * static block.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.WxLoginEntity;
import com.dorritro.android.dabaicar.api.model.WxLoginInfoEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WxZSLoginActivity extends BaseActivity {
    /**
     * Built once in the static block to describe loginWithWx as a method with no parameters
     * returning void, then reused for every call's join point.
     */
    private static JoinPoint.StaticPart loginWithWxPart;

    static {
        Factory factory = new Factory("WxZSLoginActivity.java", WxZSLoginActivity.class);
        loginWithWxPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loginWithWx",
                "com.dorritro.android.dabaicar.ui.activity.WxZSLoginActivity", "", "", "", "void"), 73);
    }


    @BindView(R.id.ll_login_wx)
    View loginBtn;

    @BindView(R.id.networktip_bottom)
    NetworkTipView networkTipView;

    public static void start(Context context) {
        Intent intent = new Intent(context, WxZSLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login_zs;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // There is no presenter; this screen calls the service directly.
        return null;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @OnClick(R.id.ll_login_wx)
    public void loginWithWx() {
        // The profile lookup is asynchronous: results reach the listener after loginWithWx has
        // returned, and a cancel does nothing.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                requestLogin(WxLoginInfoEntity.convertEntityFromMap(data));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showToast(WxZSLoginActivity.this, "登录失败，请重新尝试");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
        // Runs right after the profile request is issued, not after login completes.
        DabaicarGenTraceAspect.getInstance().afterWxZSLoginActivityLoginWithWx(Factory.makeJP(loginWithWxPart, this, this));
    }

    private void requestLogin(final WxLoginInfoEntity info) {
        networkTipView.showLoading();
        ApiServiceManager.getLiveEncryptService().loginWx(info.getOpenId(), info.getAccessToken()).enqueue(new LfqNetworkCallback<WxLoginEntity>(this) {
            @Override
            public void dispatchSuccessCode(String code, CodeDataMsg<WxLoginEntity> codeDataMsg) {
                String token = codeDataMsg.getData().getToken();
                // An empty token stores nothing, leaves the screen open and shows no message.
                if (!TextUtils.isEmpty(token)) {
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.WX_TOKEN, codeDataMsg.getData().getToken());
                    WxLoginEntity entity = new WxLoginEntity(token, info.getName(), info.getIconUrl());
                    ZSMainActivity.startWithEntity(WxZSLoginActivity.this, entity);
                    // Finishing here removes the login screen, so pressing back on the main screen
                    // does not return to it.
                    WxZSLoginActivity.this.finish();
                }
            }

            @Override
            public void dispatchOtherCode(String requestTag, String code, CodeDataMsg<WxLoginEntity> codeDataMsg) {
                // Non-success codes and transport failures both keep the user here with a retry
                // message, after the base callback does its own handling.
                super.dispatchOtherCode(requestTag, code, codeDataMsg);
                ToastUtils.showToast(WxZSLoginActivity.this, "登录失败，请重新尝试");
            }

            @Override
            public void onResponseFailure(String code, Throwable error) {
                super.onResponseFailure(code, error);
                ToastUtils.showToast(WxZSLoginActivity.this, "登录失败，请重新尝试");
            }

            @Override
            public void onComplete(String code) {
                // Hides the loading view that requestLogin showed before sending the request.
                networkTipView.hide();
            }
        });
    }

    @OnClick(R.id.tv_user_register)
    public void clickRegister() {
        // Opens a fixed web page through UrlJumpSchemer.
        UrlJumpSchemer.openUrl(this, "https://autoshop.example/act/page/activity/9257");
    }

}
