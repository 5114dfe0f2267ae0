/*
 * Pull-to-refresh header showing a Lottie animation at half scale. updatePullDownState compares
 * the pull offset with the header height from a dimension resource, then sets state 0 past that
 * height or 1 otherwise. setRefreshState stores the state: for state 2 it loops the animation, and
 * for any other state it cancels the animation and removes its listeners. move shifts the view
 * vertically.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;

public class ShopSwipeHeaderView extends RelativeLayout implements ISwipeHeaderView {
    private static final String TAG = "SwipeHeaderView";

    LottieAnimationView animView ;

    public interface OnRefreshStateListener {
        void onStateChanged(int currentState);
    }

    public int currentState = 3;

    public ShopSwipeHeaderView(Context context) {
        super(context);
        initView();
    }

    public ShopSwipeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopSwipeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shop_swipe_header, this);
        animView = (LottieAnimationView) findViewById(R.id.anim_loading);

        // Scaling leaves the measured layout size unchanged, so only the drawn content shrinks.
        setScaleY(0.5f);
        setScaleX(0.5f);
    }

    @Override
    public void setRefreshState(int currentState) {
        this.currentState = currentState;
        switch (currentState) {
            // refreshing: start the loading animation if it is not already running
            case 2:
                // Without this check, repeated calls with state 2 would restart the loop from its
                // first frame.
                if(!animView.isAnimating()){
                    animView.loop(true);
                    animView.playAnimation();
                }
                break;
            default:
                animView.removeAllAnimatorListeners();
                animView.cancelAnimation();
                animView.clearAnimation();
                break;
        }
    }

    @Override
    public float getHeaderHeight() {
        // Truncates to whole pixels before returning a float, so 60.7 becomes 60.0.
        return (int)getResources().getDimension(R.dimen.swipe_shop_refresh_header_height);
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void updatePullDownState(float pullOffset) {
        float height = getHeaderHeight();
        int swipeHeight = animView.getHeight();

        // Before layout the animation view's height is zero, so the state stays unchanged.
        if (height <= 0 || swipeHeight <= 0) {
            return;
        }
        if (pullOffset > height) {
            // With height 80, an offset of 100 gives state 0 and an offset of 80 gives state 1.
            setRefreshState(0);
        } else {
            setRefreshState(1);
        }
    }

    @Override
    public void move(int y) {
        // The argument is added to the current position, so y is a delta, not an absolute top.
        offsetTopAndBottom(y);
    }
}
