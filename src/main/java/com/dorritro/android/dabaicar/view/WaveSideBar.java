/*
 * Vertical index bar: setIndexItems stores a copy of the labels, onDraw paints them in a block of
 * equal-height rows centred vertically, and onTouchEvent maps the finger's y to a row through
 * indexAt. currentIndex is shared between these touch events so each row is reported only once
 * while the finger stays on it, and it is reset when the gesture ends.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter index bar: draws its index items top to bottom in the middle of the view; touching or
 * sliding over an item reports it once to the listener.
 */
public class WaveSideBar extends View {

    /**
     * A private copy, so later changes to the caller's list do not change what is drawn or
     * hit-tested.
     */
    private List<String> indexItems = new ArrayList<>();
    private OnSelectIndexItemListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height of 18dp, fixed in the constructor; the text size is 11dp.
     */
    private final float itemHeight;
    /**
     * Row last reported in the current gesture, or -1 for none.
     */
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 18 * density;
        paint.setTextSize(11 * density);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(List<String> items) {
        indexItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        // A new list resets the selection, since old indexes may not fit it.
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /**
     * The items are drawn as a block centred vertically; y above or below the block gives -1.
     */
    int indexAt(float y) {
        // Example at density 1 with a height of 400 and 10 items: the block is 180 tall and top is
        // 110. y 150 gives 40/18 = 2.2, so row 2; y 100 gives -0.55, and floor makes that -1 where
        // an int cast would wrongly give row 0. With more items than fit, top is negative and the
        // rows past the edges are off screen.
        float top = (getHeight() - itemHeight * indexItems.size()) / 2;
        int index = (int) Math.floor((y - top) / itemHeight);
        return index < 0 || index >= indexItems.size() ? -1 : index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = (getHeight() - itemHeight * indexItems.size()) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean puts the middle of
        // the text at the middle of the row.
        float baseline = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < indexItems.size(); i++) {
            canvas.drawText(indexItems.get(i), getWidth() / 2f, top + itemHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Positions off the block leave currentIndex as it was, so moving back onto the
                // same row later in the gesture does not report it again.
                if (index != -1 && index != currentIndex) {
                    currentIndex = index;
                    if (listener != null) {
                        listener.onSelectIndexItem(indexItems.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the gesture ends, touching the same row again is reported again.
                currentIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSelectIndexItemListener {
        /**
         * Receives the label text of the touched row, not its position.
         */
        void onSelectIndexItem(String index);
    }
}
