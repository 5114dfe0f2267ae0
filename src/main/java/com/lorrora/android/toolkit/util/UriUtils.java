package com.lorrora.android.toolkit.util;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {

    private UriUtils() {

    }

    /**
     * Returns null for null input or when parsing throws.
     */
    public static Uri tryParse(String string) {
        Uri uri = null;
        try {
            if (string != null) {
                uri = Uri.parse(string);
            }
        } catch (Exception ignore) {
        }
        return uri;
    }

    public static String appendQueryParameter(String url, String key, String value) {
        // Any empty or null argument returns url unchanged, including a null url.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        Uri uri = tryParse(url);
        if (uri != null) {
            try {
                Uri.Builder builder = uri.buildUpon();
                // The builder encodes key and value. A key already present is added again rather
                // than replaced.
                builder.appendQueryParameter(key, value);
                url = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

}
