/*
 * Text field that draws its own right-side icons: a password visibility toggle and, to its left, a
 * clear-text button. The constructor reads icon resources and sizes from attributes, scales each
 * icon to its configured height, and registers the view as its own focus and text listener. Focus
 * and text changes decide whether the clear icon shows. onDraw paints both icons at the right
 * edge, and onTouchEvent tests each release against the icon positions to toggle the input type or
 * empty the field.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorrora.android.uitoolkit.R;

public class CustomerPasswordEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {


	/**
	 * Transparent placeholder drawn where the clear icon sits while it is hidden, sized like the
	 * clear icon.
	 */
	private Drawable mClearEmptyDrawable;
	private Drawable mpwdShowDrawable;
	private Drawable mpwdHidingDrawable;
	private Drawable mClearDrawable;

	/**
	 * Resource ids from attributes; 0 means not set, and both password ids must be set for the
	 * toggle to exist.
	 */
	private int pwdOffId;
	private int pwdOnId;
	private int clearId;

	/**
	 * True while the field uses originInputType; onPwdClick flips it together with the input type.
	 */
	private boolean isPwdhiding = true;
	private boolean isClearIconVisible = false;
	/**
	 * Copy of the focus state, since onTextChanged has no other way to know it.
	 */
	private boolean hasFoucs;

	private int originInputType;
	private int oppositeInputType;

	/**
	 * 清除图标和密码图标的间距
	 */
	private int clearPaddingPwd;

	private int pwdDrawableHeight;
	private int clearDrawableHeight;

	public CustomerPasswordEditText(Context context) {
		this(context, null);
	}

	public CustomerPasswordEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CustomerPasswordEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.CustomerPasswordEditText);

		pwdOffId = t
				.getResourceId(
						R.styleable.CustomerPasswordEditText_password_hide_drawable,
						0);
		pwdOnId = t
				.getResourceId(
						R.styleable.CustomerPasswordEditText_password_show_drawable,
						0);
		clearId = t
				.getResourceId(
						R.styleable.CustomerPasswordEditText_clear_content_drawable,
						0);

		clearPaddingPwd = (int) t
				.getDimension(
						R.styleable.CustomerPasswordEditText_inner_drawable_margin,
						0);
		// These heights are read in pixels; the fallback is 20 dp, so 40 px at density 2.0.
		pwdDrawableHeight = (int) t
				.getDimension(
						R.styleable.CustomerPasswordEditText_password_drawable_height,
						dip2px(context, 20));
		clearDrawableHeight = (int) t
				.getDimension(
						R.styleable.CustomerPasswordEditText_clear_drawable_height,
						dip2px(context, 20));

		init(context);
		
	}

	private void init(Context context) {
		
		if(pwdOffId!=0 && pwdOnId!=0){
			mpwdHidingDrawable = getResources().getDrawable(pwdOffId);
			int height = pwdDrawableHeight;
			// Keeps the aspect ratio at the configured height: a 48 by 32 image with height 40 px
			// gets width 48 / 32 * 40 = 60.
			int width = (int) ((float)mpwdHidingDrawable.getIntrinsicWidth()
					/mpwdHidingDrawable.getIntrinsicHeight()*height);
			mpwdHidingDrawable.setBounds(0, 0, width, height);
			mpwdShowDrawable = getResources().getDrawable(pwdOnId);
			int height2 = pwdDrawableHeight;
			int width2 = (int) ((float)mpwdShowDrawable.getIntrinsicWidth()
					/mpwdShowDrawable.getIntrinsicHeight()*height2);
			mpwdShowDrawable.setBounds(0, 0, width2, height2);
			setPwdIconVisible(mpwdShowDrawable);
		}
		if(clearId!=0){
			mClearDrawable = getResources().getDrawable(clearId);
			int height = clearDrawableHeight;
			int width = (int) ((float)mClearDrawable.getIntrinsicWidth()
					/mClearDrawable.getIntrinsicHeight()*height);
			mClearDrawable.setBounds(0, 0, width, height);
			
			mClearEmptyDrawable = new ColorDrawable();
			mClearEmptyDrawable.setBounds(0, 0, width, height);
		}
	
		
		// View keeps one focus listener, so a later setOnFocusChangeListener call from outside
		// replaces this one and the clear icon stops following focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
		
		// Runs after the super constructor has applied the XML inputType, so getInputType returns
		// the declared type.
		initInputType();
	}

	private void initInputType() {

		originInputType = getInputType();

		// Only exact matches for plain or password text and numbers are paired; any other type,
		// including one with extra flags, is replaced by plain text with password text as its
		// opposite.
		if (originInputType == InputType.TYPE_CLASS_TEXT) {
			oppositeInputType = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else if(originInputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
			oppositeInputType = InputType.TYPE_CLASS_TEXT;
		}else if (originInputType == InputType.TYPE_CLASS_NUMBER) {
			oppositeInputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}else if(originInputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)){
			oppositeInputType = InputType.TYPE_CLASS_NUMBER;
		}else{
			originInputType = InputType.TYPE_CLASS_TEXT;
			oppositeInputType = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	private boolean isPwdCanUse(){
		return mpwdHidingDrawable!=null&&mpwdShowDrawable!=null;
	}
	
	private boolean isClearCanUse(){
		return mClearDrawable!=null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			boolean isInnerWidth = false;
			boolean isClearInnerWidth = false;
			// The toggle hit zone is the icon's width just left of the right padding; for example
			// width 600, total right padding 20 and icon width 60 give x between 520 and 580.
			if(isPwdCanUse()){
				isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()
						- mpwdHidingDrawable.getBounds().right))
						&& (event.getX() < ((getWidth() - getTotalPaddingRight())));
				
				// The clear zone lies further left, past the toggle: with a clear icon 40 wide and
				// a margin of 10 it spans 470 to 520 in that example, so the margin counts as part
				// of the clear button.
				if(isClearCanUse() && isClearIconVisible){
					isClearInnerWidth = ((event.getX() > (getWidth() - getTotalPaddingRight()
							- mpwdHidingDrawable.getBounds().right - mClearDrawable.getBounds().right - clearPaddingPwd))
							&& ((event.getX()) < (getWidth() - getTotalPaddingRight() - mpwdHidingDrawable.getBounds().right)));
				}
				
			}else{
				if(isClearCanUse() && isClearIconVisible){
					isClearInnerWidth = ((event.getX() > (getWidth() - getTotalPaddingRight()
							- mClearDrawable.getBounds().right))
							&& ((event.getX()) < ((getWidth() - getTotalPaddingRight()))));
				}

			}
			
			

			if (isInnerWidth) {
				onPwdClick();
			}
			
			if(isClearInnerWidth){
				onClearClick();
			}

		}
		return super.onTouchEvent(event);
	}

	
	private void onPwdClick(){
		if (isPwdhiding) {
			isPwdhiding = false;
			setInputType(oppositeInputType);
			setPwdIconVisible(mpwdHidingDrawable);
		} else {
			isPwdhiding = true;
			setInputType(originInputType);
			setPwdIconVisible(mpwdShowDrawable);
		}
	}
	
	private void onClearClick(){
		setText("");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int top = getCompoundPaddingTop();
		final int bottom = getCompoundPaddingBottom();

		final int paddingRight = getCompoundPaddingRight();
		final int paddingLeft = getCompoundPaddingLeft();
		final int viewRight = getRight();
		final int viewLeft = getLeft();
		// Height of the content box, used to centre each icon vertically: a 100 px view with 10 px
		// top and bottom compound padding gives 80, so a 40 px icon starts 10 + (80 - 40) / 2 = 30
		// px down.
		final int verticalDrawableHeight = getBottom() - getTop() - bottom
				- top;
		final int horizontalDrawableWidth = viewRight - viewLeft - paddingRight
				- paddingLeft;
		final int scrollX = getScrollX();
		final int scrollY = getScrollY();

		if (isClearCanUse()) {
			canvas.save();
			final int clearDrawablePadding;
			final int clearDrawableHeight;
			final int clearDrawableStartX;
			if(isPwdCanUse()){
				// With the toggle present, the clear icon is shifted left by the toggle width plus
				// clearPaddingPwd, so it sits left of the toggle with that gap between them.
				clearDrawablePadding = mpwdShowDrawable.getBounds().right + mClearDrawable.getBounds().right +clearPaddingPwd;
				clearDrawableHeight = mClearDrawable.getBounds().bottom;
				clearDrawableStartX = (viewRight - viewLeft)- paddingRight - clearDrawablePadding;
			}else{
				clearDrawablePadding = mClearDrawable.getBounds().right;
				clearDrawableHeight = mClearDrawable.getBounds().bottom;
				clearDrawableStartX = (viewRight - viewLeft)- paddingRight - clearDrawablePadding;
			}

			final int clearDrawableStartY = scrollY + top
					+ (verticalDrawableHeight - clearDrawableHeight) / 2;
			// Adding the scroll offsets cancels the canvas scroll applied to the text, so the
			// icons stay fixed at the edge while long text scrolls.
			canvas.translate(scrollX + clearDrawableStartX, clearDrawableStartY);
			drawClear(canvas);
			canvas.restore();
		}

		if (isPwdCanUse()) {
			canvas.save();
			final int pwdDrawableHeight = mpwdShowDrawable.getBounds().bottom;
			final int pwdDrawableStartX = (viewRight - viewLeft)
					- paddingRight - mpwdShowDrawable.getBounds().right;
			final int pwdDrawableStartY = scrollY + top
					+ (verticalDrawableHeight - pwdDrawableHeight) / 2;
			canvas.translate(scrollX + pwdDrawableStartX, pwdDrawableStartY);

			drawPwd(canvas);

			canvas.restore();
		}
	}

	private void drawPwd(Canvas canvas) {
		if(isPwdCanUse()){
			// The hiding drawable is drawn while the text uses originInputType and the show
			// drawable after a toggle; both are scaled to the same height.
			if (isPwdhiding) {
				mpwdHidingDrawable.draw(canvas);
			} else {
				mpwdShowDrawable.draw(canvas);
			}
		}

	}

	private void drawClear(Canvas canvas) {
		if(isClearCanUse()){
			if(isClearIconVisible){
				mClearDrawable.draw(canvas);
			}else{
				mClearEmptyDrawable.draw(canvas);
			}
		}

	}

	protected void setClearIconVisible(boolean visible) {
		if(isClearCanUse()){
			isClearIconVisible = visible;
			mClearDrawable.invalidateSelf();
		}
	}
	
	protected void setPwdIconVisible(Drawable drawable){
		drawable.invalidateSelf();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text set while the field is unfocused leaves the clear icon as it is; gaining focus
		// checks the text again.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFoucs = hasFocus;
		if (hasFocus) {
			// The clear icon shows only while focused and non-empty, and hides whenever focus
			// leaves.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}

	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 20 dp at density 1.5 gives 20 * 1.5 + 0.5 = 30.5, cast to
		// 30.
		return (int) (dpValue * scale + 0.5f);
	}
}
