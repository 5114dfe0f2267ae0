package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

/**
 * Answer of app/v1/user/sign/info: whether the user is logged in ("1") and the user's mobile.
 */
public class UserSignInfoBean implements Serializable {

    private String is_login;
    private UserInfoBean user_info;

    public String getIs_login() {
        return is_login;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean implements Serializable {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
