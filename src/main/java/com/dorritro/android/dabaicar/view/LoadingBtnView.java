/*
 * A button-like RelativeLayout that inflates a text label and a Lottie animation view and swaps
 * between them. startLoading hides the label and shows the animation; stopLoading does the
 * reverse. The label starts with the text from styleable index 0. The only constructor takes
 * attributes, so the view is meant for XML or callers that pass an AttributeSet.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;

public class LoadingBtnView extends RelativeLayout {

    private TextView mSubmitText;
    private LottieAnimationView mAnimationView;

    public LoadingBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_loading_btn, this);
        mSubmitText = (TextView) findViewById(R.id.submit_tv);
        mAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingBtnView);
        if (typedArray != null) {
            // getString gives null when the attribute is unset, which leaves the label empty.
            mSubmitText.setText(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    public void setText(String s) {
        mSubmitText.setText(s);
    }

    public void setText(int resId) {
        mSubmitText.setText(resId);
    }

    public void setTextColor(int color) {
        mSubmitText.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The label takes the enabled state too, so state-based text colours follow the button.
        mSubmitText.setEnabled(enabled);
    }

    public void startLoading() {
        // INVISIBLE keeps the label's space, so the button does not change size while the
        // animation shows.
        mSubmitText.setVisibility(View.INVISIBLE);
        mAnimationView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        mSubmitText.setVisibility(View.VISIBLE);
        mAnimationView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // A null listener is wrapped as well; the non-null wrapper still makes the view clickable,
        // and clicks then do nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
    }
}
