/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged. log(msg) uses TAG, and the two-argument log and logWithTag behave the same.
 */
package com.dorritro.android.dabaicar.util;

import android.util.Log;

/**
 * Debug log.
 */
public class D {

    public static final String TAG = "dabaicar";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

}
