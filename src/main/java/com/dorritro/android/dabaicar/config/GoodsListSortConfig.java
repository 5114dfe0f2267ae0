package com.dorritro.android.dabaicar.config;

/**
 * <pre>
 * <p>
 * Description:商品列表排序参数
 * </p>
 * </pre>
 */
public class GoodsListSortConfig {

    /**
     * 默认排序
     */
    public static final String SORT_NORMAL = "normal";
    /**
     * 从高到低
     */
    public static final String SORT_BY_PRICE_DESC = "price_desc";
    /**
     * 从低到高
     */
    public static final String SORT_BY_PRICE_ASC = "price_asc";
    /**
     * 销量
     */
    public static final String SORT_BY_SALE_DESC = "sale_desc";
}
