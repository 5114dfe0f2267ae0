/*
 * Home ad contract: visibility flags, image, target URL and title.
 */
package com.dorritro.android.dabaicar.api.model;

/**
 * 首页自定义广告接口
 */
public interface IHomeAd {


    boolean shouldShow();

    String getImageUrl();

    String getAdUrl();

    String getTitle();

    boolean alwaysShow();
}
