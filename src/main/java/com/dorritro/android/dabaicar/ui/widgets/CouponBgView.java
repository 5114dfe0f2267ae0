/*
 * On every draw, paints two rectangles side by side and then two notch circles over them;
 * setColorLeft changes the left colour and redraws.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The background of a coupon row: a coloured left part (the face value) and a white right part,
 * split by two round notches.
 */
public class CouponBgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int colorLeft = 0xffff5f5f;
    private int colorRight = Color.WHITE;
    /**
     * The notches are painted over the rectangles in this colour, not cut out.
     */
    private int colorNotch = 0xfff5f5f5;

    public CouponBgView(Context context) {
        super(context);
    }

    public CouponBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorLeft(int colorLeft) {
        this.colorLeft = colorLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The left part takes 30% of the width.
        float split = width * 0.3f;
        // Both values derive from the current size: at 300 by 100 px the split is at x 90 and each
        // notch has radius 10.
        float radius = height / 10f;

        paint.setColor(colorLeft);
        rect.set(0, 0, split, height);
        canvas.drawRect(rect, paint);
        paint.setColor(colorRight);
        rect.set(split, 0, width, height);
        canvas.drawRect(rect, paint);

        paint.setColor(colorNotch);
        // Centred on the top and bottom edges, so half of each circle lies outside the view and a
        // half-round bite shows at the split.
        canvas.drawCircle(split, 0, radius, paint);
        canvas.drawCircle(split, height, radius, paint);
    }
}
