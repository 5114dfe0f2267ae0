/*
 * Image URL, target URL and title of an ad, as the banner adapter reads them.
 */
package com.lorrora.android.mallplugin.data;

public interface ITitleImageAd {
    String getImageUrl();

    String getAdUrl();

    String getTitle();
}
