/*
 * Frame layout that can force its height to a fixed multiple of its width, with the ratio parsed
 * by RatioUtils from an attribute or setter string.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.util.RatioUtils;

public class RatioPercentFrameLayout extends PercentFrameLayout {
	private float heightWidthRatio;

	public RatioPercentFrameLayout(Context context) {
		this(context, null);
	}

	public RatioPercentFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioPercentFrameLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioPercentLayout);
		String heightWidthRatioStr = a.getString(R.styleable.RatioPercentLayout_height_width_ratio);
		heightWidthRatio = RatioUtils.getFloatFromString(heightWidthRatioStr);
		a.recycle();
	}

	/**
	 * 设置高宽比
	 * @param ratio 高宽比字符串，由RatioUtils解析
	 */
	public void setHeightWidthRatio(String ratio){
		// Takes effect on the next measure pass; no layout is requested here.
		heightWidthRatio = RatioUtils.getFloatFromString(ratio);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or less keeps the first, normal measurement; otherwise children are
        // measured again with exact sizes, so width 1080 and ratio 0.5 give height 540.
        if(heightWidthRatio > 0){
            // Uses the size from the incoming spec whatever its mode.
            int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) (width * heightWidthRatio);
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
	}

}
