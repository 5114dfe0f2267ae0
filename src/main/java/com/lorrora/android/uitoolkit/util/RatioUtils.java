/*
 * Parses ratio text into a float: missing or unparsable text gives 0, and valid text gives its
 * number with surrounding spaces ignored.
 */
package com.lorrora.android.uitoolkit.util;

import android.text.TextUtils;

/**
 * Reads the height/width ratios that the ratio layouts take as text.
 */
public class RatioUtils {

    /**
     * "0.5" gives 0.5; an empty or unreadable text gives 0, which the layouts take as no ratio.
     */
    public static float getFloatFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Only null and "" stop at the check above; "  " passes it, trims to "", fails to
            // parse and so also gives 0.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
