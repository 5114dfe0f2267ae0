/*
 * Draws a masked code entry: a rounded frame split into cellCount cells, with one dot per
 * character of the text. onTextChanged recounts the characters and redraws. setIsSelected switches
 * between an accent-colored frame with accent dividers and a gray frame. onDraw never calls super,
 * so the text's glyphs are never drawn; only frame, dividers and dots appear.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class TradePwdView extends TextView{
    private static final int defaultMode = 1;
    /**
     * Inset in pixels between the outer and inner rectangles, which sets the frame thickness.
     */
    private static final int padding = 5;

    RectF outerRect = new RectF();
    RectF innerRect = new RectF();

    private int borderColor = 0xffcccccc;
    private int accentColor = 0xffeb5120;
    private float borderWidth = 0.5f;
    private float cornerRadius = 4f;

    private int cellCount = 6;
    private int dotColor = 0xff000000;
    private float dotRadius = 8f;
    private float innerRadius = 3f;
    private boolean selected;
    /**
     * Length of the current text; it is not capped at cellCount.
     */
    private int dotCount;

    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TradePwdView(Context context) {
        super(context);
        this.initPaints();
    }

    public TradePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public TradePwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaints();
    }

    /**
     * strokePaint keeps Paint's default FILL style and gets a 1 px width only in onDraw.
     * dotPaint's stroke width has no effect on filled circles, whose size comes from dotRadius.
     */
    public void initPaints() {
        this.strokePaint.setColor(this.borderColor);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(this.borderWidth);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.accentColor);
        this.fillPaint.setAntiAlias(true);
        this.dotPaint.setStrokeWidth(this.dotRadius);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(this.dotColor);
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;
        this.invalidate();
    }


    /**
     * Returns this view's own flag, set through setIsSelected, rather than the selected state kept
     * by View.setSelected.
     */
    public boolean isSelected() {
        return this.selected;
    }

    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        int i;
        float cellWidth;
        if(this.selected) {
            this.outerRect.set(0.0f, 0.0f, (float)width, (float)height);
            this.strokePaint.setColor(this.borderColor);
            // The outer rectangle is filled with the accent color. The white inner fill drawn next
            // leaves only a padding-wide accent frame.
            canvas.drawRoundRect(this.outerRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
            this.innerRect.set(this.outerRect.left + (float)padding, this.outerRect.top + (float)padding, this.outerRect.right - (float)padding, this.outerRect.bottom - (float)padding);
            this.strokePaint.setColor(-1);
            canvas.drawRoundRect(this.innerRect, this.innerRadius, this.innerRadius, this.strokePaint);
            this.strokePaint.setColor(this.borderColor);
            this.strokePaint.setStrokeWidth(1.0f);
            for(i = 1; i < this.cellCount; ++i) {
                // Integer division runs before the float cast: width 301 gives 301*1/6 = 50 for
                // the first divider.
                cellWidth = (float)(width * i / this.cellCount);
                canvas.drawLine(cellWidth, 0.0f, cellWidth, (float)height, this.fillPaint);
            }
        } else {
            this.outerRect.set(0.0f, 0.0f, (float)width, (float)height);
            this.strokePaint.setColor(this.borderColor);
            canvas.drawRoundRect(this.outerRect, this.cornerRadius, this.cornerRadius, this.strokePaint);
            this.innerRect.set(this.outerRect.left + (float)padding, this.outerRect.top + (float)padding, this.outerRect.right - (float)padding, this.outerRect.bottom - (float)padding);
            // -1 is opaque white. Filling the inset rectangle over the gray outer fill leaves a 5
            // px gray frame.
            this.strokePaint.setColor(-1);
            canvas.drawRoundRect(this.innerRect, this.innerRadius, this.innerRadius, this.strokePaint);
            this.strokePaint.setColor(this.borderColor);
            this.strokePaint.setStrokeWidth(1.0f);
            for(i = 1; i < this.cellCount; ++i) {
                cellWidth = (float)(width * i / this.cellCount);
                canvas.drawLine(cellWidth, 0.0f, cellWidth, (float)height, this.strokePaint);
            }
        }
        // Both values use integer division. For width 300 the half cell is 300/6/2 = 25, so dot i
        // is centered at 25 + 50i: 25, 75, 125 and so on.
        float h = (float)(height / 2);
        cellWidth = (float)(width / this.cellCount / 2);

        for(i = 0; i < this.dotCount; ++i) {
            float x = cellWidth + (float)(width * i / this.cellCount);
            float y = h;
            canvas.drawCircle(x, y, this.dotRadius, this.dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // One dot per character of the whole text, whatever part of it changed.
        this.dotCount = text.toString().length();
        this.invalidate();
    }
}
