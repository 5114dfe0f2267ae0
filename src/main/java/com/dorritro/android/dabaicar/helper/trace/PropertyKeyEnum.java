/*
 * Lists the property names events carry, each constant mapping to the JSON field name written by
 * EventTraceAgent. CHANNELFROM is also the query parameter ChannelFromManager reads from push and
 * SMS links.
 */
package com.dorritro.android.dabaicar.helper.trace;

/**
 * @desc 事件的属性
 */

public enum PropertyKeyEnum {
    /**
     * TIMESTAMP, DEVICE_ID, CHANNEL, USERID, CLIENT_TYPE and INSTALL_CHANNEL are always set by
     * buildEventJson, so values a caller puts under them are replaced.
     */
    TIMESTAMP("timeStamp"),
    DEVICE_ID("device_id"),
    CHANNEL("channel"), //来源
    PAGE("page"),
    SKU_ID("sku_id"),
    DATA("data"),
    CHANNELFROM("channelFrom"),
    SELECTCITY("selectCity"), // 用户选择的城市
    HOTCITY("hotCity"), //热门城市
    STOCK_ID("stock_id"),
    ORDER_STATUS("order_status"),
    LOGIN_STATUS("login_status"),

    //搜索
    KEYWORDS("keywords"),
    PAGE_TYPE("page_type"),

    URL("url"),
    /**
     * Filled from stored preferences only for page and click events; for tab clicks the caller's
     * value stands.
     */
    REFER("refer"),
    IS_TRUE("is_true"),
    PTP_REFER("ptp_refer"),
    $UTM_SOURCE("$utm_source"),
    TO_URL("to_url"),
    INSTALL_CHANNEL("install_channel"),
    CLIENT_TYPE("client_type"),
    LOCATION_CITY("location_city"),
    STORE_CITY("store_city"),
    USER_CITY("user_city"),
    AD("ad"),
    INDEX("index"),
    TYPE("type"),
    ERROR_MESSAGE("error_message"),
    API_URL("apiUrl"),
    API_REQUEST_BODY("api_request_body"),
    API_CODE("apiCode"),
    HTTPCODE("httpCode"),
    APIDATA("apiData"),
    APITIME("apiTime"),
    APINAME("apiName"),
    APISTART("apiStart"),
    APIEND("apiEnd"),
    TITLE("title"),
    CONTENT("content"),
    ACTION("action"),
    JUMP("jump"),
    API_MESSAGE("api_message"),
    SCENE_TYPE("scene_type"),
    IS_SHOW("is_show"),
    USERID("userid"),
    WECHAT_UUID("wechat_uuid"),
    WECHAT_NAME("wechat_name"),

    //权限相关的
    INSTALLEDAPPLIST("installedAppList"), //存在的应用列表（包名的集合）
    RECENTLYUSEDAPP("recentlyUsedApp"),
    SEARCHAPP("searchApp"),
    PERMISSIONS("permissions"),
    REQUEST_CODE("requestCode"),
    GRANT_RESULTS("grantResults"),
    PASS("pass"),
    ISROOT("isRoot");

    private String key;

    PropertyKeyEnum(String key) {
        this.key = key;
    }

    /**
     * Returns the wire name, which may differ in case and separators from the constant; for
     * example, API_URL gives "apiUrl".
     */
    public String getKey() {
        return key;
    }

}
