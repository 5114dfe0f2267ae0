/*
 * Exposes the login reply's token and signer_id through ILoginEntity; both fields are returned
 * unchanged, without checkTxt, so either may be null.
 */
package com.dorritro.android.dabaicar.api.model;

public class LoginEntity extends BaseTxtEntity implements ILoginEntity {
    public String token;//自动登录 token 用保存在本地
    public String signer_id;//登录返回 signer_id

    @Override
    public String getSignerId() {
        return signer_id;
    }

    @Override
    public String getToken() {
        return token;
    }
}
