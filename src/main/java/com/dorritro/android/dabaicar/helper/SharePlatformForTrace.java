/*
 * Names the share targets, each carrying the string value that getValue returns.
 */
package com.dorritro.android.dabaicar.helper;

public enum SharePlatformForTrace {
    QQ("qq"), WECHAT("wechat"), COPYSHARE("copyShare");

    String value;

    SharePlatformForTrace(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
