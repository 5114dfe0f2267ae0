/*
 * Text view that shows entered characters as a row of password cells. onDraw paints a rounded
 * frame, a white inner area, dividers between the six cells and one filled dot per character.
 * onTextChanged records the text length and setIsSelected sets a highlight flag, and both trigger
 * a redraw. The highlight switches the frame and dividers to the orange change paint. The text
 * itself is never drawn, since onDraw does not call super.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class TradePwdView extends TextView {
    private int borderColor = 0xFFCCCCCC;// 边框颜色
    private int borderColor2 = 0xFFEB5120;
    private float borderWidth = 0.5F;// 边框宽度
    private float borderRadius = 4;// 边框圆角
    private int passwordLength = 6;// 密码长度
    private int passwordColor = 0xFF000000;// 密码颜色
    /**
     * Serves as the dot radius in onDraw.
     */
    private float passwordWidth = 8.0F;// 密码半径
    private float passwordRadius = 3;// 密码圆角
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//密码笔
    private Paint passwordChangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//密码笔

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 边框笔

    private int textLength;// 输入框长度

    private boolean isSelected;
    /**
     * Inset in pixels between the outer frame and the white inner area. The part of the filled
     * frame left uncovered forms the visible border.
     */
    private static final int defaultContMargin = 5;
    private static final int defaultSplitLineWidth = 1;


    public TradePwdView(Context context) {
        super(context);
        init();
    }

    public TradePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TradePwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    /**
     * 初始化
     */
    public void init() {
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);

        passwordChangePaint.setStrokeWidth(borderWidth);
        passwordChangePaint.setStyle(Paint.Style.FILL);
        passwordChangePaint.setColor(borderColor2);
        passwordChangePaint.setAntiAlias(true);

        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
    }


    /**
     * Separate from View.setSelected: only this method changes the flag that isSelected reports.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        invalidate();
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        if (isSelected) {
            // Both rects are filled, since the paints use the fill style, so the white inner rect
            // drawn second covers all but a 5 px rim of the outer one.
            RectF oval = new RectF(0 , 0, width, height);
            // borderPaint is shared by the frame, the white inner area and the dividers, so its
            // color is reset before each use.
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(oval, borderRadius, borderRadius,passwordChangePaint);

            RectF innerOval = new RectF(oval.left + defaultContMargin, oval.top + defaultContMargin, oval.right - defaultContMargin, oval.bottom - defaultContMargin);
            borderPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(innerOval, passwordRadius, passwordRadius, borderPaint);

            // 绘制分割线
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(defaultSplitLineWidth);
            int k;
            for (k = 1; k < passwordLength; ++k) {
                // The position is computed in integer math before widening. Width 600 and six
                // cells put dividers at 100, 200, 300, 400 and 500.
                float x = width * k / passwordLength;
                canvas.drawLine(x, 0, x, height, passwordChangePaint);
            }
        }else{
            RectF oval = new RectF(0 , 0, width, height);
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(oval, borderRadius, borderRadius,borderPaint);

            RectF innerOval = new RectF(oval.left + defaultContMargin, oval.top + defaultContMargin, oval.right - defaultContMargin, oval.bottom - defaultContMargin);
            borderPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(innerOval, passwordRadius, passwordRadius, borderPaint);

            // 绘制分割线
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(defaultSplitLineWidth);
            int k;
            for (k = 1; k < passwordLength; ++k) {
                float x = width * k / passwordLength;
                canvas.drawLine(x, 0, x, height, borderPaint);
            }
        }

        // 绘制内部圆形
        int i;
        float cx;
        float cy = height / 2;
        // Half a cell width, so each dot sits in the middle of its cell. Width 600 gives dots at
        // 50, 150 and so on, all at half the height.
        float inc = width / passwordLength / 2;
        for (i = 0; i < textLength; ++i) {
            cx = width * i / passwordLength + inc;
            canvas.drawCircle(cx, cy, passwordWidth, passwordPaint);
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only the length is kept, and it decides how many dots onDraw paints.
        textLength = text.toString().length();
        invalidate();
    }

}
