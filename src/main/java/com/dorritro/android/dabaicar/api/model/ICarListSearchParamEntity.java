/*
 * Common view of a search parameter, such as a brand, sort option or filter condition, giving its
 * type, label, query pair and selection state.
 */
package com.dorritro.android.dabaicar.api.model;

public interface ICarListSearchParamEntity {
    /**
     * Type values returned by the sort and brand implementations.
     */
    int TYPE_SORT = 1;
    int TYPE_BRAND = 2;

    /**
     * 获取搜索类型。可以判断当前实体代表什么类型的参数
     */
    int getType();

    /**
     * 展示给用户的名字
     */
    String getDisplayName();

    /**
     * 拼接请求接口使用的参数key
     */
    String getQueryParamKey();

    /**
     * 拼接请求接口使用的参数Value
     */
    String getQueryParamValue();

    /**
     * 是否选中。对于自定义筛选项，本状态代表了 是否 不为 默认值
     */
    boolean isSelected();
    
}
