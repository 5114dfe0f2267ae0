/*
 * Reopens the app's launcher activity shortly after being started, then stops itself.
 */
package com.lorrora.android.toolkit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Started just before the app kills its own process (patch applied, environment switched): once
 * the old process is gone it opens the app's launcher screen again, then stops.
 */
public class RestartAppService extends Service {

    private static final long RESTART_DELAY_MS = 1000;

    public static void start(Context context) {
        context.startService(new Intent(context, RestartAppService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so this Handler posts to the main looper; the
        // wait is RESTART_DELAY_MS.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    // NEW_TASK is required to start an activity from a service, and CLEAR_TASK
                    // drops any existing task first. A package without a launcher activity gets no
                    // restart.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launch);
                }
                stopSelf();
            }
        }, RESTART_DELAY_MS);
        // Not sticky: if the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
