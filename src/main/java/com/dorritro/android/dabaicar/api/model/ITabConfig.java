/*
 * Tab configuration giving URL, title, type and normal and selected icons, both as image URLs and
 * as resource ids.
 */
package com.dorritro.android.dabaicar.api.model;

public interface ITabConfig {

    String getTabUrl();

    String getTabTitle();

    String getTabNormalImageURL();

    String getTabSelectedImageURL();

    int getTabNormalImageId();

    String getTabType();

    int getTabSelectedImageId();

}
