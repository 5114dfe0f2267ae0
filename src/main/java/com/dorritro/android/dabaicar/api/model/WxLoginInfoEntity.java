/*
 * Holds the profile and token strings of a sign-in result, built from a string map by the static
 * convertEntityFromMap and then read through getters only, since the class defines no setters. The
 * factory is the only method that assigns fields, each from one map key. toString renders every
 * field, and the class is Serializable so an instance can be written and read with Java
 * serialization.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.Map;

public class WxLoginInfoEntity implements Serializable {
    /**
     * Fixing this value keeps previously serialized instances readable after the class changes; a
     * different value makes reading old forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -183247078723670838L;
    private String unionId;
    private String screenName;
    private String city;
    private String accessToken;
    private String refreshToken;
    private String gender;
    private String province;
    private String openId;
    private String profileImageUrl;
    private String country;
    private String iconUrl;
    private String name;
    private String uid;
    /**
     * Both expiry values stay as the raw map strings; nothing here parses or compares them.
     */
    private String expiration;
    private String expires_in;

    /**
     * Copies fifteen map entries into a new entity, and the map keys are not spelled like the
     * fields: "iconurl" fills iconUrl and "screen_name" fills screenName. A key absent from the
     * map leaves its field null, so a map holding only "openid" to "abc" gives an entity whose
     * getOpenId returns "abc" and every other getter null. Extra keys are ignored, and a null map
     * throws NullPointerException at the first get.
     */
    public static WxLoginInfoEntity convertEntityFromMap(Map<String, String> result) {
        WxLoginInfoEntity entity = new WxLoginInfoEntity();
        entity.unionId = result.get("unionid");
        entity.screenName = result.get("screen_name");
        entity.city = result.get("city");
        entity.accessToken = result.get("access_token");
        entity.gender = result.get("gender");
        entity.refreshToken = result.get("refreshToken");
        entity.province = result.get("province");
        entity.openId = result.get("openid");
        entity.profileImageUrl = result.get("profile_image_url");
        entity.country = result.get("country");
        entity.iconUrl = result.get("iconurl");
        entity.name = result.get("name");
        entity.uid = result.get("uid");
        entity.expiration = result.get("expiration");
        entity.expires_in = result.get("expires_in");
        return entity;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getCity() {
        return city;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getOpenId() {
        return openId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getExpires_in() {
        return expires_in;
    }

    /**
     * Lists every field in declaration order, each wrapped in single quotes, and string
     * concatenation prints a null field as null.
     */
    @Override
    public String toString() {
        return "WxLoginInfoEntity{" +
                "unionId='" + unionId + '\'' +
                ", screenName='" + screenName + '\'' +
                ", city='" + city + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", gender='" + gender + '\'' +
                ", province='" + province + '\'' +
                ", openId='" + openId + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                ", country='" + country + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", expiration='" + expiration + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
