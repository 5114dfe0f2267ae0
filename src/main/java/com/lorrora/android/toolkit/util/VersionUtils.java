/*
 * Compares version strings and reads the app's versionName. It also keeps one refused version,
 * with its refusal time, in private preferences, so an upgrade prompt can be held back for a
 * while.
 */
package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class VersionUtils {

    private static final String PREFS_NAME = "lorrora_version_ignore";
    private static final String KEY_IGNORED_VERSION = "ignored_version";
    private static final String KEY_IGNORED_TIME = "ignored_time";

    /**
     * Compares dot-separated versions part by part as numbers ("1.10" > "1.9"); a missing part
     * counts as 0, so "1.0" equals "1". A part that is not a number counts as 0 too.
     *
     * @return a positive number when v1 is newer, negative when older, 0 when equal
     */
    public static int compareVersion(String v1, String v2) {
        // Null or empty gives no parts, so it compares as all zeros and equals "0.0".
        String[] a = TextUtils.isEmpty(v1) ? new String[0] : v1.trim().split("\\.");
        String[] b = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? parsePart(a[i]) : 0;
            long y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                // Returns exactly 1 or -1 at the first differing part: "1.10" against "1.9"
                // reaches 10 against 9 and gives 1.
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parsePart(String part) {
        try {
            // Empty parts such as the middle one of "1..2", and parts too large for a long, also
            // fail here and count as 0.
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Remembers that the user refused this version, and when.
     */
    public static void saveIgnoredVersion(Context context, String version) {
        // Only one version is kept, so saving another replaces both values. apply writes to disk
        // in the background, but later reads in this process see the change at once.
        prefs(context).edit()
                .putString(KEY_IGNORED_VERSION, version)
                .putLong(KEY_IGNORED_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * True when this version was never refused, or was refused at least intervalMillis ago.
     */
    public static boolean isVersionIgnoreExpired(Context context, String version, long intervalMillis) {
        SharedPreferences sp = prefs(context);
        String ignored = sp.getString(KEY_IGNORED_VERSION, null);
        // After refusing 2.0, asking about 2.1 gives true at once. Asking about 2.0 with a one-day
        // interval gives false until a day has passed.
        if (ignored == null || !ignored.equals(version)) {
            return true;
        }
        long ignoredAt = sp.getLong(KEY_IGNORED_TIME, 0);
        return System.currentTimeMillis() - ignoredAt >= intervalMillis;
    }

    /**
     * The app's versionName, or "1.0.0" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
