/*
 * Lightweight view that draws one line of text centered in its bounds with a single paint. Text
 * size and font metrics are set in init at construction, so onDraw only reads them. setText stores
 * the string and schedules a redraw.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SimpleTextView extends View {

    int textSizeSp = 12;
    int textSizePx = textSizeSp;
    int textColor = 0xFFFFFFFF;

    Paint paint;

    String mText;

    public SimpleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SimpleTextView(Context context) {
        this(context, null);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Scales the 12 sp size by the display density, so density 3 gives 36 px. The metrics are
        // read after the size is set so that they match it.
        textSizePx = (int) (textSizeSp * getResources().getDisplayMetrics().density);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSizePx);
        paint.setColor(textColor);
        paint.getFontMetrics(fontMetrics);
    }

    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    float textY = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mText == null) {
            mText = "";
        }

        // The baseline is the text size plus half the height left over after the font's
        // top-to-bottom span. With height 60, size 36 and a span of 42, it lands at 45.
        float textY = textSizePx + (getHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2;
        float textX = (getWidth() - measureText(mText)) / 2;
        canvas.drawText(mText, textX, textY, paint);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    private float measureText(String text) {
        return paint.measureText(text);
    }
}
