/*
 * Advances a ViewPager one page at a time on a timer, wrapping from the last page to the first.
 * Setting an adapter posts the first delayed tick to a handler, and each tick calls toNext. The
 * page-selected callback that follows clears pending ticks and posts the next one, so manual
 * swipes also restart the countdown. A touch-down sets a pause flag that the handler reads, and a
 * release or cancel clears it.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorrora.android.uitoolkit.R;

import java.lang.ref.WeakReference;

public class AutoFlipViewPager extends ViewPager {
    private static final String TAG = AutoFlipViewPager.class.getSimpleName();
    private static final int MSG_NEXT_BANNER = 1;
    private static final int DEFAULT_INTERVAL = 5000;
    /**
     * Delay between flips in milliseconds, since it is passed straight to sendEmptyMessageDelayed;
     * the flip_interval attribute overrides the 5000 default.
     */
    private int flipInterval = DEFAULT_INTERVAL;

    private MyHandler handler;
    /**
     * Set on touch-down and cleared on release or cancel in dispatchTouchEvent; only the handler
     * reads it.
     */
    private boolean autoFlipPaused = false;

    public AutoFlipViewPager(Context context) {
        this(context, null);
    }

    public AutoFlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFlipViewPager);
        if (a != null) {
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int id = a.getIndex(i);
                if (id == R.styleable.AutoFlipViewPager_flip_interval) {
                    flipInterval = a.getInt(id, DEFAULT_INTERVAL);
                }
            }
            a.recycle();
        }

        handler = new MyHandler(this);

        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Removing first keeps at most one tick queued, so a selection made by a swipe or
                // by toNext restarts the full interval instead of adding a second timer.
                handler.removeMessages(MSG_NEXT_BANNER);
                handler.sendEmptyMessageDelayed(MSG_NEXT_BANNER, getFlipInterval());
            }
        });
    }

    /**
     * 触控事件处理: 捕获ViewPager事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Only the exact down, up and cancel actions change the pause flag; moves and other
        // actions leave it as it is.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                autoFlipPaused = false;
                break;
            case MotionEvent.ACTION_DOWN:
                autoFlipPaused = true;
                break;
        }
        boolean result = false;
        // Any exception from the normal dispatch is dropped and the event is reported as not
        // handled.
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 使下一个item旋转
     */
    public void toNext() {
        if (getAdapter() == null) {
            return;
        }
        int count = getAdapter().getCount();
        if (count > 0) {
            // Wraps with the modulus: with 3 pages, from item 2 the next is (2 + 1) % 3 = 0.
            int nextItem = (getCurrentItem() + 1) % count;
            try {
                setCurrentItem(nextItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isAutoFlipPaused() {
        return autoFlipPaused;
    }

    @Override
    public void setAdapter(PagerAdapter arg0) {
        super.setAdapter(arg0);

        // Starts the first countdown; later ticks are chained by the page-selected listener.
        handler.sendEmptyMessageDelayed(MSG_NEXT_BANNER, flipInterval);
    }

    public int getFlipInterval() {
        return flipInterval;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports horizontal scroll room in both directions at every page, so parents that ask
        // this view leave horizontal drags to it.
        return true;
    }

    private static class MyHandler extends Handler {
        /**
         * Weak so that queued delayed messages do not keep a detached pager alive; a tick arriving
         * after the pager is collected does nothing.
         */
        private final WeakReference<AutoFlipViewPager> mRef;

        public MyHandler(AutoFlipViewPager ref) {
            mRef = new WeakReference<AutoFlipViewPager>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoFlipViewPager ref = mRef.get();
            if (ref != null) {
                switch (msg.what) {
                    case MSG_NEXT_BANNER:
                        removeMessages(MSG_NEXT_BANNER);

                        // While paused, the tick is consumed without flipping and a new countdown
                        // is started. Otherwise the next countdown starts when a page is selected.
                        if (!ref.isAutoFlipPaused()) {
                            ref.toNext();
                        } else {
                            sendEmptyMessageDelayed(MSG_NEXT_BANNER, ref.getFlipInterval());
                        }
                        break;
                }
            }
        }

    }

}
