package com.dorritro.android.dabaicar.helper.scheme;

import android.net.Uri;

/**
 * Scheme 工具类
 */

public class SchemeUtils {

    /**
     * 根据 {host} 构建Scheme Uri
     *
     * @param host host
     * @return String
     */
    public static String buildSchemeUri(String host) {
        try {
            return new Uri.Builder()
                    .scheme("dabaicar")
                    .authority(host)
                    .toString();
        } catch (Throwable e) {
        }
        // If building fails, the bare host is returned without a scheme.
        return host;
    }

    /**
     * 判断是不是 Scheme Uri
     *
     * @param uri 待检测String
     * @return boolean
     */
    public static boolean isSchemeUri(String uri) {
        return uri != null && (uri.startsWith("dabaicar://") || uri.startsWith("tel"));
    }
}
