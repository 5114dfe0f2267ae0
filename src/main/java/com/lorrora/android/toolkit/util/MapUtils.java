package com.lorrora.android.toolkit.util;

import android.text.TextUtils;

import java.util.Map;

public class MapUtils {

    /**
     * A null map, or an empty or null key or value, leaves the map unchanged. Any existing entry
     * for the key is then kept, not cleared.
     */
    public static void putNonNullValueToMap(Map<String, Object> map, String key, String value) {
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

}
