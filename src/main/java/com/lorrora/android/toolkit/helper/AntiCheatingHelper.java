/*
 * Builds a device fingerprint as one JSONObject and hands it to a caller-supplied listener.
 * preventCheat decides whether to run from the TimeIntervalController's stored time or the force
 * flag. It then gathers every field on an RxJava io thread by calling the public static probes
 * below and AppInfoHelper. Only after the listener has received the object is the run time saved
 * back through the controller, so a failed collection leaves the old time in place and a later
 * call tries again. The probes share no state, and each can also be called on its own.
 */
package com.lorrora.android.toolkit.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 反作弊工具类
 */
public class AntiCheatingHelper {
    private static long TIME_STAMP = 0;

    /** 设备id */
    private static final String KEY_PHONE_DEVICE_ID = "device_id";
    /** 手机序列号 */
    private static final String KEY_PHONE_IMEI = "imei";
    /** 时间戳 */
    private static final String KEY_TIME_STAMP = "time_stamp";
    /** 手机型号 */
    private static final String KEY_PHONE_TYPE = "phone_type";
    /** 手机系统 */
    private static final String KEY_PHONE_OS = "phone_os";
    /** 是否进行过root */
    private static final String KEY_PHONE_IS_ROOT = "root";
    /** 手机分辨率 */
    private static final String KEY_PHONE_RESOLUTION = "phone_resolution";
    /** 陀螺仪 */
    private static final String KEY_PHONE_GYRO = "gyro";
    /** 开机时间 毫秒单位 */
    private static final String KEY_PHONE_BOOT_TIME = "opentime";
    /** 手机电量 */
    private static final String KEY_PHONE_ELECTRICITY = "power";
    /** 图片 */
    private static final String KEY_PHONE_PHOTO_HASHCODE = "photo_hash";
    /** 音频 */
    private static final String KEY_PHONE_MUSIC_HASHCODE = "music_hash";
    /** IP地址 */
    private static final String KEY_PHONE_IP = "ip";
    /** 已安装应用 */
    private static final String KEY_PHONE_INSTALLED_APPS = "app";
    /** 手机总内存大小 */
    private static final String KEY_PHONE_MEMORY_SIZE = "memory_total";
    /** 手机可用内存大小 */
    private static final String KEY_PHONE_AVAILABLE_MEMORY_SIZE = "memory_avl";

    /** 间隔1天 */
    private static int TIME_INTERVAL = 1000 * 60 * 60 * 24;
    /**
     * Upper bound on installed-app entries in the fingerprint; with 300 non-system apps only the
     * first 250 in PackageManager order are sent.
     */
    private static final int APP_MAX = 250;

    /**
     * Persists the time of the last completed collection. getOldTime is read once per preventCheat
     * call to gate the run. saveTime receives the currentTime captured before collection started,
     * not the time it finished, and its return value is ignored.
     */
    public interface TimeIntervalController {
        long getOldTime();
        long saveTime(long time);
    }

    /**
     * Receives the finished fingerprint from the subscriber's onNext, which is observed on an
     * RxJava io thread rather than the calling thread.
     */
    public interface AntiCheatingDataListener {
        void onSuccess(JSONObject jsonObject);
    }

