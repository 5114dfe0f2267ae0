/*
 * Passed as it is to the reservation screen's showUserInfo. is_login stays text, so callers
 * compare it with "1".
 */
package com.dorritro.android.dabaicar.api.model;

import com.dorritro.android.dabaicar.api.model.mine.UserInfoEntity;

/**
 * The signed-in user (app/v1/user/sign/info): is_login "1" and the user's info.
 */
public class UserSignInfoBean {

    private String is_login;
    private UserInfoEntity user_info;

    public String getIs_login() {
        return is_login;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }
}
