/*
 * An ImageView that switches between a normal and a selected drawable according to its own
 * selection flag. Each setter stores its drawable and then re-applies the image for the current
 * state, so the drawables and the flag can be set in any order.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BigIconImage extends ImageView {
    public Drawable selectedDrawable;
    public Drawable normalDrawable;
    /**
     * Overrides the View selection state; isSelected and setSelected use only this field, and
     * super.setSelected is not called.
     */
    boolean selected = false;

    public BigIconImage(Context context) {
        super(context);
    }

    public BigIconImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigIconImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            // If the drawable for the chosen state has not been set, the image is set to null.
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        // Re-applies the current state, so a new normal drawable appears at once only when the
        // view is not selected.
        if (isSelected()) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        // A new selected drawable shows at once only while the view is selected; otherwise the
        // normal drawable is shown again.
        if (isSelected()) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }

    public void setNormalDrawable(int resId) {
        // A resId of 0 or less is ignored, which leaves the current drawable in place; any
        // positive value is looked up through getResources.
        if (resId > 0) {
            setNormalDrawable(getResources().getDrawable(resId));
        }
    }

    public void setSelectedDrawable(int resId) {
        if (resId > 0) {
            setSelectedDrawable(getResources().getDrawable(resId));
        }
    }

}
