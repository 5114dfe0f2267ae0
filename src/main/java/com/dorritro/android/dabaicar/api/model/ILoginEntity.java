/*
 * Login result exposing a token and a signer id.
 */
package com.dorritro.android.dabaicar.api.model;

/**
 *
 * 用来给LoginActivity 展示登录的结果，并保存字段
 */
public interface ILoginEntity {
    String getToken();
    String getSignerId();
}
