/*
 * Plain stand-in for the social sign-in SDK (com.umeng.socialize): the answer to a sign-in.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    /**
     * data holds the user: openid, unionid, uid, access_token, expires_in, name, screen_name,
     * iconurl, profile_image_url, gender, city, province, country.
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
