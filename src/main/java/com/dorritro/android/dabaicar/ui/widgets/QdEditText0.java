/*
 * Edit field that shows a clear icon while it is focused and non-empty, plus a show/hide toggle
 * held as the end compound drawable. The constructor reads icon resources and a size; initIcons
 * scales the drawables, registers the view as its own focus and text listener, and records the
 * input type to restore. onTextChanged and onFocusChange set clearIconVisible, which onDraw reads
 * to paint either the clear icon or a blank placeholder. onTouchEvent handles ACTION_UP: it swaps
 * the input type and end drawable on a toggle tap, clears text on a clear tap, and sets
 * touchOffset, which both the clear hit test and onDraw use.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class QdEditText0 extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable hiddenIcon;
    private Drawable visibleIcon;
    private Drawable clearIcon;
    private Drawable blankIcon;
    private int originalInputType; // 原始输入框输入状态
    /**
     * Stays 0 when the original input type matches neither password type checked in initIcons.
     */
    private int passwordInputType; // 切换后的明文输入状态
    private int hiddenIconRes;
    private int visibleIconRes;
    private int clearIconRes;
    private int iconSize;
    private boolean originalInputShown = true; // 当前是否为原始输入状态
    private boolean focused; // 记录输入框当前聚焦状态
    private int clearIconMargin = 0; // 清除图标额外的右边距
    /**
     * Pixels the clear icon moves left to make room for the toggle. It is set only during an
     * ACTION_UP while an end drawable is present, so onDraw uses 0 until then.
     */
    int touchOffset = 0; // 有切换图标时清除图标向左偏移的距离
    private boolean clearIconVisible = false; // 用于标记清除是否需要显示


    public QdEditText0(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QdEditText);
        hiddenIconRes = typedArray.getResourceId(3, R.drawable.icon_hidden);
        visibleIconRes = typedArray.getResourceId(4, R.drawable.icon_visible);
        clearIconRes = typedArray.getResourceId(0, R.drawable.icon_clear_input);
        // Height for all icons, taken from index 1 or defaulting to 20dp.
        iconSize = (int)typedArray.getDimension(1, DensityUtils.dp2px(context, 20));
        typedArray.recycle();

        initIcons(context);
    }

    public QdEditText0(Context context) {
        this(context, null);
    }

    public QdEditText0(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 初始化资源
     */
    private void initIcons(Context context) {
        if(hiddenIconRes != 0) {
            hiddenIcon = getResources().getDrawable(hiddenIconRes);
            int hiddenIconHeight = iconSize;
            // Keeps the aspect ratio at iconSize height; for example, a 48×32 drawable with
            // iconSize 60 gets width (48/32)·60 = 90.
            int hiddenIconWidth = (int)((float) hiddenIcon.getIntrinsicWidth() / hiddenIcon.getIntrinsicHeight() * hiddenIconHeight);
            hiddenIcon.setBounds(0, 0, hiddenIconWidth, hiddenIconHeight);
        }
        if(visibleIconRes != 0) {
            visibleIcon = getResources().getDrawable(visibleIconRes);
            int visibleIconHeight = iconSize;
            int visibleIconWidth = (int)((float) visibleIcon.getIntrinsicWidth() / visibleIcon.getIntrinsicHeight() * visibleIconHeight);
            visibleIcon.setBounds(0, 0, visibleIconWidth, visibleIconHeight);
        }
        if(clearIconRes != 0) {
            clearIcon = getResources().getDrawable(clearIconRes);
            clearIcon.setBounds(0, 0, iconSize, iconSize);
            // An empty ColorDrawable of the same size is drawn instead of the clear icon when it
            // is hidden.
            blankIcon = new ColorDrawable();
            blankIcon.setBounds(0, 0, iconSize, iconSize);
        }

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // 保存原始输入框输入状态
        originalInputType = getInputType();
        if(originalInputType == 129) {
            // 文本密码类型，切换为普通文本
            passwordInputType = 1;
        } else if (originalInputType == 18) {
            // 数字密码类型，切换为普通数字
            passwordInputType = 2;
        }
    }

    /**
     * 事件位置
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The offset is reset first so that the toggle branch below decides it anew for each
            // release.
            touchOffset = 0; // 点击间隔需要还原
            if(getCompoundDrawables()[2] != null) {
                // The hit area runs from the left edge of the end compound drawable, measured with
                // visibleIcon's bounds, to the inner edge of the right padding.
                boolean clickToggleIcon = event.getX() > (getWidth() - getTotalPaddingRight() - visibleIcon.getBounds().right)
                        && (event.getX() < (getWidth() - getPaddingRight()));// 点击的是右侧的切换图标
                if (clickToggleIcon) {
                    // originalInputShown records which input type is active, and passwordInputType
                    // is the alternative.
                    if (originalInputShown) { // 原始输入值
                        // 准备显示
                        originalInputShown = false;
                        setInputType(passwordInputType);
                        setEndDrawable(true, hiddenIcon);
                    } else {
                        originalInputShown = true;
                        setInputType(originalInputType);
                        setEndDrawable(true, visibleIcon);
                    }
                }
               // Here the offset becomes 1.5 times the toggle icon's intrinsic width, whether or
               // not the toggle was hit.
               touchOffset = (int)(visibleIcon.getIntrinsicWidth() * 1.5);// 清除图标让出切换图标的位置
            }

            // Adding touchOffset to x is the same as shifting the clear icon's hit area left by
            // that amount, which matches the shift applied in onDraw.
            boolean clickClean = (event.getX() + touchOffset > (getWidth() - getTotalPaddingRight() - clearIcon.getBounds().right - clearIconMargin))
                    && (event.getX() + touchOffset < (getWidth() - getPaddingRight()));
            // Taps only clear the text while the icon is showing, so taps on the blank placeholder
            // do nothing.
            if (clickClean && clearIconVisible) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int compoundPaddingLeft = getCompoundPaddingLeft();
        int compoundPaddingTop = getCompoundPaddingTop();
        int compoundPaddingRight = getCompoundPaddingRight();
        int compoundPaddingBottom = getCompoundPaddingBottom();
        canvas.save();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int right = getRight();
        int left = getLeft();
        int bottom = getBottom();
        int top = getTop();
        int contentHeight = (bottom - top) - compoundPaddingBottom - compoundPaddingTop;
        int contentWidth = ((right - left) - compoundPaddingRight) - compoundPaddingLeft;
        // scrollX and scrollY are added because the canvas follows the scrolled text. The x value
        // is right edge minus right padding, icon width, margin and touchOffset; for example,
        // width 300, padding 20 and icon 60 give 220.
        canvas.translate(scrollX + (right - left) - getPaddingRight() - clearIcon.getBounds().right - clearIconMargin - touchOffset,
                compoundPaddingTop + scrollY + (contentHeight - clearIcon.getBounds().bottom) / 2);
        if(this.clearIconVisible) {
            clearIcon.draw(canvas);
        } else {
            blankIcon.draw(canvas);
        }
        canvas.restore();
    }

    // 设置清除图标显示隐藏，在onDraw中绘制
    protected void setClearIconVisible(boolean visible) {
        this.clearIconVisible = visible;
        // The flag is what onDraw reads to choose between clearIcon and blankIcon.
        clearIcon.invalidateSelf();
    }

    /**
     * 选择时-设置EditText的vew（Drawable）
     * @param visible 是否显示
     * @param myDrawableEnd 选择显示的图片
     */
    protected void setEndDrawable(boolean visible, Drawable myDrawableEnd) {
        Drawable endDrawable = visible ? myDrawableEnd : null;
        // The other three compound drawables are kept, and the new end drawable gets 20dp of
        // padding from the text.
        setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 20));
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], endDrawable,  getCompoundDrawables()[3]);
        myDrawableEnd.invalidateSelf();
        // The cursor is put back at the end after the input type and drawable change.
        setSelection(getText().length()); // 光标移到文本末尾
    }

    // text change的时候，显示或者隐藏清除图标
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while the field is unfocused leave the icon state as it is;
        // onFocusChange updates it when focus returns.
        if(focused) {
            setClearIconVisible(s.length() > 0);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if(hasFocus) {
            // On gaining focus the icon appears only if there is text, and losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

}
