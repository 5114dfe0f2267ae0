/*
 * Starts activities without crashing on a missing context or intent.
 */
package com.dorritro.android.dabaicar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts the intent; from a context that is not an activity it needs a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        // A null context or intent silently does nothing.
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // The platform refuses to start an activity from a non-activity context unless
            // FLAG_ACTIVITY_NEW_TASK is set; note the flag is added to the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
