/*
 * Draws a full-width divider bar below every RecyclerView child and reserves a gap of the same
 * height under each item. The divider is a drawable (from the theme or from a resource) or a solid
 * colour painted with a Paint. The constructors only fill in the divider, the paint and the bar
 * height. getItemOffsets then makes the gap, and onDraw paints into it for every orientation.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Attribute set for obtainStyledAttributes; index 0 reads the theme's android:listDivider.
     */
    private static final int[] dividerAttrs = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;

    private Paint dividerPaint;

    /**
     * Bar height in pixels, used both for the reserved gap and for the drawn bar; only the
     * theme-divider constructor keeps this default of 2.
     */
    private int dividerSize = 2;

    public BaseItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted, but both lead to the same
        // drawing.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        // The default divider comes from the theme's android:listDivider. It may be null, which
        // the draw method checks.
        TypedArray a = context.obtainStyledAttributes(dividerAttrs);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public BaseItemDecoration(Context context, int orientation, int resId) {
        this(context, orientation);
        this.divider = ContextCompat.getDrawable(context, resId);
        // The gap follows the drawable's own intrinsic height, replacing the default of 2.
        dividerSize = divider.getIntrinsicHeight();
    }

    public BaseItemDecoration(Context context, int orientation, int decorationSize, int color) {
        // The theme divider loaded by the chained constructor stays set, so the theme drawable (if
        // any) and the colour bar are both drawn into the same rect.
        this(context, orientation);
        dividerSize = decorationSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a bottom gap is set, so every item, the last included, gets dividerSize pixels
        // below it and nothing on the other sides.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL and HORIZONTAL both draw bars under each child, in the gap reserved below it.
        drawHorizontal(c, parent);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The bar spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar starts below the child's bottom margin. For example, a bottom of 300, a
            // margin of 8 and a dividerSize of 2 give a bar from 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
