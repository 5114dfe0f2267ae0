/*
 * A StickyScrollView that forwards each scroll change to one listener, after the parent class has
 * handled it. The listener gets this view with the new and old offsets, so callers can react to
 * scroll position, for example to fade a title. Setting a null listener stops the forwarding.
 * Touch interception is left to the parent class.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LfqScrollview extends StickyScrollView {

    /**
     * Only one listener is held; each call to the setter replaces the previous one.
     */
    private ScrollViewListener mScrollListener = null;
    private float mLastX;
    private int mActivePointerId = -1;

    public LfqScrollview(Context context) {
        super(context);
    }

    public LfqScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface ScrollViewListener {
        void onScrollChanged2(LfqScrollview scrollView,
                              int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent class runs first, so its sticky-header handling is done before the listener
        // sees the offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private float getActivePointerX(MotionEvent event, int activePointerId) {
        // A pointer id that is not in this event gives a negative index, and -1 is returned
        // instead of an X position.
        int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getX(event, pointerIndex);
    }


    private void handleFling(float velocityY, int initialScrollY, int maxY, int scrollRange, boolean isBeingDragged, boolean activePointerValid) {

    }

}
