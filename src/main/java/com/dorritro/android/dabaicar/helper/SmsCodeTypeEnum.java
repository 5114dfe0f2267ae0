/*
 * Pairs each SMS code purpose with the integer code, 4 or 5, that getCode returns.
 */
package com.dorritro.android.dabaicar.helper;

public enum SmsCodeTypeEnum {
    MODIFY_PWD(4),RESERVATION(5);

    int code;

    SmsCodeTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
