/*
 * Answers whether the device runs Android 5.0 (API 21) or later.
 */
package com.lorrora.android.toolkit.helper;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public class ApiLevelHelper {

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
