/*
 * After normal layout, one child is shifted sideways to line up with a view nested in another
 * child.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class OrderTrackLayout extends LinearLayout{
    public OrderTrackLayout(Context context) {
        super(context);
    }
    public OrderTrackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup wrapper = (ViewGroup)getChildAt(1);
        View line = getChildAt(2);
        View lyt1 = wrapper.getChildAt(1);
        // The line keeps its width, top and bottom. Only its horizontal position moves, to the
        // nested view's left plus this layout's left padding.
        int newLeft = lyt1.getLeft() + getPaddingLeft();
        int newRight = newLeft + line.getWidth();
        line.layout(newLeft, line.getTop(), newRight, line.getBottom());
    }
}
