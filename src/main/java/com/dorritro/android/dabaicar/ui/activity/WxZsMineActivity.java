/*
 * Shows the signed-in WeChat account's nickname and avatar and lets the user log out. start packs
 * the WxLoginEntity into a Bundle nested inside the Intent, and initViews reads it back through
 * the same two keys. A successful logout posts WX_LOG_OUT, which ZSMainActivity's receiveMsg
 * answers by finishing. It then removes the stored token, opens the login screen and closes this
 * one.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.WxLoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class WxZsMineActivity extends BaseActivity {
    /**
     * Key of the entity inside the nested Bundle; EXTRA_BUNDLE_KEY is the key of that Bundle in
     * the Intent, so both must match between start and initViews.
     */
    public static final String EXTRA_KEY = "key_extra";
    public static final String EXTRA_BUNDLE_KEY = "key_extra_bundle";
    @BindView(R.id.iv_user_avar)
    ImageView userIcon;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_logout_wx)
    TextView tvLogoutWx;
    @BindView(R.id.newwork_tip_container)
    NetworkTipView networkTipView;

    public static void start(Context context, WxLoginEntity wxLoginEntity) {
        Intent intent = new Intent(context, WxZsMineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_KEY, wxLoginEntity);
        intent.putExtra(EXTRA_BUNDLE_KEY, bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_zs_mine;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without the bundle extra the name and avatar views keep their layout defaults.
        Bundle intent = getIntent().getBundleExtra(EXTRA_BUNDLE_KEY);
        if (intent != null) {
            WxLoginEntity entity = (WxLoginEntity) intent.getSerializable(EXTRA_KEY);
            String name = entity.getName();
            String iconUrl = entity.getHead_url();
            tvWxName.setText("昵称:" + name);
            // icn_personal_avatar is handed to the image loader together with the URL.
            ImageLoadHelper.loadImage(this, iconUrl, userIcon, R.drawable.icn_personal_avatar);
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @OnClick(R.id.iv_top_back)
    public void backFinish() {
        finish();
    }

    @OnClick(R.id.tv_logout_wx)
    public void logoutWx() {
        networkTipView.showLoading();
        final String token = SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN);
        // The token read from preferences is sent with the logout call and is removed locally only
        // inside the success handler.
        ApiServiceManager.getLiveEncryptService().logoutUser(token).enqueue(new LfqNetworkCallback<Object>(this) {
            @Override
            public void dispatchSuccessCode(String type, CodeDataMsg<Object> entityCodeDataMsg) {
                networkTipView.hide();
                // Posted before this screen finishes, so subscribers such as the main screen can
                // close in response.
                EventMsgHelper.postType(EventMsgType.WX_LOG_OUT);
                ToastUtils.showToast(WxZsMineActivity.this, "登出成功");
                SharedPreUtils.remove(SharedPreferencesKeyEnum.WX_TOKEN);
                WxZSLoginActivity.start(WxZsMineActivity.this);
                finish();
            }
        });
    }

    /**
     * No presenter is used here, so null is returned.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }
}
