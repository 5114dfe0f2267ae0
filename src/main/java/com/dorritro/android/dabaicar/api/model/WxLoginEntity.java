/*
 * Holds three values given at construction. Only the token can be replaced later, through
 * setToken. The class is Serializable, so an instance can ride in an Intent extra.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

/**
 * The WeChat user of the ZS screens: the live host's token, nickname and head image.
 */
public class WxLoginEntity implements Serializable {

    private String token;
    private String name;
    private String head_url;

    public WxLoginEntity(String token, String name, String head_url) {
        this.token = token;
        this.name = name;
        this.head_url = head_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getHead_url() {
        return head_url;
    }
}
