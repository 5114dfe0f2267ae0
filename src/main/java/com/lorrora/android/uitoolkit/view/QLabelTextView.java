/*
 * Checked text view that adds a bottom divider line, a right-aligned secondary text with its own
 * click listener, and an optional red star. Attributes or setters fill the fields, each setter
 * invalidates, and onDraw paints the extras over the normal text. onDraw also records the
 * secondary text's left edge, which onTouchEvent uses to send a release there to the separate
 * listener.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.lorrora.android.uitoolkit.R;

public class QLabelTextView extends AppCompatCheckedTextView {

	private OnClickListener mCharSequenceOnClickListener;
	/**
	 * Left x of the secondary text from the last draw; it stays 0 until that text is drawn, so
	 * until then any release passes the test in onTouchEvent.
	 */
	private float charSequenceX;

	private float lineHeight = 0;
	private float linePaddingLeft = 0;
	private float linePaddingRight = 0;
	private float textPaddingRight = 0;
	/**
	 * Pixels once read from attributes, where the default is 14 sp converted, for example 28 px at
	 * scaled density 2; without attributes 14 is applied as pixels.
	 */
	private float textSize = 14;
	private int colorLine = 0xffeeeeee;
	private int colorRightText = 0xff333333;

	private Paint linePaint;
	private Paint rightPaint;

	private boolean drawLine = true;
	private boolean drawStar = false;
	private String charSequence = null;

	public QLabelTextView(Context context) {
		super(context);
		initPaint(context, null);
	}

	public QLabelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context, attrs);
	}

	public QLabelTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context, attrs);
	}

	public void setCharSequence(String charSequence) {
		this.charSequence = charSequence;
		invalidate();
	}
	
	public void setCharSequence(String charSequence,int padding){
		this.charSequence = charSequence;
		this.textPaddingRight = padding;
		invalidate();
	}
	
	public void showStar(){
		this.drawStar = true;
		invalidate();
	}
	
	public void setLineColor(int color){
		this.colorLine = color;
		linePaint.setColor(colorLine);
		invalidate();
	}

	public String getCharSequence() {
		return charSequence;
	}

	private void initPaint(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.QLabelTextView);

			this.lineHeight = a.getDimension(
					R.styleable.QLabelTextView_line_height, lineHeight);
			this.linePaddingLeft = a.getDimension(
					R.styleable.QLabelTextView_line_padding_left,
					linePaddingLeft);
			this.linePaddingRight = a.getDimension(
					R.styleable.QLabelTextView_line_padding_right,
					linePaddingRight);
			this.textPaddingRight = a.getDimension(
					R.styleable.QLabelTextView_text_padding_right,
					textPaddingRight);

			this.colorLine = a.getColor(R.styleable.QLabelTextView_line_color,
					colorLine);
			this.colorRightText = a.getColor(
					R.styleable.QLabelTextView_right_text_color,
					colorRightText);
			this.drawLine = a.getBoolean(R.styleable.QLabelTextView_draw_line,
					drawLine);
			this.drawStar = a.getBoolean(R.styleable.QLabelTextView_draw_star,
					drawStar);
			this.charSequence = a
					.getString(R.styleable.QLabelTextView_char_sequence);
			this.textSize = (int) a
					.getDimension(R.styleable.QLabelTextView_right_text_size, TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_SP,
									this.textSize, getResources()
											.getDisplayMetrics()));
		}
		linePaint = new Paint();
		linePaint.setColor(colorLine);

		// This is the view's own text paint, so the size and colour set here apply to the main
		// text too.
		rightPaint = getPaint();
		rightPaint.setTextSize(textSize);
		rightPaint.setColor(colorRightText);
	}

	public void drawLine(boolean drawLine) {
		this.drawLine = drawLine;
		invalidate();
	}

	public boolean getIsDrawLine() {
		return this.drawLine;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawLine) {
			if (isEnabled())
				canvas.drawRect(linePaddingLeft, getHeight() - lineHeight,
						getWidth() - linePaddingRight, getHeight(), linePaint);
			else{
				// When disabled, the line uses the text paint's colour instead of colorLine.
				canvas.drawRect(linePaddingLeft, getHeight() - lineHeight,
						getWidth() - linePaddingRight, getHeight(), getPaint());
			}
		}

		if (!TextUtils.isEmpty(charSequence)) {
			// Reset on every draw because the star drawing below turns the shared paint red.
			rightPaint.setColor(colorRightText);
			// Right-aligns the text inside the padding: width 400, text 60 wide, textPaddingRight
			// 16 and right padding 12 put it at x = 312, moved left again by the drawable padding
			// when a right compound drawable exists.
			charSequenceX = getWidth()
					- getPaint().measureText(charSequence)
					- textPaddingRight - getPaddingRight();
			if (getCompoundDrawables()[2]!=null) {
				charSequenceX-=getCompoundDrawablePadding();
			}
			canvas.drawText(charSequence, charSequenceX, getBaseline(),
					rightPaint);
		}
		if(drawStar){
			Paint paint = getPaint();
			paint.setColor(Color.RED);
			// Placed flush with the right edge, 10 px above the baseline.
			canvas.drawText("*", getWidth() - paint.measureText("*"), getBaseline() - 10, paint);
		}
	}

	/**
	 * 设置CharSequence的点击事件
	 * 
	 * @param l
	 */
	public void setCharSequenceOnClickListener(OnClickListener l) {
		mCharSequenceOnClickListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float downX = event.getX();
			// Releases at or right of the secondary text go only to its listener and are consumed.
			if (mCharSequenceOnClickListener != null
					&& downX >= charSequenceX) {
				// Let the superclass clear its pressed state and pending long press for this tap.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				mCharSequenceOnClickListener.onClick(this);
				return true;
			}
		}

		return super.onTouchEvent(event);
	}

}
