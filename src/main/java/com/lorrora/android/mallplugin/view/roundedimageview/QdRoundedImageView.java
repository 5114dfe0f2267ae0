/*
 * Clips drawing to a rounded rectangle before the image view draws. The image gets round corners,
 * but the background, drawn before onDraw, is not clipped.
 */
package com.lorrora.android.mallplugin.view.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorritro.android.dabaicar.R;

/**
 * An image view whose corners are cut round by cornerRadius (px; attribute corner_radius). A radius
 * of half the side gives a round head image.
 */
public class QdRoundedImageView extends AppCompatImageView {
    /**
     * The path and rectangle are reused on every draw rather than allocated in onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public QdRoundedImageView(Context context) {
        this(context, null);
    }

    public QdRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QdRoundedImageView);
        // getDimension converts the attribute to pixels as a float. It gives 0 when unset, which
        // turns clipping off.
        cornerRadius = ta.getDimension(R.styleable.QdRoundedImageView_corner_radius, 0);
        ta.recycle();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a 100 by 100 view, a radius of 50 clips to a circle. The path is rebuilt from the
        // current size each time, so a resize needs no extra step.
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
