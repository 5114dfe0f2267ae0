/*
 * Runs apk downloads one at a time on IntentService's worker thread. download packs the URL and
 * display settings into an intent. onHandleIntent shows an ongoing notification, fetches the file
 * into the download folder, opens the package installer when the file is non-empty, and always
 * removes the notification.
 */
package com.lorrora.android.toolkit.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrora.android.toolkit.util.FileDownloader;
import com.lorrora.android.toolkit.util.L;
import com.lorrora.android.toolkit.util.StdFileUtils;

import java.io.File;

/**
 * Downloads the new apk in the background with a notification, then opens the installer.
 */
public class FileDownloadService extends IntentService {

    private static final String TAG = "FileDownloadService";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SMALL_ICON = "small_icon";
    private static final String EXTRA_DOWNLOADING_MESSAGE = "downloading_message";
    private static final int NOTIFICATION_ID = 0x7f0a;

    public FileDownloadService() {
        super(TAG);
    }

    /**
     * Inside this class, Config means the nested FileDownloadService.Config, which shadows the
     * top-level Config of the same package.
     */
    public static void download(Context context, Config config, String url) {
        Intent intent = new Intent(context, FileDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SMALL_ICON, config.smallIcon);
        intent.putExtra(EXTRA_DOWNLOADING_MESSAGE, config.downloadingMessage);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Ongoing stops the user from swiping it away while the blocking download runs.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(intent.getIntExtra(EXTRA_SMALL_ICON, android.R.drawable.stat_sys_download))
                .setContentTitle(intent.getStringExtra(EXTRA_DOWNLOADING_MESSAGE))
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
        // The file is named after the URL's last path segment, so a URL ending in /app-2.apk is
        // saved as app-2.apk in that folder.
        File apk = new File(StdFileUtils.getSdCardDir(this, "download"), Uri.parse(url).getLastPathSegment());
        try {
            new FileDownloader().download(apk, url);
            // A zero length, including a file that was never created, skips the installer.
            if (apk.length() > 0) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                // Needed to start an activity from a service context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }
        } catch (Exception e) {
            L.e(TAG, "download", e);
        } finally {
            // In finally, so the notification goes away on success, on failure and on exceptions
            // alike.
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Its fields are package-private so download can read them directly.
     */
    public static class Config {
        int smallIcon;
        String downloadingMessage;

        public Config smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Config downloadingMessage(String downloadingMessage) {
            this.downloadingMessage = downloadingMessage;
            return this;
        }
    }
}
