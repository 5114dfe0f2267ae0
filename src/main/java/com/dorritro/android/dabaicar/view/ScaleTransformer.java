/*
 * Page transformer that shrinks neighbouring pages vertically and fades them, keeping the centred
 * page at full size and opacity.
 */
package com.dorritro.android.dabaicar.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换动画, 通过缩放和透明度变化
 */

public class ScaleTransformer implements ViewPager.PageTransformer {
    // 缩小 比例
    private static final float MIN_SCALE = 0.9f;
    // 最小透明度
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages further than one page width away on either side stay at the minimum scale and
        // alpha.
        if (position < -1) {
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position == 0) {
            page.setScaleY(1);
            page.setAlpha(1);
        } else if (position <= 1) {

            // 按 1 - |position| 在 [MIN_SCALE, 1] 间线性插值
            float scale = (1 - MIN_SCALE) * (1 -  Math.abs(position)) + MIN_SCALE;

            // 按 1 - |position| 在 [MIN_ALPHA, 1] 间线性插值
            float alpha = (1 - MIN_ALPHA) * (1 -  Math.abs(position)) + MIN_ALPHA;

            // At position 0.5, scale is 0.1 × 0.5 + 0.9 = 0.95 and alpha 0.5 × 0.5 + 0.5 = 0.75.
            page.setScaleY(scale);
            page.setAlpha(alpha);
        } else { // (1,+Infinity]
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }
}
