package com.lorrora.android.toolkit.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Compatibility library for Objects class added in API level 19.
 *
 * <p>Class contains static utility methods that operate on or return objects.
 * {@link #equals} and {@link #hash} delegate to JDK 7's {@link java.util.Objects}
 * when it is available (API level 19 and above).
 */
public class Objects {

    // Avoids instantiation.
    private Objects() {
    }

    /**
     * The {@link java.util.Objects} class was introduced to the public API in
     * API level 19 so only use it if it's available.
     */
    public static final int API_LEVEL_JAVA_UTIL_OBJECTS_NEEDED = 19;

    /**
     * This is checked on every call; the answer depends only on the running device.
     */
    private static boolean canUseJavaUtilObjects() {
        return Build.VERSION.SDK_INT >= API_LEVEL_JAVA_UTIL_OBJECTS_NEEDED;
    }

    /**
     * Returns {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true}
     * is returned and if exactly one argument is {@code null},
     * {@code false} is returned. Otherwise, equality is determined by
     * using the {@link Object#equals} method of the first
     * argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     * and {@code false} otherwise
     * @see Object#equals(Object)
     */
    public static boolean equals(Object a, Object b) {
        if (canUseJavaUtilObjects()) {
            return java.util.Objects.equals(a, b);
        } else {
            // Same contract as java.util.Objects.equals: the same reference, including both null,
            // is equal; otherwise a.equals(b) decides.
            return (a == b) || (a != null && a.equals(b));
        }
    }

    /**
     * Generates a hash code for a sequence of input values. The hash
     * code is generated as if all the input values were placed into an
     * array, and that array were hashed by calling
     * {@link Arrays#hashCode(Object[])}.
     *
     * @param objects a sequence of input values
     * @return a hash code value for a sequence of input values
     * @see Arrays#hashCode(Object[])
     */
    public static int hash(Object... objects) {
        if (canUseJavaUtilObjects()) {
            return java.util.Objects.hash(objects);
        } else {
            // Arrays.hashCode gives the same result as java.util.Objects.hash, so the hash does
            // not depend on API level. A null array hashes to 0.
            return Arrays.hashCode(objects);
        }
    }

    /**
     * Two nulls are equal and exactly one null is not. Otherwise case is ignored via
     * String.equalsIgnoreCase.
     */
    public static boolean equalsIgnoreCase(String one, String other) {
        if (one != null && other != null)
            return one.equalsIgnoreCase(other);
        else
            return TextUtils.equals(one, other);
    }

}
