/*
 * SeekBar that stores a value offset and a step size for callers to map progress to values;
 * progress itself still runs from 0 to max minus min.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IntCountSeekBar extends SeekBar {
    private int valueGap = 100;
    private int minValue = 500;
    private boolean canScroll = true;

    public IntCountSeekBar(Context context) {
        super(context);
    }

    public IntCountSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCountSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRange(int min, int max) {
        this.minValue = min;
        // Progress is an offset from min: setRange(500, 2000) gives max 1500, and progress 300
        // stands for 800.
        setMax(max - min);
    }

    public void setValueGap(int gap) {
        // Zero or negative gaps are ignored, keeping the previous step.
        if (gap > 0)
            this.valueGap = gap;
    }

    public int getValueGap() {
        return valueGap;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public int getMinValue() {
        return minValue;
    }
}
