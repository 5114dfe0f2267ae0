/*
 * Names the event types passed to SensorsDataAPI.track; page and click events also receive the
 * stored refer page in buildEventJson.
 */
package com.dorritro.android.dabaicar.helper.trace;

/**
 * @desc 事件
 */

public enum TraceEventEnum {
    CLICK("click"),
    APINETWORK("ApiNetwork"),
    APPUPDATE("AppUpdate"),
    APPINSTALL("AppInstall"),
    API_RECORD_SUCCESS("api_record_success"),
    API_RECORD_FAIL("api_record_fail"),
    SHOWITEM("showItem"),
    PAGE("page"),
    GRANT_PERMISSION("grantPermission");

    private String key;

    TraceEventEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
