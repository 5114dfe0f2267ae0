/*
 * Converts a pixel size to the nearest whole sp: with 3 px per sp, 50 px gives 16.67 + 0.5,
 * truncated to 17.
 */
package com.lorrora.android.toolkit.helper;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸相关
 */
public class DimenHelper {

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.getResources().getDisplayMetrics());
        return (int) (pxValue / fontScale + 0.5f);
    }
}
