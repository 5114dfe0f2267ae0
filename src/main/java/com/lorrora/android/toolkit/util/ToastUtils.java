package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Calendar;

public class ToastUtils {

    public static final int SHOW_DURATION_MILLIS = 3000;

    private static long lastShowTime;
    private static String lastMsg;

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The same message is suppressed for 3000 ms after it was last shown. A different message
        // always shows and starts a new window.
        if (!TextUtils.isEmpty(lastMsg) && lastMsg.equals(msg) && (lastShowTime + SHOW_DURATION_MILLIS) >= Calendar.getInstance().getTimeInMillis()) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
            // State is recorded only after show() succeeds, so a failed toast does not suppress a
            // retry.
            lastMsg = msg;
            lastShowTime = Calendar.getInstance().getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
