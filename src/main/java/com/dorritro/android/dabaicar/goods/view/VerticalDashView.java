/*
 * Draws one vertical dashed line down the horizontal center of the view, spanning its full height.
 * The line is 1 dp wide and light gray, with 3 dp dashes and 3 dp gaps. Sizes are fixed when the
 * paint is built; the layout bounds are recorded for onDraw.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VerticalDashView extends View
{
    private Paint dashPaint;
    private Rect bounds;

    public VerticalDashView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDashLine();
    }

    /**
     * 设置虚线
     */
    @SuppressLint({ "InlinedApi", "NewApi" })
    private void initDashLine()
    {
        // Forces software rendering for this view on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11)
		{
		    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
        float lineWidth = 1;
        float gap = 3;
        float dashWidth = 3;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts dp to pixels for the screen density; at density 2.0, 1 dp becomes 2 px and 3 dp
        // becomes 6 px.
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                lineWidth, dm);
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap, dm);
        dashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dashWidth, dm);
        dashPaint = new Paint();

        dashPaint.setColor(0xffececec);
        dashPaint.setStyle(Paint.Style.STROKE);

        dashPaint.setStrokeWidth(lineWidth);
        dashPaint.setAntiAlias(true);
        // The interval array alternates on and off lengths, and phase 0 starts the pattern with a
        // dash at the top.
        dashPaint.setPathEffect(new DashPathEffect(new float[] { dashWidth, gap }, 0));

        bounds = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // These coordinates are relative to the parent, but onDraw uses only their width and
        // height, so the origin does not matter.
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Half the width, for example x = 20 in a 40 px wide view. The line runs from y 0 to the
        // view's height.
        float centerW = (bounds.right - bounds.left) / 2.0f;
        canvas.drawLine(centerW, 0, centerW, 0 + bounds.bottom - bounds.top, dashPaint);
    }

}
