/*
 * Acts as Tinker's log sink: every message goes to Logcat, and while a marker file named
 * enableTinkerLog.txt exists in the tinker directory on external storage, the message is also
 * appended through DiskLogHelper under the name tinkerLog.txt. setEnableDiskLog creates or deletes
 * that marker, and isDiskLogEnabled checks for it on every log call. A single static level, shared
 * by all instances, filters v/d/i/w/e. printErrStackTrace ignores the level and always writes.
 */
package com.lorrora.android.tinkerhelper.Log;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lorrora.android.toolkit.helper.DiskLogHelper;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * sdcard中配有路径为${SDCARD}/tinker/enableTinkerLog.txt 的文件时，
 * 日志会通过DiskLogHelper额外写入tinkerLog.txt
 */
public class DiskTinkerLogImp implements TinkerLog.TinkerLogImp {


    /**
     * A message is written when level is less than or equal to its own constant. Setting
     * LEVEL_NONE (5) therefore silences v/d/i/w/e, but not printErrStackTrace.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_NONE = 5;

    /**
     * This value is the Logcat tag for this class's own messages and also the log name passed to
     * DiskLogHelper.appendLog.
     */
    private static final String TAG = "tinkerLog.txt";

    /**
     * The field is static, so setLevel affects every DiskTinkerLogImp instance, including the one
     * BaseTinkerApplicationLike installs.
     */
    private static int level = LEVEL_VERBOSE;

    public static void setEnableDiskLog(boolean enabled) {
        // Disabling only removes the marker file and does nothing else. Later calls to
        // isDiskLogEnabled then return false.
        if (!enabled) {
            File enableTinkerLog = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/tinker/enableTinkerLog.txt");
            if (enableTinkerLog.exists()) {
                enableTinkerLog.delete();
            }
            return;
        }

        // The method gives up only when storage is both unmounted and removable; unmounted storage
        // that is not removable still goes on to the directory step.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && isExternalStorageRemovable()) {
            return;
        }

        File diskLogDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/tinker");

        // mkdirs is tried only when the directory is missing, and a failed creation silently
        // leaves disk logging off.
        if (!diskLogDir.exists() && !diskLogDir.mkdirs()) {
            return;
        }

        try {
            File enableTinkerLog = new File(diskLogDir, "enableTinkerLog.txt");
            // The file is opened in append mode, so each enable adds another "1". Only the file's
            // existence matters to isDiskLogEnabled.
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(enableTinkerLog, true)));
            printWriter.write("1");
            printWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 磁盘日志是否开启
     * <p/>
     * 磁盘上存在 enableTinkerLog.txt 时开启
     */
    public static boolean isDiskLogEnabled() {
        boolean enabled;
        // The file system is queried on every call, so each logged message costs one existence
        // check plus a debug line.
        enabled = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/tinker/enableTinkerLog.txt").exists();

        Log.d(TAG, "isDiskLogEnabled: " + enabled);
        return enabled;
    }

    @TargetApi(9)
    private static boolean isExternalStorageRemovable() {
        // Before API 9 the method cannot ask the platform, so it treats storage as removable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * 获取当前日志输出级别
     */
    public static int getLogLevel() {
        return level;
    }

    /**
     * tinker 框架的日志级别为<br/>
     * 0-5 -> Verbose -> Debug -> Info -> Warning -> Error -> 其他 & None
     */
    public static void setLevel(int level) {
        DiskTinkerLogImp.level = level;
        Log.w(TAG, "new log level: " + level);
    }

    @Override
    public void v(String tag, String msg, Object... obj) {
        if(level <= LEVEL_VERBOSE) {
            // When the method is called with no extra arguments, Java passes an empty array, not
            // null, so String.format still runs on msg.
            if (obj != null) {
                msg = String.format(msg, obj);
            }
            Log.v(tag, msg);

            if(isDiskLogEnabled()){
                DiskLogHelper.appendLog("VERBOSE:" + tag + ":" + msg, TAG);
            }
        }
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        if(level <= LEVEL_INFO) {
            if (obj != null) {
                msg = String.format(msg, obj);
            }
            Log.i(tag, msg);

            if(isDiskLogEnabled()){
                DiskLogHelper.appendLog("INFO:" + tag + ":" + msg, TAG);
            }
        }
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        if(level <= LEVEL_WARNING) {
            if (obj != null) {
                msg = String.format(msg, obj);
            }
            Log.w(tag, msg);

            if(isDiskLogEnabled()){
                DiskLogHelper.appendLog("WARNING:" + tag + ":" + msg, TAG);
            }
        }
    }

    @Override
    public void d(String tag, String msg, Object... obj) {

        if(level <= LEVEL_DEBUG) {

            if (obj != null) {
                msg = String.format(msg, obj);
            }

            Log.d(tag, msg);

            if(isDiskLogEnabled()){
                DiskLogHelper.appendLog("DEBUG:" + tag + ":" + msg, TAG);
            }
        }
    }

    @Override
    public void e(String tag, String msg, Object... obj) {

        if(level <= LEVEL_ERROR) {

            if (obj != null) {
                msg = String.format(msg, obj);
            }

            Log.e(tag, msg);

            if(isDiskLogEnabled()){
                DiskLogHelper.appendLog("ERROR:" + tag + ":" + msg, TAG);
            }
        }
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {

        // When obj is null the format is used as it stands, and a null format then becomes an
        // empty string.
        String msg = (obj == null) ? format : String.format(format, obj);
        if (msg == null) {
            msg = "";
        }
        // The stack trace is appended after two spaces, so Logcat and the disk log both get the
        // message and the trace in a single entry.
        msg = msg + "  " + Log.getStackTraceString(tr);
        Log.e(tag, msg);

        if(isDiskLogEnabled()){
            DiskLogHelper.appendLog("ERROR:" + tag + ":" + msg, TAG);
        }
    }
}
