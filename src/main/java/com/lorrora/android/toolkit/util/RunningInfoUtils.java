package com.lorrora.android.toolkit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class RunningInfoUtils {

    private static final String TAG = "RunningInfoUtils";

    /**
     * Matches by fully qualified class name against the running services the system reports. A
     * null class or any failure yields false.
     */
    public static boolean isServiceRunning(Context context, Class clazz) {
        if (clazz == null) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for an unlimited list. On newer Android releases only the
            // caller's own services are reported.
            for (ActivityManager.RunningServiceInfo serviceInfo : am.getRunningServices(Integer.MAX_VALUE)) {
                if (TextUtils.equals(serviceInfo.service.getClassName(), clazz.getName())) {
                    L.d(TAG, clazz.getName() + " is running=true");
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached both when no service matches and after an exception.
        L.d(TAG, clazz.getName() + " is running=false");
        return false;
    }
}
