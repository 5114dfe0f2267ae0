/*
 * Swaps TabLayout's selected-tab indicator for a drawable that paints a bar of fixed width,
 * centred in the bounds TabLayout assigns. setCustomIndicatorWidth builds the drawable. TabLayout
 * then sets the drawable's bounds and tint and calls draw.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The design library's TabLayout with a selected-tab indicator of a fixed width, centred under
 * the tab, instead of one as wide as the tab.
 */
public class QTabLayout extends TabLayout {

    public QTabLayout(Context context) {
        super(context);
    }

    public QTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width in pixels; 0 or less gives back the full-width indicator.
     */
    public void setCustomIndicatorWidth(int width) {
        setSelectedTabIndicator(width > 0 ? new FixedWidthIndicator(width) : null);
    }

    /**
     * Fills a width-wide rectangle in the middle of the bounds TabLayout gives the indicator, in
     * the colour TabLayout tints it with.
     */
    static class FixedWidthIndicator extends Drawable {
        private final int width;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FixedWidthIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The width is clamped to the bounds, so a bar wider than the tab fills the tab and no
            // more. For bounds 0..200 and width 40, centerX is 100 and the bar runs 80..120.
            // Bounds 30 wide give a bar 30 pixels wide.
            int w = Math.min(width, b.width());
            // Integer halving puts any odd pixel on the right: width 41 at centerX 100 spans
            // 80..121.
            int left = b.centerX() - w / 2;
            canvas.drawRect(left, b.top, left + w, b.bottom, paint);
        }

        @Override
        public void setTint(int tintColor) {
            // setColor also sets the paint's alpha, so a tint given after setAlpha replaces that
            // alpha. invalidateSelf makes the bar redraw in the new colour.
            paint.setColor(tintColor);
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
