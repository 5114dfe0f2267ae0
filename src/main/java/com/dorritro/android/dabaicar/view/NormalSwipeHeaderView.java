/*
 * Pull-to-refresh header that plays a pulling animation driven by drag offset and swaps to a
 * loading animation when given state 2. updatePullDownState sets state 0 or 1 by comparing the
 * offset with the header height, then advances the pulling animation; move shifts the whole header
 * vertically by a delta.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;

public class NormalSwipeHeaderView extends RelativeLayout implements ISwipeHeaderView {

    private static final String TAG = "SwipeHeaderView";
    /**
     * Starts at 3, a value no branch here sets; setRefreshState overwrites it with whatever state
     * arrives.
     */
    public int currentState = 3;
    LottieAnimationView loadingAnim, pullingAnim;

    public NormalSwipeHeaderView(Context context) {
        super(context);
        initViews();
    }

    public NormalSwipeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NormalSwipeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.swipe_header, this);
        loadingAnim = findViewById(R.id.anim_loading);
        pullingAnim = findViewById(R.id.anim_pulling_down);
    }

    @Override
    public void setRefreshState(int state) {
        currentState = state;
        switch (state) {
            case 2:
                pullingAnim.setVisibility(View.INVISIBLE);
                loadingAnim.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public float getHeaderHeight() {
        // The dimension is truncated to whole pixels before being returned as a float.
        return (int) getResources().getDimension(R.dimen.swipe_normal_refresh_header_height);
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void updatePullDownState(float offset) {
        float headerHeight = getHeaderHeight();
        int pullImageHeight = loadingAnim.getHeight();
        // Before layout the animation height is 0, so nothing changes until both heights are
        // known.
        if (headerHeight <= 0 || pullImageHeight <= 0) return;
        if (offset > headerHeight) {
            setRefreshState(0);
        } else {
            setRefreshState(1);
        }
        // Progress rises as the offset passes the header height less the animation height; with
        // header 100 and animation 40, an offset of 80 gives (80 - 60) / 100 = 0.2, and the value
        // falls below 0 or exceeds 1 outside offsets 60 to 160.
        float alpha = (offset - (headerHeight - pullImageHeight)) / headerHeight;
        if (pullingAnim.getVisibility() != View.VISIBLE) pullingAnim.setVisibility(View.VISIBLE);
        if (loadingAnim.getVisibility() == View.VISIBLE) loadingAnim.setVisibility(View.INVISIBLE);
        pullingAnim.setProgress(alpha);
    }

    @Override
    public void move(int yDelta) {
        offsetTopAndBottom(yDelta);
    }

    public interface OnRefreshStateListener {
        void onRefreshStateChanged(int state);
    }
}
