/*
 * Enumerates the preference keys the app reads and writes, each constant carrying the string name
 * returned by getKey. PAGE and REFER hold the current and previous page for tracing, and SIGNER_ID
 * supplies the user id attached to every built event.
 */
package com.dorritro.android.dabaicar.helper.sharepreference;

public enum SharedPreferencesKeyEnum {
    USER_CITY_ID("user_city_id"),
    USER_REAL_CITY_ID("user_real_city_id"),
    USER_CITY_NAME("user_city_name"),
    FIRST_TRACK_INSTALLATION("first_track_installation"),
    TOKEN("token"),
    REFER("refer"),
    PAGE("page"),
    USER_MOBILE("user_mobile"),
    IS_SET_LOGIN_PWD("is_set_login_pwd"),
    SERVICE_PHONE("service_phone"),
    INSTALL_VERSION("install_version"),
    SIGNER_ID("signer_id"),
    LONGITUDE("longitude"),
    LATITUDE("latitude"),
    LOCATION_PROVINCE("location_province"),
    LOCATION_CITY("location_city"),
    LOCATION_DISTRICT("location_district"),
    STORE_CITY("store_city"),
    ALPHA_TAG_INT("alpha_tag_int"),
    TEST_ENV("test_env"),
    TEST_H5_URL("test_h5_url"),
    KEY_MESSAGE_UNREAD_COUNT("key_message_unread_count"),
    ALI_GO_DK("ali_go_dk"),
    /**
     * Unlike the others, this key's string is upper case and matches the constant name exactly.
     */
    LAST_LIVE_START_ST("LAST_LIVE_START_ST"),
    WECHAT_UUID("wechat_uuid"),
    WECHAT_NAME("wechat_name"),
    STATEMENT_SHOWED("statement_showed"),
    WX_TOKEN("wx_token");

    private String key;

    SharedPreferencesKeyEnum(String key) {
        this.key = key;
    }


    public String getKey() {
        return key;
    }
}
