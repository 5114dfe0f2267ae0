/*
 * Holds optional window width, height, gravity and animation style, built through Builder, and
 * applies to a Dialog's window only the values that were set. Integer.MIN_VALUE marks "leave as
 * is", so values such as MATCH_PARENT (-1) and zero stay usable.
 */
package com.lorrora.android.uitoolkit.view.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialogParams {

    public static final int UNSPECIFIED = Integer.MIN_VALUE;
    public static final int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;
    /**
     * Public and mutable, so a built instance can still be changed before apply.
     */
    public int width = UNSPECIFIED;
    public int height = UNSPECIFIED;
    public int gravity = UNSPECIFIED;
    public int windowAnimationsStyle = UNSPECIFIED;

    public CustomDialogParams(Builder builder) {
        width = builder.width;
        height = builder.height;
        gravity = builder.gravity;
        windowAnimationsStyle = builder.windowAnimationsStyle;
    }

    /**
     * Does nothing if the dialog, its window or the window's attributes are null. Size and gravity
     * are written into the attributes and pushed back with setAttributes; the animation style goes
     * directly to the window.
     */
    public void apply(Dialog dialog) {
        if(dialog!=null){
            Window window = dialog.getWindow();
            if(window!=null){
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if(layoutParams!=null){
                    if(height != UNSPECIFIED){
                        layoutParams.height = height;
                    }
                    if(width != UNSPECIFIED){
                        layoutParams.width = width;
                    }
                    if(windowAnimationsStyle!=UNSPECIFIED){
                        window.setWindowAnimations(windowAnimationsStyle);
                    }
                    if(gravity!=UNSPECIFIED){
                        layoutParams.gravity = gravity;
                    }
                    window.setAttributes(layoutParams);
                }
            }
        }

    }

    /**
     * Every field starts as UNSPECIFIED, and each setter returns this so calls can be chained
     * before build.
     */
    public static class Builder{
        private int width = UNSPECIFIED;
        private int height = UNSPECIFIED;
        private int gravity = UNSPECIFIED;
        private int windowAnimationsStyle = UNSPECIFIED;

        /**
         * 宽度，可使用CustomDialogParams.MATCH_PARENT
         */
        public Builder width(int width){
            this.width = width;
            return this;
        }

        /**
         *高度，可使用CustomDialogParams.MATCH_PARENT
         */
        public Builder height(int height){
            this.height = height;
            return this;
        }

        /**
         * 设置对齐方式，正中间Gravity.CENTER，正下方Gravity.BOTTOM
         */
        public Builder gravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置dialog显示隐藏的动画样式，使用windowAnimationStyle
         */
        public  Builder windowAnimationsStyle(int windowAnimationsStyle){
            this.windowAnimationsStyle = windowAnimationsStyle;
            return this;
        }

        public CustomDialogParams build(){
            return new CustomDialogParams(this);
        }


    }
}
