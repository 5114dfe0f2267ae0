/*
 * Full-size dimming overlay that starts hidden and fades in or out with an alpha animation of
 * configurable length.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class BoardView extends View {
    private int duration = 400;
    /**
     * Default ARGB colour is black with alpha 0xB2, which is 178 of 255, about 70% opaque.
     */
    private int backgroundColor = 0xB2000000;

    public BoardView(Context context) {
        super(context);
        init(context);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(backgroundColor);
        setVisibility(View.GONE);
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void show() {
        // Any running fade is cleared first, so showing during a hide restarts from fully
        // transparent.
        clearAnimation();
        setVisibility(VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(duration);
        setAnimation(alphaAnimation);
        // fillAfter keeps the final alpha once the animation ends.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.start();
    }

    public void hide() {
        clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        setAnimation(alphaAnimation);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.start();
        setVisibility(View.GONE);
    }

    /**
     * Length in milliseconds, as passed to Animation.setDuration. It takes effect on the next show
     * or hide.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
