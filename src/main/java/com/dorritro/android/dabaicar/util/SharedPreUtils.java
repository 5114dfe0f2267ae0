/*
 * Every call looks the preference file up again through the current application and reads or
 * writes one key named by SharedPreferencesKeyEnum. Writes use apply(), which updates memory at
 * once and writes to disk in the background without reporting failure. Strings default to "", and
 * ints to the caller's default.
 */
package com.dorritro.android.dabaicar.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesTypeEnum;

/**
 * The app's common preference store (SharedPreferencesTypeEnum.APP_COMMON), keyed by
 * SharedPreferencesKeyEnum. A missing string reads as "".
 */
public class SharedPreUtils {

    private static SharedPreferences prefs() {
        Context context = ActivityThread.currentApplication();
        return context.getSharedPreferences(SharedPreferencesTypeEnum.APP_COMMON.getKey(), Context.MODE_PRIVATE);
    }

    public static String get(SharedPreferencesKeyEnum key) {
        return getString(key);
    }

    public static String getString(SharedPreferencesKeyEnum key) {
        return getString(key, "");
    }

    public static String getString(SharedPreferencesKeyEnum key, String defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return prefs().getString(key.getKey(), defaultValue);
    }

    public static int getInt(SharedPreferencesKeyEnum key, int defaultValue) {
        return prefs().getInt(key.getKey(), defaultValue);
    }

    public static void put(SharedPreferencesKeyEnum key, String value) {
        putString(key, value);
    }

    public static void put(SharedPreferencesKeyEnum key, int value) {
        putInt(key, value);
    }

    public static void put(SharedPreferencesKeyEnum key, boolean value) {
        prefs().edit().putBoolean(key.getKey(), value).apply();
    }

    public static void putString(SharedPreferencesKeyEnum key, String value) {
        // A null value removes the key, in line with SharedPreferences.Editor.putString.
        prefs().edit().putString(key.getKey(), value).apply();
    }

    public static void putInt(SharedPreferencesKeyEnum key, int value) {
        prefs().edit().putInt(key.getKey(), value).apply();
    }

    public static void remove(SharedPreferencesKeyEnum key) {
        prefs().edit().remove(key.getKey()).apply();
    }

}
