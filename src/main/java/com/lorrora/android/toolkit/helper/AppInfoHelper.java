/*
 * Gathers static lookups about the running app and device: version data through
 * PackageManagerWrapper, identifiers, network addresses, memory, battery, CPU ABIs, APK channel
 * and meta-data, plus a shortcut to the app's settings screen. The methods share no state, and
 * each call queries the system afresh. Many catch exceptions and fall back to a default such as an
 * empty string, null, 0 or a sentinel object rather than throwing. AntiCheatingHelper uses several
 * of them to fill its fingerprint.
 */
package com.lorrora.android.toolkit.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.L;
import com.lorrora.android.toolkit.util.PackageManagerWrapper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * app相关信息
 */
public class AppInfoHelper {
    private static final String TAG = AppInfoHelper.class.getSimpleName();


    /**
     * 获取应用版本名称.
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // A null context returns null. A missing PackageInfo gives "", and a null versionName
        // gives "not set"; an exception also ends in "".
        if (context == null) {
            return null;
        }
        PackageManagerWrapper wrapper = AppInfoHelper.getPackageManagerWrapper(context);
        try {
            String version = "";
            PackageInfo packageInfo = wrapper.getPackageInfo();
            if (packageInfo != null) {
                version = packageInfo.versionName != null ? packageInfo.versionName : "not set";
            }
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取应用的版本号.
     *
     * @param context
     * @return
     */
    public static String getAppVersionCode(Context context) {
        // Same null rule as the version name. Otherwise it returns the integer versionCode as
        // text, so 12 becomes "12", or "" when no PackageInfo is available.
        if (context == null) {
            return null;
        }
        PackageManagerWrapper wrapper = AppInfoHelper.getPackageManagerWrapper(context);
        String version = "";
        try {
            PackageInfo packageInfo = wrapper.getPackageInfo();
            if (packageInfo != null) {
                version = Integer.toString(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Wraps the application context rather than the one passed in, and builds a new wrapper on
     * every call.
     */
    public static PackageManagerWrapper getPackageManagerWrapper(Context context) {
        Context applicationContext = context.getApplicationContext();
        PackageManagerWrapper wrapper = new PackageManagerWrapper(applicationContext);
        return wrapper;
    }

    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // The empty default survives only when the TelephonyManager lookup throws; otherwise
        // whatever getDeviceId returns is passed on.
        String deviceId = "";
        try {
            TelephonyManager telecomManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telecomManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 获取 ANDROID_ID 作为设备ID.
     *
     * @return
     */
    public static String getAndroidId(Context context) {
        // Reads ANDROID_ID from secure settings through the application context; "" is returned
        // only if the read throws.
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 生成全局唯一标示符.
     * @return
     */
    public static String getUUId() {
        // A new random UUID on each call, so two calls never share a value.
        return UUID.randomUUID().toString();
    }

    /**
     * 设备型号
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 设备名 */
    public static String getDeviceName() {
        // Returns the same Build.MODEL as getDeviceModel.
        return Build.MODEL;
    }

    /**
     * 获取Android 系统版本号.
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取应用包名.
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Returns "" rather than null when the wrapper yields no PackageInfo.
        PackageInfo pInfo = getPackageManagerWrapper(context).getPackageInfo();
        return pInfo != null ? pInfo.packageName : "";
    }
    
    /**
     * Gathers every non-loopback address of every interface, IPv4 and IPv6 alike; an exception
     * mid-scan returns what was gathered so far.
     */
    private static ArrayList<InetAddress> getLocalIpAddress() {
        ArrayList<InetAddress> localaddrs = new ArrayList<InetAddress>(5);
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces(); networkInterfaces.hasMoreElements();) {
                for (Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement()
                        .getInetAddresses(); inetAddresses.hasMoreElements();) {
                    InetAddress addr = inetAddresses.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        localaddrs.add(addr);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localaddrs;
    }
    
    /**
     * Returns the first IPv4 address in interface enumeration order, or "" when there is none;
     * IPv6 entries are passed over.
     */
    public static String getLocalIpv4Address() {
        ArrayList<InetAddress> list = getLocalIpAddress();
        if (list == null || list.isEmpty()) {
            return "";
        }
        for (InetAddress addr : list) {
            if (addr instanceof Inet4Address) {
                return addr.getHostAddress();
            }
        }
        return "";
    }
    
    /**
     * 获取移动设备本地mac地址.
     * @param context 应用上下文
     */
    public static String getMacAddress(Context context) {
        // The twelve-zero default is returned only when the Wi-Fi lookup throws.
        String mac = "000000000000";
        try {
            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 获取CRC32校验码.
     */
    public static String getCRC32(String url) {
        // Hashes the string's bytes in the platform default charset. CRC32.getValue is an unsigned
        // 32-bit value, so the decimal text ranges from "0" to "4294967295"; null input gives "".
        if (url == null) {
            return "";
        }
        CRC32 crc32;
        long num = 0;
        try {
            crc32 = new CRC32();
            crc32.update(url.getBytes());
            num = crc32.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    /**
     * 从application的meta-data中获取指定key的字符串值.
     *
     * @param context
     * @param key
     * @return
     */
    public static String getMetaString(Context context, String key) {
        // An empty key yields null and a key absent from meta-data yields "". A missing meta-data
        // bundle throws inside the try and also yields "".
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String result = "";
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = ai.metaData.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 从apk中名称包含"topitchannel"的条目读取渠道号，取第一个"_"之后的部分，取不到时返回defValue.
     */
    public static String getAutoPackChannel(Context context, String defValue) {
        // Scans the installed APK's zip entries for the first name containing "topitchannel" and
        // returns everything after its first underscore. Example: "META-INF/topitchannel_abc_1"
        // splits into three parts, so the result is "abc_1".
        ZipFile zipFile = null;
        StringBuilder channel = new StringBuilder();
        try {
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.contains("topitchannel")) {
                    channel.append(entryName);
                    break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The zip file is closed in finally, so it is released whether the scan matched, ran
            // out or threw.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no match the builder is empty, splitting gives one element and defValue is
        // returned. A name with no underscore, or one ending in its only underscore, also gives
        // fewer than two parts, because split drops trailing empty strings.
        String[] chanelNumAry = channel.toString().split("_");
        if (chanelNumAry != null && chanelNumAry.length >= 2) {
            return channel.toString().substring(chanelNumAry[0].length() + 1);
        }
        return defValue;
    }

    /**
     * 获取手机可用内存.
     * @param context
     * @return
     */
    public static double getAvailMem(Context context) {
        // Free memory in bytes as reported by ActivityManager, widened to double; below API level
        // 16 it returns 0.0 without using the value.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (Build.VERSION.SDK_INT >= 16){
            return memoryInfo.availMem;
        }
        return 0.0D;
    }

    /**
     * 获取手机总内存.
     * @param context
     * @return
     */
    public static double getTotalMem(Context context) {
        // Total memory in bytes, and likewise 0.0 below API level 16.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (Build.VERSION.SDK_INT >= 16){
            return memoryInfo.totalMem;
        }
        return 0.0D;
    }

    /**
     * "NotFound" covers an empty or null line number, a missing TelephonyManager and any
     * exception.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                return TextUtils.isEmpty(manager.getLine1Number()) ? "NotFound" : manager.getLine1Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NotFound";
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for a package that is not installed; the exception is logged
            // and packageInfo stays null, giving false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            L.e(TAG, e);
        }
        return packageInfo != null;
    }

    public static class CpuInfo {
        /**
         * True only when the 64-bit ABI list exists and is non-empty. Where
         * ApiLevelHelper.isAtLeastLollipop() is false the list is null, so the answer is false.
         */
        public static boolean is64Bit() {
            return getSupported64BitAbis() != null && getSupported64BitAbis().length > 0;
        }

        public static String[] getSupported32BitAbis() {
            if (ApiLevelHelper.isAtLeastLollipop()) {
                return Build.SUPPORTED_32_BIT_ABIS;
            } else {
                return null;
            }
        }

        public static String[] getSupported64BitAbis() {
            if (ApiLevelHelper.isAtLeastLollipop()) {
                return Build.SUPPORTED_64_BIT_ABIS;
            } else {
                return null;
            }
        }
    }

    /**
     * 电池信息.
     */
    public static class BatteryInfo {
        public static final int INVALID_BATTERY_PERCENT = -1;
        /**
         * Sentinel with scale -1, so its percentage is -1.
         */
        public static final BatteryInfo ERROR_INFO = new BatteryInfo(0, -1);
        private int level;
        private int scale;
        private float batteryPct;

        /**
         * batteryPct stays -1 unless scale is positive and level is non-negative; level 30 of
         * scale 200 gives 0.15.
         */
        public BatteryInfo(int level, int scale) {
            this.batteryPct = -1;
            this.level = level;
            this.scale = scale;
            if (scale > 0 && level >= 0) {
                batteryPct = (float) level / scale;
            }
        }

        public int getLevel() {
            return level;
        }

        public int getScale() {
            return scale;
        }

        /**
         * @return 0-1, -1 means invalid
         */
        public float getBatteryPct() {
            return batteryPct;
        }
    }

    public static AppInfoHelper.BatteryInfo getBatteryInfo(Context context) {
        try {
            // Passing a null receiver returns the sticky ACTION_BATTERY_CHANGED broadcast without
            // registering anything, so no unregister is needed.
            Intent batteryInfoIntent = context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryInfoIntent != null) {
                // Missing extras default to -1, which BatteryInfo turns into an invalid percentage
                // of -1.
                int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                L.d(TAG, "getBatteryInfo: level=" + level + "\nscale=" + scale + "\nbatteryPct=" + ( (float)level) / scale);
                return new AppInfoHelper.BatteryInfo(level, scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned when no sticky broadcast exists or the lookup throws, so this method never
        // returns null.
        return AppInfoHelper.BatteryInfo.ERROR_INFO;
    }

    /**
     * Gets current battery percent. Returns -1 if get battery info exception happens.
     */
    public static float getBatteryPercent(Context context) {
        AppInfoHelper.BatteryInfo batteryInfo = getBatteryInfo(context);
        // Because getBatteryInfo as shown never returns null, a failed read reaches the caller as
        // -1 through ERROR_INFO.
        return batteryInfo == null ? -1 : batteryInfo.getBatteryPct();
    }

    /**
     * 获取开机时间毫秒单位.
     * @return
     */
    public static long getBootTimeMillis() {
        // Milliseconds elapsed since boot, including deep sleep; AntiCheatingHelper.getBootTime
        // subtracts it from wall-clock time.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 打开应用程序的设置界面.
     * @param context
     * @param requestCode
     */
    public static void openAppSettings(final Activity context, int requestCode) {
        // Opens this app's details page in system settings through a package: URI; the result
        // returns to the Activity's onActivityResult under requestCode.
        android.content.Intent intent = new android.content.Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        android.net.Uri uri = android.net.Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivityForResult(intent, requestCode);
    }
}
