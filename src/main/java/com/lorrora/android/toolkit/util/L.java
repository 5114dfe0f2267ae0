package com.lorrora.android.toolkit.util;

import android.util.Log;

public class L {

    /**
     * Logging stays off until this is set to true, and every method below does nothing while it is
     * false.
     */
    public static boolean ENABLE = false;

    public static void setDebug(boolean enable) {
        ENABLE = enable;
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs only the throwable's message, without its stack trace.
     */
    public static void e(String tag, Throwable throwable) {
        if (ENABLE) {
            Log.e(tag, throwable.getMessage());
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (ENABLE) {
            // A null throwable falls back to a plain message.
            if (throwable == null) {
                Log.e(tag, msg);
            } else {
                Log.e(tag, msg, throwable);
            }
        }
    }

}
