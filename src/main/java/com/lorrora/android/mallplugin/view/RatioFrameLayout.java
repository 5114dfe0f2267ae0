/*
 * Keeps this FrameLayout's height tied to its width by a height-to-width ratio, which is read from
 * the first attribute of the RatioPercentLayout styleable at construction or set later as a
 * string. Both paths parse the ratio with RatioUtils.getFloatFromString.
 */
package com.lorrora.android.mallplugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.util.RatioUtils;

public class RatioFrameLayout extends FrameLayout {
    /**
     * A value of zero or below turns the ratio off, and the layout then measures like a plain
     * FrameLayout.
     */
    private float heightWidthRatio;


    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioPercentLayout);
        String defaultHeightWidthRatioStr = ta.getString(0);
        this.heightWidthRatio = RatioUtils.getFloatFromString(defaultHeightWidthRatioStr);
        ta.recycle();
    }

    /**
     * The new ratio is only applied on the next measure pass.
     */
    public void setHeightWidthRatio(String ratio) {
        heightWidthRatio = RatioUtils.getFloatFromString(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first super call measures normally. When a ratio is set, a second pass forces both
        // dimensions to EXACTLY. For example, a width of 300 with a ratio of 0.5 gives a height of
        // 150, and the cast drops any fraction.
        if (heightWidthRatio > 0) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = (int) (widthSize * heightWidthRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));
        }
    }
}
