/*
 * Shows a live day, hour, minute and second countdown to an absolute end time in four text fields
 * inflated from a layout. startCountDown stores the end time, draws once and posts this Runnable
 * on a main-looper Handler. Each run redraws from the clock and reposts until updateDisplay
 * reports the time is up, at which point the callback fires. The Handler also serves as the
 * running flag: stopCountDown nulls it, and window detach stops ticking but restarts from the
 * stored endTime on reattach.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;

import java.util.Date;

public class CountDownView extends LinearLayout implements Runnable {

    /**
     * Absolute end time in epoch milliseconds, kept so that a reattach can restart the same
     * countdown.
     */
    private long endTime;

    private final int secondMillis = 1000;
    private final int tickMillis = secondMillis;
    private final int minuteMillis = 60 * secondMillis;
    private final int hourMillis = 60 * minuteMillis;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int.
     */
    private final int dayMillis = 24 * hourMillis;

    /**
     * Non-null only while a countdown runs; run() and onDetachedFromWindow test it to decide
     * whether ticking is active.
     */
    private Handler handler;

    private OnTimeUpCallback timeUpCallback;

    private TextView dayView, hourView, minuteView, secondView;

    private boolean resumeOnAttach;

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The tv_* fields are set here, in every constructor, and updateDisplay dereferences them.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_count_down, this);
        dayView = (TextView) findViewById(R.id.tv_day);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_second);
    }

    public void setOnTimeUpCallback(OnTimeUpCallback timeUpCallback) {
        this.timeUpCallback = timeUpCallback;
    }

    /**
     * Returns false and leaves the display untouched when endTime is not in the future. Removing
     * all pending callbacks first keeps at most one tick queued, even if this is called
     * repeatedly.
     */
    public boolean startCountDown(long endTime) {
        boolean result = false;
        this.endTime = endTime;
        if (System.currentTimeMillis() < endTime) {
            updateDisplay();

            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this, tickMillis);
            result = true;
        }
        return result;
    }

    public boolean startCountDown(Date endDate) {
        return startCountDown(endDate.getTime());
    }

    public void stopCountDown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            stopCountDown();
            // If the end passed while detached, the restart in onAttachedToWindow returns false
            // and nothing is redrawn.
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (resumeOnAttach) {
            resumeOnAttach = false;
            startCountDown(endTime);
        }
    }

    /**
     * Returns true while time remains, so run() reposts. At or past the end it shows all zeros,
     * notifies the callback and returns false, which ends the loop. Each call derives the fields
     * from the clock, so late ticks don't accumulate drift.
     */
    private boolean updateDisplay() {
        boolean needRemind = true;
        long currentTime = endTime - System.currentTimeMillis();
        if (currentTime <= 0) {
            needRemind = false;
            dayView.setText("00");
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("00");

            if (timeUpCallback != null) {
                timeUpCallback.onTimeUp(this);
            }
        } else {
            // Example: 90,061,000 ms left gives 1 day, the remainder 3,661,000 gives 1 hour,
            // 61,000 gives 1 minute and 1,000 gives 1 second, shown as 01 01 01 01. A count of 100
            // days or more shows three digits.
            int days = (int) (currentTime / dayMillis);
            currentTime %= dayMillis;
            int hours = (int) (currentTime / hourMillis);
            currentTime %= hourMillis;
            int minutes = (int) (currentTime / minuteMillis);
            currentTime %= minuteMillis;
            int seconds = (int) (currentTime / secondMillis);

            dayView.setText(String.format("%02d", days));
            hourView.setText(String.format("%02d", hours));
            minuteView.setText(String.format("%02d", minutes));
            secondView.setText(String.format("%02d", seconds));
        }
        return needRemind;
    }

    @Override
    public void run() {
        // A null handler means stopCountDown ran, so a tick that was already dequeued does
        // nothing.
        if (handler != null && updateDisplay()) {
            handler.postDelayed(this, tickMillis);
        }
    }

    public interface OnTimeUpCallback{
        void onTimeUp(CountDownView view);
    }
}