     /**
     * 收集反作弊相关的设备信息（距上次操作超过24小时或强制时执行），通过listener回调.
     * @param activity
     * @param isForce 是否强制性每次都做反作弊操作
     * @param controller 控制一段时间间隔再操作
     * @param listener
     */
    public synchronized static void preventCheat(final Activity activity, final boolean isForce,
                                                 final TimeIntervalController controller, final AntiCheatingDataListener listener) {
        // Both callbacks are required; with either missing nothing is collected and nothing is
        // reported.
        if(controller == null || listener == null) {
            return;
        }
        // Captured before the background work, so the saved time marks when this run was allowed.
        // Example: with an old time 90,000,000 ms earlier, the difference exceeds TIME_INTERVAL
        // (86,400,000) and collection runs; at 80,000,000 ms it runs only when isForce is true.
        final long currentTime = System.currentTimeMillis();
        if (currentTime -  controller.getOldTime() > TIME_INTERVAL || isForce) {
            // The synchronized modifier covers only this scheduling step. Collection and saving
            // happen later on an io thread, so two calls in quick succession can both pass the
            // time check before either saves.
            Observable.create(new Observable.OnSubscribe<JSONObject>() {
                @Override
                public void call(Subscriber<? super JSONObject> subscriber) {
                    JSONObject jsonObject = new JSONObject();
                    // Any exception from a probe or from JSONObject.put aborts the whole object.
                    // onNext is then never called, so the listener hears nothing and the
                    // controller keeps its old time.
                    try {
                        jsonObject.put(KEY_PHONE_DEVICE_ID,  AppInfoHelper.getDeviceId(activity));
                        jsonObject.put(KEY_PHONE_RESOLUTION,getPhoneResolution(activity));
                        jsonObject.put(KEY_PHONE_TYPE, AppInfoHelper.getDeviceName());
                        jsonObject.put(KEY_PHONE_OS, "android" + ":" + AppInfoHelper.getAndroidVersion());
                        jsonObject.put(KEY_PHONE_BOOT_TIME, getBootTime());
                        jsonObject.put(KEY_PHONE_ELECTRICITY, getSystemElectricity(activity));
                        jsonObject.put(KEY_PHONE_PHOTO_HASHCODE, getPhotoHashcode(activity));
                        HashMap<String, String> gyroInfoHashMap = getGyroscopeInfo(activity);
                        JSONObject gyroJsonObject = new JSONObject();
                        for (String key : gyroInfoHashMap.keySet()) {
                            gyroJsonObject.put(key, gyroInfoHashMap.get(key));
                        }
                        // The gyroscope data is stored as its JSON text, so the receiver sees a
                        // string field rather than a nested object; with no gyroscope the map is
                        // empty and the value is "{}".
                        jsonObject.put(KEY_PHONE_GYRO, gyroJsonObject.toString());
                        // The same AppInfoHelper.getDeviceId value is stored under both the device
                        // id key and the imei key.
                        jsonObject.put(KEY_PHONE_IMEI,  AppInfoHelper.getDeviceId(activity));
                        jsonObject.put(KEY_PHONE_MUSIC_HASHCODE, getMusicHashcode(activity));

                        // Each app label becomes {"name": label}, capped at APP_MAX entries, and
                        // like the gyroscope data the array is stored as a string.
                        JSONArray appsJsonArray = new JSONArray();
                        final List<String> list = getAllApps(activity);
                        int maxIndex = Math.min(list.size(), APP_MAX);
                        for (int i = 0; i < maxIndex; i++) {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("name", list.get(i));
                            appsJsonArray.put(jsonObject1);
                        }
                        jsonObject.put(KEY_PHONE_INSTALLED_APPS, appsJsonArray.toString());
                        jsonObject.put(KEY_PHONE_MEMORY_SIZE,  AppInfoHelper.getTotalMem(activity));
                        jsonObject.put(KEY_PHONE_AVAILABLE_MEMORY_SIZE,  AppInfoHelper.getAvailMem(activity));
                        jsonObject.put(KEY_PHONE_IP, AppInfoHelper.getLocalIpv4Address());
                        jsonObject.put(KEY_PHONE_IS_ROOT, isRoot());
                        // Read last, after all the slower probes such as file hashing and the app
                        // scan have run, so it reflects when the object was finished.
                        jsonObject.put(KEY_TIME_STAMP, getTimeStamp());
                        // Emits a single value; the subscriber's onNext below does the reporting.
                        subscriber.onNext(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                // Reporting comes before saving, so the time is recorded only once the listener
                // has returned normally; if onSuccess throws, saveTime is skipped.
                @Override
                public void onNext(JSONObject jsonObject) {
                    listener.onSuccess(jsonObject);
                    controller.saveTime(currentTime);
                }
            });
        }
    }

    /**
     * 获取开机时间（毫秒单位）.
     * @return
     */
    public static long getBootTime() {
        // Subtracts the time since boot from the current wall-clock time, so the result is the
        // epoch millisecond at which the device booted, not an uptime. After one hour of uptime it
        // is the current epoch ms minus 3,600,000.
        return System.currentTimeMillis() - AppInfoHelper.getBootTimeMillis();
    }

    /**
     * 获取当前手机的电量
     * @param context
     * @return
     */
    public static String getSystemElectricity(Context context) {
        String percentFormat = "%";
        // AppInfoHelper.getBatteryInfo as shown returns ERROR_INFO instead of null. An unreadable
        // battery therefore gives -1 times 100, the string "-100.0%", while level 50 of scale 100
        // gives "50.0%".
        AppInfoHelper.BatteryInfo batteryInfo = AppInfoHelper.getBatteryInfo(context);
        if (batteryInfo != null) {
            return (batteryInfo.getBatteryPct() * 100) + percentFormat;
        }
        return -1 + "";
    }

    /**
     * 获取非系统应用的名称列表.
     * @param context
     * @return
     */
    public static List<String> getAllApps(Context context) {
        // Labels are collected in PackageManager order; an exception midway returns the labels
        // gathered so far instead of failing.
        List<String> apps = new ArrayList<String>();
        /**通过ApplicationInfo获取包的信息*/
        try {
            PackageManager pManager = context.getPackageManager();
            //获取手机内所有应用
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                // FLAG_SYSTEM is a single bit, so the masked value is 0 for user-installed apps
                // and positive for preinstalled ones. Only the former are kept, by display label
                // rather than package name.
                PackageInfo info = packageInfoList.get(i);
                //判断是否为非系统预装的应用程序
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    // customs applications
                    apps.add(info.applicationInfo.loadLabel(pManager).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

    /**
     * 获取最新图片hashcode.
     * @param context
     * @return
     */
    public static int getPhotoHashcode(Context context){
        // Returns 0 when the cursor is null, when no image lies under one of the three camera path
        // prefixes, or on any exception, so 0 cannot be told apart from a real hash of 0.
        Cursor mCursor = null;
        FileInputStream fis = null;
        try {
            String[] projection = new String[] {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA};
            String SD_Path = Environment.getExternalStorageDirectory().toString();
            String path = null;

            String selection = MediaStore.Images.ImageColumns.MIME_TYPE + "=? OR " +
                    MediaStore.Images.ImageColumns.MIME_TYPE + "=?";
            String[] selectionArgs = new String[] { "image/jpeg", "image/png" };
            // Descending _ID puts the most recently added JPEG or PNG first, so the loop stops at
            // the newest one in a camera folder.
            String sortOrder = MediaStore.Images.ImageColumns._ID + " DESC";
            mCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, sortOrder);

            if (mCursor == null){
                return 0;
            }
            // path is cleared after each non-matching row, so if the loop runs out it is null and
            // no file is read. A row whose DATA is null throws on startsWith and ends in the catch
            // with 0.
            while (mCursor.moveToNext()) {
                mCursor.getLong(mCursor
                        .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                path = mCursor
                        .getString(mCursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                if (path.startsWith(SD_Path + "/DCIM/100MEDIA")
                        || path.startsWith(SD_Path + "/DCIM/Camera/") ||
                        path.startsWith(SD_Path + "DCIM/100Andro")) {
                    break;
                }
                // 没有匹配到相机目录的图片时不取任何路径
                path = null;
            }
            mCursor.close();
            if (!TextUtils.isEmpty(path)) {
                File musicFile = new File(path);
                fis = new FileInputStream(musicFile);
                // The buffer is sized by available() and filled by a single read. Arrays.hashCode
                // folds those bytes into an int, so identical contents give identical hashes.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                return Arrays.hashCode(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the cursor and stream are closed here, because the normal path closes
            // them inline and there is no finally block.
            if (mCursor != null) {
                mCursor.close();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * get latest phone music hashcode
     * @param context
     * @return
     */
    public static int getMusicHashcode(Context context){
        // Picks the first MP3 or WMA file, in ascending path order, that exists and is at most
        // 10,000,000 bytes, and returns the Arrays.hashCode of its bytes. It returns 0 when none
        // qualifies, when the cursor is null, or when anything throws.
        Cursor mCursor = null;
        FileInputStream fis = null;
        try {
            // 查询音频文件
            Uri audiouri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String [] audio_projection={
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE
            };
            mCursor = context.getContentResolver().query(audiouri,
                    audio_projection,
                    MediaStore.Audio.Media.MIME_TYPE+ " in ('audio/mpeg','audio/x-ms-wma')",
                    null,
                    MediaStore.Audio.Media.DATA);
            String musicPath = null;
            if (mCursor == null){
                return 0;
            }
            if (mCursor.moveToFirst()){
                do {
                    int index = mCursor
                            .getColumnIndex(MediaStore.Audio.Media.DATA);
                    String path = mCursor.getString(index);
                    File file = new File(path);
                    //限制10M文件
                    long length = 10000000;
                    // A 12,000,000-byte file is skipped and the scan continues; a missing file is
                    // skipped too, because neither branch matches it.
                    if (file.exists() && file.length() > length) {
                        path = null;
                    } else if (file.exists()) {
                        musicPath = path;
                        break;
                    }
                }while (mCursor.moveToNext());
                mCursor.close();
            }
            // musicPath stays null when every row was too large or missing, so no file is opened
            // and 0 is returned.
            if (!TextUtils.isEmpty(musicPath)) {
                File file = new File(musicPath);
                fis = new FileInputStream(file);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                return Arrays.hashCode(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mCursor != null) {
                mCursor.close();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 获取陀螺仪的参数.
     */
    public static HashMap<String, String> getGyroscopeInfo(Context context) {
        // Returns an empty map, not null, when the device has no gyroscope, so preventCheat can
        // iterate it without a check.
        HashMap<String, String> gyroHashMap = new HashMap<String, String>();
        SensorManager sensorManager=(SensorManager)context.getSystemService(context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor == null) {
            return gyroHashMap;
        }
        // All values are stored as strings, numbers through concatenation; the vendor goes under
        // the key "ventor".
        gyroHashMap.put("name",sensor.getName());
        gyroHashMap.put("maximumRange",sensor.getMaximumRange() + "");//Maximum range of the sensor in the sensor's unit.
        gyroHashMap.put("power",sensor.getPower() + "");//The power in mA used by this sensor while in use
        gyroHashMap.put("resolution",sensor.getResolution() + "");//The resolution of the sensor in the sensor's unit.
        gyroHashMap.put("type", sensor.getType() + "");//The type of this sensor  (Sensor.TYPE_GYROSCOPE)
        gyroHashMap.put("ventor",sensor.getVendor());//The vendor of this sensor
        gyroHashMap.put("version",sensor.getVersion() + "");//The version of the sensor
        return gyroHashMap;
    }

    /**
     * 获取屏幕分辨率，格式为 宽*高
     * @param activity
     * @return
     */
    public static String getPhoneResolution(Activity activity) {
        // Produces width, then height, joined by "*", for example "1080*1920".
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        return width  + "*" + height;
    }

    /**
     * 判断手机是否Root
     * <p>
     * 检查 /system/bin/su 和 /system/xbin/su 是否存在，存在任一即认为有root权限
     */
    public static boolean isRoot() {
        // Only the existence of the two su paths is checked; any exception while probing leaves
        // the result false.
        boolean bool = false;
        try {
            if (( !new File("/system/bin/su").exists() ) && ( !new File("/system/xbin/su").exists() )) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {
        }
        return bool;
    }

    /**
     * 获取当前时间戳（毫秒）.
     */
    public static long getTimeStamp() {
        // The same epoch-millisecond value as System.currentTimeMillis, read fresh on each call.
        return  new Date().getTime();
    }
}
