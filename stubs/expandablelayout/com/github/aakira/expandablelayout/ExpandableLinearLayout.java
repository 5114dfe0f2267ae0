// Stand-in for aakira's expandable-layout (com.github.aakira:expandable-layout, not on Maven
// Central): a LinearLayout that starts closed (height 0) and opens to the height of its children,
// or closes again, with a height animation of the given duration.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private int duration = 300;
    private boolean expanded = false;
    private boolean animating = false;
    private int animatedHeight = 0;
    private ExpandableLayoutListener listener;

    /**
     * Only this code constructor exists, unlike the library's class, which also takes an
     * AttributeSet and reads duration, expanded state and interpolator from XML attributes; this
     * stub cannot be inflated from a layout file and always starts closed.
     */
    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (animating) {
            setMeasuredDimension(getMeasuredWidth(), animatedHeight);
        } else if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    /**
     * Opens when closed, closes when open; ignored while an animation runs.
     */
    public void toggle() {
        if (animating) {
            return;
        }
        if (expanded) {
            if (listener != null) {
                listener.onPreClose();
            }
            animateHeight(getHeight(), 0, false);
        } else {
            if (listener != null) {
                listener.onPreOpen();
            }
            animateHeight(0, contentHeight(), true);
        }
    }

    private int contentHeight() {
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateHeight(int from, int to, final boolean open) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedHeight = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = open;
                requestLayout();
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (open) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animatedHeight = from;
        animator.start();
    }
}
