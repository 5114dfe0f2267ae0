/*
 * Static helpers over Toast.LENGTH_SHORT; toast is just another name for show.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of a message or string resource; an empty message shows nothing.
 */
public class WinToast {

    public static void show(Context context, int resId) {
        // The context is checked before getString, so a null context shows nothing instead of
        // throwing.
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, String msg) {
        // TextUtils.isEmpty treats null as empty, so a null message is skipped too.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        show(context, resId);
    }

    public static void toast(Context context, String msg) {
        show(context, msg);
    }

}
