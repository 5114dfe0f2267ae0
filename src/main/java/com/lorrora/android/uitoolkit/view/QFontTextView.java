/*
 * Text view that applies the qd_font.ttf asset typeface for style value 1 and the default typeface
 * for any other value, with the style read from qd_fontStyle and defaulting to 1.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.R;

public class QFontTextView extends AppCompatTextView {
	
	private static final int useFont = 1;

	public QFontTextView(Context context) {
		super(context);
		setTFont(useFont);
	}

	public QFontTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		init();
	}
	
	private void init() {
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		// With no attributes this constructor path sets no typeface at all, unlike the
		// one-argument constructor.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QFontTextView);
			int fontStyle = a.getInt(R.styleable.QFontTextView_qd_fontStyle, useFont);
			setTFont(fontStyle);
		}
	}
	
	public void setTFont(int fontStyle) {
		if(fontStyle == useFont){
			Typeface typeface;
			try {
				// A missing or unreadable asset is printed and leaves the typeface unchanged.
				typeface = Typeface.createFromAsset(getContext().getAssets(), "qd_font.ttf");
				setTypeface(typeface);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			setTypeface(null);
		}
	}

}
