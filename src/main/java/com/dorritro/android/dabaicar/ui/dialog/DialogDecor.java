/*
 * Static helpers that adjust a dialog's window attributes; each does nothing when the dialog, its
 * window or the attributes are null.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.view.WindowManager;

/**
 * Decor For Dialog
 */
public class DialogDecor {

    public static void refreshAttributes(Dialog dialog) {
        if (isWindowReady(dialog)) {
            dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
        }
    }

    public static void setFullScreen(Dialog dialog) {
        if (isWindowReady(dialog)) {
            // Edits the attribute object in place without calling setAttributes; refreshAttributes
            // pushes such edits to a window that is already showing.
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    private static boolean isWindowReady(Dialog dialog) {
        return dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null;
    }
}
