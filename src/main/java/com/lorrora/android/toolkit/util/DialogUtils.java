/*
 * Shows and dismisses dialogs, printing exceptions from show or dismiss instead of throwing them.
 */
package com.lorrora.android.toolkit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {

    /**
     * Shows the dialog unless its context is a finishing or destroyed activity, where show() would
     * throw a BadTokenException.
     */
    public static void showDialog(Context context, Dialog dialog) {
        // A dialog that is already showing is left alone, so repeated calls don't show it twice.
        if (dialog == null || dialog.isShowing() || !isAlive(context)) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        // A null or hidden dialog makes this a no-op; context is never consulted.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any non-null context that is not an Activity counts as alive.
        return context != null;
    }

}
