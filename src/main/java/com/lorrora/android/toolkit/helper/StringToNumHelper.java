/*
 * Wraps the platform parsers so bad input falls back to a default instead of throwing; each method
 * trims the text before parsing.
 */
package com.lorrora.android.toolkit.helper;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Parses server strings into numbers without throwing; a null, empty or malformed string gives
 * the default (0 unless one is passed).
 */
public class StringToNumHelper {

    public static int parseInteger(String s) {
        return parseInteger(s, 0);
    }

    public static int parseInteger(String s, int defaultValue) {
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            // Trimming lets " 12 " give 12. Out-of-range text such as 3000000000 throws
            // NumberFormatException and gives the default.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String s, float defaultValue) {
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts "NaN" and "Infinity", which come back as those values,
            // not as the default.
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Always falls back to 0; there is no overload that takes a default.
     */
    public static double parseDouble(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" (also without the "#").
     */
    public static int parseColor(String s) {
        return parseColor(s, 0);
    }

    public static int parseColor(String s, int defaultColor) {
        if (TextUtils.isEmpty(s)) {
            return defaultColor;
        }
        String color = s.trim();
        if (!color.startsWith("#")) {
            // "ff0000" becomes "#ff0000". Colour names like "red" also get the prefix, so they
            // fail and give the default.
            color = "#" + color;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

}
