/*
 * A frame holding one indeterminate progress bar, centred by its layout gravity.
 */
package com.lorrora.android.mallplugin.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Content of the app's progress dialog: a spinning progress bar in the middle of the screen.
 */
public class CustomProgressDialogView extends FrameLayout {

    public CustomProgressDialogView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        // Wrap-content size with CENTER gravity keeps the spinner at its default size however far
        // the frame is stretched.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
