/*
 * Edit text that uses the bundled qd_font.ttf asset typeface when the style value is 1 and the
 * default typeface otherwise. The one-argument constructor always applies the asset font; the
 * attribute constructor reads qd_fontStyle from the QFontTextView attribute set, defaulting to 1.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.R;

public class QFontEditText extends AppCompatEditText {

    private static final int useFont = 1;
    public QFontEditText(Context context) {
        super(context);
        setTFont(useFont);
    }

    public QFontEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    private void init() {
    }

    private void initAttrs(Context context, AttributeSet attrs) {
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
                // Each call loads the font from assets again; a failure is printed and leaves the
                // current typeface in place.
                typeface = Typeface.createFromAsset(getContext().getAssets(), "qd_font.ttf");
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Null selects the default typeface.
            setTypeface(null);
        }
    }

}
