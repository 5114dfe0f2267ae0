/*
 * Image view that swaps between a normal and a selected drawable according to its own selected
 * flag. setSelected and both drawable setters each reapply whichever drawable matches the flag, so
 * drawables and state can be set in any order. The int overloads load a resource and pass it to
 * the drawable setters.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可设置正常与选中状态的图片
 */
public class SelectStateImageView extends ImageView {

    public SelectStateImageView(Context context) {
        super(context);
    }

    public SelectStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This flag is separate from the view's built-in selected state. setSelected below does not
     * call super, so the view's drawable state and its own selection handling are left untouched.
     */
    boolean selected = false;
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        setImageDrawable(selected ? selectedDrawable : normalDrawable);
    }

    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        if(isSelected()) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }
    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        if(isSelected()) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
    }

    /**
     * Ids of zero or below are ignored and leave the current drawable in place.
     */
    public void setNormalDrawable(int normalDrawableId) {
        if(normalDrawableId > 0) {
            setNormalDrawable(getResources().getDrawable(normalDrawableId));
        }
    }
    public void setSelectedDrawable(int selectedDrawableId) {
        if(selectedDrawableId > 0) {
            setSelectedDrawable(getResources().getDrawable(selectedDrawableId));
        }
    }

}
