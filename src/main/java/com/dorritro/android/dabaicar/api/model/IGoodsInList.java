/*
 * Contract for goods items shown in a list, exposing display strings, images, a list index, a
 * vendor name and a click action.
 */
package com.dorritro.android.dabaicar.api.model;

import android.content.Context;

// 的不完全实体，列表都需要实现该接口提供列表页面 特有的字段
public interface IGoodsInList {
    String getUrl();
    String getPrice();
    String getName();
    String getFenQiPrice();
    String getGoodsType();
    int indexOfList();
    void onClicked(Context context);
    String getCornerImage();
    String getFenQuNum();
    String getImg();

    // 获取商户名
    String getVendorName();
    
}
