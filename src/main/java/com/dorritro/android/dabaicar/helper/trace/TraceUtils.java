/*
 * Produces a device identifier for traces, preferring the telephony device id. Otherwise it
 * derives a UUID from hashes of the device id, SIM serial and Android ID.
 */
package com.dorritro.android.dabaicar.helper.trace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class TraceUtils {
    private static final String LOG_TAG = "Trace-TraceUtils";

    /**
     * 获取DeviceId2，取不到时根据设备信息生成
     */
    public static String getDeviceId2(Context context) {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException without phone-state permission, leaves
            // the id empty and triggers the generated fallback.
            device_id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(device_id)) {
            return generateDeviceIdentifier(context);
        } else {
            return device_id;
        }
    }

    @SuppressLint("HardwareIds")
    public static String generateDeviceIdentifier(Context context) {
        String developerId = "";


        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Concatenating with "" turns a null result into the text "null", so the hashing below
            // never sees null.
            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);


            // The device hash is shifted into the upper half of the low word and the serial hash
            // is ORed in, while the Android ID hash forms the high word. The same inputs therefore
            // always give the same UUID.
            long deviceIdL = (((long) tmDevice.hashCode()) << 32) | tmSerial.hashCode();
            long deviceIdP = androidId.hashCode();

            UUID deviceUuid = new UUID(deviceIdP, deviceIdL);

            developerId = deviceUuid.toString();

            Log.d(LOG_TAG, "generateDeviceIdentifier=" + developerId);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Empty if any lookup threw before the UUID was built.
        return developerId;
    }
}
