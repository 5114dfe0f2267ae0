// Stand-in for the utdid SDK's string helper (com.ta.utdid2, not on Maven Central); the app only
// uses its emptiness check.
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
