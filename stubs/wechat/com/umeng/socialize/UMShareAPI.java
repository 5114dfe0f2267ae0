/*
 * Plain stand-in for the social sign-in SDK (com.umeng.socialize) that signs the user in with
 * WeChat; not in the tree and not served. There is no WeChat on this host: the sign-in is always
 * granted for one WeChat user of this device (a fixed openid, a fresh access token), answered on
 * the main thread as the SDK does after WeChat returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final String OPEN_ID = "oWx_standin_device_user";
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", OPEN_ID);
        data.put("uid", OPEN_ID);
        data.put("unionid", "uWx_standin_device_user");
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        data.put("expires_in", "7200");
        data.put("name", "微信用户");
        data.put("screen_name", "微信用户");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        data.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
