/*
 * Picks app-private folders on external storage when it is mounted, otherwise on internal storage,
 * and creates the named subfolder.
 */
package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StdFileUtils {

    /**
     * The named folder under the app's external cache dir when external storage is mounted, else
     * under its internal cache dir. The folder is created if missing.
     */
    public static File getDiskCacheDir(Context context, String dirName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even while storage is mounted, so the internal cache
        // dir is the fallback in both cases.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return mkdirs(new File(cacheDir, dirName));
    }

    /**
     * The named folder under the app's external files dir, or under its internal files dir when
     * there is no external storage. The folder is created if missing.
     */
    public static File getSdCardDir(Context context, String dirName) {
        File filesDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            filesDir = context.getExternalFilesDir(null);
        }
        // Same fallback for getExternalFilesDir, which can likewise return null.
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        return mkdirs(new File(filesDir, dirName));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            // The mkdirs result is not checked; the File is returned even if the folder could not
            // be created.
            dir.mkdirs();
        }
        return dir;
    }

}
