/*
 * Holds a reservation reply's token, signer_id and app_jump, each with a getter and setter. It is
 * Serializable and also serves as an ILoginEntity.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class ReserveResultBean implements ILoginEntity, Serializable {

    private String token;
    private String signer_id;
    private String app_jump;

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSigner_id() {
        return signer_id;
    }

    public void setSigner_id(String signer_id) {
        this.signer_id = signer_id;
    }

    public String getApp_jump() {
        return app_jump;
    }

    public void setApp_jump(String app_jump) {
        this.app_jump = app_jump;
    }

    /**
     * Returns the same field as getSigner_id, so setSigner_id changes what both report.
     */
    @Override
    public String getSignerId() {
        return signer_id;
    }
}
