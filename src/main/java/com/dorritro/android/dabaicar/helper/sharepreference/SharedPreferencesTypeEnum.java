/*
 * Names two preference stores, the app's own common store and one named after the SensorsDataAPI
 * class, each exposed through getKey.
 */
package com.dorritro.android.dabaicar.helper.sharepreference;

public enum SharedPreferencesTypeEnum {
    APP_COMMON("com.dorritro.android.dabaicar_common"),
    SDK_SENSORSDATAAPI("com.sensorsdata.analytics.android.sdk.SensorsDataAPI");

    private String key;

    SharedPreferencesTypeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
