/*
 * Measures its children in rows itself and hands placement to FlowLayout.layoutRows. The wrap rule
 * there matches the one used here, so the rows that are measured and the rows that are laid out
 * agree.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.dorritro.android.dabaicar.ui.widgets.flowlayout.FlowLayout;

/**
 * A RadioGroup that lays its children out left to right and wraps them into a new row when the
 * width runs out (the selected-condition tags of the car list).
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child stays in one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        // The row width starts at the left padding and the right padding is added in the test, so
        // both paddings count against maxWidth.
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int height = getPaddingTop();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child that does not fit starts a new row, unless it is the row's first child.
            if (lineWidth + childWidth + getPaddingRight() > maxWidth && lineWidth > getPaddingLeft()) {
                // Example: maxWidth 300, paddings of 10 and children 100 wide. The row grows 10,
                // 110, 210; the third child gives 210 + 100 + 10 = 320 > 300 and wraps.
                height += lineHeight;
                lineWidth = getPaddingLeft();
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            width = Math.max(width, lineWidth + getPaddingRight());
        }
        height += lineHeight + getPaddingBottom();
        // resolveSize caps the sums at an AT_MOST size and takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.layoutRows(this, r - l);
    }
}
