/*
 * Null-tolerant emptiness check for any collection.
 */
package com.lorrora.android.toolkit.util;

import java.util.Collection;

public class ListUtils {

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

}
