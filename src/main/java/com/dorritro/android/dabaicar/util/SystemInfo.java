/*
 * Static lookups of the device screen height and of whether a package is installed.
 */
package com.dorritro.android.dabaicar.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class SystemInfo {

    public static int getScreenHeight() {
        // Uses the system-wide display metrics, not those of any particular window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
