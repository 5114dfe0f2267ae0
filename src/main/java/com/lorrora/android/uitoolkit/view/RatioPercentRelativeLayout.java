/*
 * Wraps the percent relative layout so that, once a positive height/width ratio is set from the
 * layout attribute or setHeightWidthRatio, its height follows its width. The ratio is read only in
 * onMeasure. That method measures normally, then measures again with both dimensions forced exact.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.util.RatioUtils;

public class RatioPercentRelativeLayout extends PercentRelativeLayout {

    private float heightWidthRatio;

    public RatioPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioPercentRelativeLayout(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioPercentLayout);
        heightWidthRatio = RatioUtils.getFloatFromString(a.getString(R.styleable.RatioPercentLayout_height_width_ratio));
        a.recycle();
    }

    public void setHeightWidthRatio(String heightWidthRatio) {
        // Only stores the parsed value and requests no relayout, so it takes effect at the next
        // measure pass.
        this.heightWidthRatio = RatioUtils.getFloatFromString(heightWidthRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or below keeps the first measurement. The width is the incoming spec
        // size, not the first pass's result, so under AT_MOST the whole limit is used: width 1080
        // with ratio 0.5 gives an exact height of 540.
        if(heightWidthRatio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = (int) (widthSize * heightWidthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
    }
}
