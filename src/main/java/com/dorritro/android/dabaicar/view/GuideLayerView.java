/*
 * Draws a guide overlay: a dimmed layer with one rounded hole that exposes a chosen view
 * underneath, plus optional decoration drawables placed relative to that hole. setLightenedView
 * measures the target view after a short delay, converts its screen rect into this view's
 * coordinates, makes the overlay visible and invalidates. onDraw then paints the dim colour into
 * an offscreen bitmap, clears the rounded hole with a CLEAR xfermode, copies the bitmap to the
 * canvas and draws each decoration. lightenedRect is the state that links the two steps, and
 * nothing is drawn until it is set and non-empty.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideLayerView extends View {

    private Paint bitmapPaint;
    private Paint dimPaint;

    /**
     * Set by the first setLightenedView call and never cleared in this class, so later calls
     * return early.
     */
    private boolean lightenScheduled = false;

    private List<DecorDrawableParam> decorParams;

    /**
     * 蒙层中点亮区域的边界矩形
     */
    private Rect lightenedRect;

    /**
     * 用于生成蒙层的变量
     */
    private Paint clearPaint;
    /**
     * Sized to the display's width and height in pixels at construction rather than to this view,
     * and drawn at this view's top-left corner.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    private RectF lightenedBounds = new RectF();

    public GuideLayerView(Context context) {
        super(context);
        init();
    }

    public GuideLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        bitmapPaint = new Paint();
        dimPaint = new Paint();
        dimPaint.setColor(0x7F000000);
        decorParams = new ArrayList<>();

        clearPaint = new Paint();
        // CLEAR mode zeroes destination pixels whatever this colour is, which is how the hole
        // becomes transparent.
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);

        maskCanvas = new Canvas(maskBitmap);
    }

    /**
     * 取View在屏幕上的可见区域，并去掉左右padding
     * @param v
     * @return
     */
    private Rect computeVisibleRect(View v) {
        Rect rect = new Rect();

        // getGlobalVisibleRect yields only the part that is visible on screen, in root
        // coordinates; top and bottom padding stay included.
        v.getGlobalVisibleRect(rect);

        rect.left += v.getPaddingLeft();
        rect.right -= v.getPaddingRight();

        return rect;
    }


    public boolean isLightenScheduled(){
        return lightenScheduled;
    }


    /**
     * The 50 ms delay runs on a Handler bound to the calling thread's Looper, so this must be
     * called from a thread that has one, normally the main thread.
     */
    public void setLightenedView(final View view){

        if(lightenScheduled) return;

        lightenScheduled = true;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lightenedRect = computeVisibleRect(view);

                Point offsetPoint = new Point();
                Rect selfRect = new Rect();
                // offsetPoint receives this view's own global top-left corner. Subtracting it
                // moves the target rect into local coordinates: a target at global (40, 300) over
                // an overlay at (0, 75) becomes (40, 225).
                GuideLayerView.this.getGlobalVisibleRect(selfRect, offsetPoint);

                lightenedRect.offset(-offsetPoint.x, -offsetPoint.y);

                GuideLayerView.this.setVisibility(VISIBLE);
                invalidate();
            }
        }, 50);
    }

    public void addDecorDrawable(DecorDrawableParam param){
        decorParams.add(param);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A missing or empty rect skips drawing.
        if(lightenedRect == null
                || lightenedRect.isEmpty()){
            return;
        }

        // On every draw, the whole mask is painted with the dim paint before the hole is cut.
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), dimPaint);

        lightenedBounds.left = lightenedRect.left;
        lightenedBounds.top = lightenedRect.top;
        lightenedBounds.right = lightenedRect.right;
        lightenedBounds.bottom = lightenedRect.bottom;

        // Converts 12 dp to pixels, for example 24 px at density 2.0.
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        maskCanvas.drawRoundRect(lightenedBounds, cornerRadius, cornerRadius, clearPaint);

        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

        // Decorations are drawn directly on the view canvas after the mask, so they sit above the
        // dim layer.
        if(decorParams == null || decorParams.isEmpty()) return;

        for (DecorDrawableParam param : decorParams) {
            drawDecor(canvas, param);
        }
    }

    /**
     * Writes the computed placement into param.bounds, so each param's Rect is overwritten on
     * every draw. A param with no drawable or with zero width or height is skipped, and a mode
     * other than the two constants draws nothing.
     */
    private void drawDecor(Canvas canvas, DecorDrawableParam param){
        Drawable decorDrawable = param.drawable;
        int decorDrawableWidth = param.width;
        int decorDrawableHeight = param.height;
        Rect selfBounds = param.bounds;
        int mode = param.mode;

        if(decorDrawable == null
                || decorDrawableWidth == 0
                || decorDrawableHeight == 0){
            return;
        }

        switch (mode){
            case DecorDrawableParam.MODE_OVERLAY:
                selfBounds.left = lightenedRect.left;
                selfBounds.right = decorDrawableWidth + selfBounds.left;
                selfBounds.top = lightenedRect.top;
                selfBounds.bottom = decorDrawableHeight + selfBounds.top;

                // Centres the decoration in the hole. A 200 px wide hole with a 100 px wide
                // drawable shifts it right by 50. A drawable larger than the hole gets a negative
                // shift and spills over both sides.
                selfBounds.offset((lightenedRect.width() - selfBounds.width())/2,
                        (lightenedRect.height() - selfBounds.height())/2);
                decorDrawable.setBounds(selfBounds);
                decorDrawable.draw(canvas);
                break;
            case DecorDrawableParam.MODE_BELOW:
                selfBounds.left = lightenedRect.left;
                selfBounds.right = decorDrawableWidth + selfBounds.left;
                // The top edge aligns to the hole's bottom and the left edge to the hole's left;
                // offsetX and offsetY then move it from there.
                selfBounds.top = lightenedRect.bottom;
                selfBounds.bottom = decorDrawableHeight + selfBounds.top;

                selfBounds.offset(param.offsetX, param.offsetY);
                decorDrawable.setBounds(selfBounds);
                decorDrawable.draw(canvas);

                break;
        }
    }

    /**
     * Placement request for one decoration. width and height are in pixels, and bounds is scratch
     * space that drawDecor overwrites.
     */
    public static class DecorDrawableParam {
        public static final int MODE_OVERLAY = 1;
        public static final int MODE_BELOW = 2;
        public Drawable drawable;
        public Rect bounds = new Rect();
        public int mode;
        public int width;
        public int height;
        public int offsetX;
        public int offsetY;
    }
}
