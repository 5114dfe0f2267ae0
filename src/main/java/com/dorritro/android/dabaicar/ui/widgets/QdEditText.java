/*
 * Draws a clear-text icon and, when a visible-state icon resource is supplied, a password
 * show/hide toggle inside the right padding of an edit field, and reacts to taps on them.
 * initAttributes loads the drawables once, and a null hiddenIcon means there is no toggle. onDraw
 * paints the icons over the text on every frame, and onTouchEvent hit-tests the same slots on
 * ACTION_DOWN. A tap there either clears the text or calls togglePasswordVisibility, which swaps
 * the transformation method that drawPasswordIcon reads to pick its icon. shake attaches a short
 * horizontal oscillation.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class QdEditText extends AppCompatEditText {
    /*提供显示、清除功能的图标*/
    private Drawable hiddenIcon;
    private Drawable visibleIcon;
    private Drawable clearIcon;
    /**
     * Gap in pixels between the two icon slots, set from 10dp in initAttributes and shared by
     * onDraw and the hit tests in onTouchEvent.
     */
    private int iconPadding;

    public QdEditText(Context context) {
        this(context, null);
    }

    public QdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        iconPadding = DensityUtils.dp2px(getContext(), 10);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QdEditText);
        int clearIconRes = typedArray.getResourceId(0, R.drawable.icon_clear_input);//清除图标
        clearIcon = ContextCompat.getDrawable(getContext(), clearIconRes);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The toggle icons are loaded only when index 4 names a resource; otherwise hiddenIcon
        // stays null, and the draw and touch code then treat the field as having no toggle.
        int visibleIconRes = typedArray.getResourceId(4, 0);//显示图标
        if (visibleIconRes > 0) {
            int hiddenIconRes = typedArray.getResourceId(3, R.drawable.icon_hidden);//隐藏图标
            hiddenIcon = ContextCompat.getDrawable(getContext(), hiddenIconRes);
            hiddenIcon.setBounds(0, 0, hiddenIcon.getIntrinsicWidth(), hiddenIcon.getIntrinsicHeight());
            visibleIcon = ContextCompat.getDrawable(getContext(), visibleIconRes);
            // The visible icon takes the hidden icon's intrinsic size, so both states fill the
            // same box and the hit area stays valid after toggling.
            visibleIcon.setBounds(0, 0, hiddenIcon.getIntrinsicWidth(), hiddenIcon.getIntrinsicHeight());
        }
        typedArray.recycle();
    }

    /**
     * onDraw的时候绘制清除和切换密码显示状态的图标
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the rightmost slot, flush against the right padding and centred
        // vertically; with a toggle, that slot holds the password icon rather than the clear icon.
        canvas.translate(getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth(), (getHeight() - clearIcon.getIntrinsicHeight()) / 2);//平移到要绘制的位置
        if (hiddenIcon != null) {//如果有显示切换图标，先绘制切换图标，再绘制清除图标
            drawPasswordIcon(canvas);
            canvas.save();
            // Shifts one icon width plus iconPadding further left. For example, width 300, right
            // padding 20, icon 40 and gap 30 put the first slot at 240 and this one at 170.
            canvas.translate(-clearIcon.getIntrinsicWidth() - iconPadding, 0);//再平移一次
            drawClearIcon(canvas);
        } else {
            drawClearIcon(canvas);
        }
        // In the branch without a toggle there is no matching save, so the restore is wrapped.
        try {//没有对应的save时restore可能抛出异常
            canvas.restore();
        } catch (Exception e) {
        }
    }

    /**
     * 绘制显示、隐藏的图标
     */
    private void drawPasswordIcon(Canvas canvas) {
        // Identity comparison works because setTransformationMethod here always passes the shared
        // singleton instances.
        if (getTransformationMethod() == PasswordTransformationMethod.getInstance()) {//如果输入的字符显示成*
            hiddenIcon.draw(canvas);
        } else {
            visibleIcon.draw(canvas);
        }
    }

    /**
     * 绘制清除的图标
     */
    private void drawClearIcon(Canvas canvas) {
        if (getText().length() > 0) {
            clearIcon.draw(canvas);
        }
    }

    /**
     * 监听触屏事件，自定义图标的点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The first test covers the rightmost slot and the second covers the slot to its left.
            // With the numbers above, that means x in 240–280 and x in 170–210.
            boolean clickClearIcon = event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() && event.getX() < getWidth() - getPaddingRight();
            boolean clickPasswordToggleIcon = hiddenIcon != null && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() * 2 - iconPadding && event.getX() < getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() - iconPadding;
            if (clickClearIcon || clickPasswordToggleIcon) {
                // When a toggle exists, the rightmost slot toggles and the left slot clears;
                // without one, the rightmost slot clears. The clear tap also fires on empty text,
                // where no icon is drawn.
                if (hiddenIcon != null && clickClearIcon) {//如果有显示切换图标，最右侧的是切换图标，切换显示状态
                    this.togglePasswordVisibility();
                } else {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so focus and cursor handling proceed as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 切换输入字符的显示状态，显示字符/显示*号
     */
    private void togglePasswordVisibility() {
        if (getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // After the change of transformation, the cursor is moved to the end of the text.
            postInvalidate();//显示字符后要立即invalidate才能更新onDraw中的图标
            CharSequence text = getText();
            if (text != null) {
                Selection.setSelection((Spannable) text, text.length());
            }
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            postInvalidate();//使显示的字符恢复*号后也立即invalidate一下
            setSelection(getText().length());
        }
    }

    /**
     * 使输入框晃动
     */
    public void shake() {//抖动
        this.setAnimation(this.createShakeAnimation(3));
    }

    public Animation createShakeAnimation(int shakeTime) {
        // Moves 0 to 10 px on X. CycleInterpolator(shakeTime) runs that many sine cycles within
        // the 500 ms, so the field swings either side of its rest position.
        Animation shakeAnimation = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
        shakeAnimation.setInterpolator(new CycleInterpolator(shakeTime));
        shakeAnimation.setDuration(500L);
        return shakeAnimation;
    }

}
