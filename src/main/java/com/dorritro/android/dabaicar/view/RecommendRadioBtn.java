/*
 * Radio button that squeezes its normal drawing downward by a few dp to free a strip at the top,
 * then paints a recommendation badge in the top-right corner over it. draw shrinks and shifts the
 * canvas for the whole button, while onDraw, called from inside super.draw, moves the button's own
 * content back up by half the offset and stretches it vertically.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.util.Utils;

/**
 * 带热销推荐角标的单选按钮
 */
public class RecommendRadioBtn extends AppCompatRadioButton {

    private static final float OFFSET_Y = 3;  //垂直偏移的距离 dp
    private static final float BADGE_HEIGHT = 16.5f;// 徽标的高 dp
    private static final float BADGE_WIDTH = 35f;// 徽标的宽 dp
    private int offset ; //垂直偏移的距离 px
    private Bitmap badgeBitmap,icon;
    private Paint paint;
    private boolean showRecommendIcon = true;

    public RecommendRadioBtn(Context context) {
        super(context);
        initResources();
    }

    public RecommendRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public RecommendRadioBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }


    private void initResources() {
        icon = ((BitmapDrawable)getResources().getDrawable(R.drawable.icon_hot_recommend)).getBitmap();
        offset = Utils.dpToPx(OFFSET_Y);
        // This bitmap only supplies the badge's pixel size; the image drawn is icon, scaled into
        // that size.
        badgeBitmap = Bitmap.createBitmap(Utils.dpToPx(BADGE_WIDTH), Utils.dpToPx(BADGE_HEIGHT), icon.getConfig());
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Vertical scale is (height - offset) / height; if dpToPx(3) gives 6 on a 100-pixel-tall
        // button, content is drawn at 0.94 height starting 6 pixels down, while the horizontal
        // factor is 1.
        canvas.scale(getWidth() / (float) getWidth(), (getHeight() - offset) / (float) getHeight());
        canvas.translate(0, offset);
        super.draw(canvas);
        if (showRecommendIcon) {
            // Restoring first puts the badge in unscaled coordinates, at the very top right.
            canvas.restore();
            canvas.drawBitmap(icon,null,new Rect(getWidth()-badgeBitmap.getWidth(), 0, getWidth(), 0 + badgeBitmap.getHeight()),paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs inside super.draw on the already shrunk canvas; with the 6-pixel example it moves
        // up 3 pixels and scales by 106 / 100.
        canvas.translate(0, -(int)(0.5*offset) );
        canvas.scale(getWidth() / (float) getWidth(), (getHeight() + offset) / (float) getHeight());
        super.onDraw(canvas);
    }

    public void setIsShowRecommendIcon(boolean showfg) {
        showRecommendIcon = showfg;
    }
}
