/*
 * Appends timestamped text entries to named files in a "log" cache directory on one background
 * thread. setGlobalContext must be called first; until then appendLog silently drops every entry.
 * The single-thread executor runs writes one at a time in submission order, so entries from
 * different callers never interleave within a file.
 */
package com.lorrora.android.toolkit.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.StdFileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiskLogHelper {
    private static final String TAG = DiskLogHelper.class.getSimpleName();

    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    private static Context sGlobalContext;

    public static void setGlobalContext(Context context) {
        sGlobalContext = context;
    }

    public static synchronized void appendLog(final String logInfo, final String logFileName) {
        if (sGlobalContext == null || sGlobalContext.getApplicationContext() == null) {
            return;
        }

        // Empty or null text is dropped as well, before any work is queued.
        if (TextUtils.isEmpty(logInfo)) {
            return;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Date currentDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                StringBuilder builder = new StringBuilder();
                // Each entry is a separator line, then the date to the second followed by the
                // millisecond remainder, then the text. The remainder is not zero-padded, so 7 ms
                // prints as "7".
                builder.append("==============\n")
                        .append(sdf.format(currentDate) + " " + currentDate.getTime() % 1000).append("\n")
                        .append(logInfo).append("\n");

                File dir = StdFileUtils.getDiskCacheDir(sGlobalContext.getApplicationContext(), "log");
                File file = new File(dir, logFileName);
                PrintWriter pw;
                try {
                    // FileWriter opens in append mode, so earlier entries are kept; on failure the
                    // stack trace is printed and the entry is lost.
                    pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                    pw.append(builder.toString());
                    pw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
