/*
 * Builds a driving-route URI for the Gaode (AMap) or Baidu map app from a MapNavEntity's start and
 * end coordinates and end name. It then starts that app through open(), using an ACTION_VIEW
 * intent pinned to the app's package. isGaodeInstalled and isBaiduInstalled rest on a
 * PackageManager lookup, so a caller can learn beforehand whether the start will find its target.
 * startActivity throws ActivityNotFoundException when the pinned package cannot handle the URI.
 */
package com.dorritro.android.dabaicar.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorritro.android.dabaicar.api.model.MapNavEntity;

/**
 * Hands a route to the Gaode (AMap) or Baidu map app through their URI schemes.
 */
public class MapUtil {
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";

    public static boolean isGaodeInstalled(Context context) {
        return isInstalled(context, PACKAGE_GAODE);
    }

    public static boolean isBaiduInstalled(Context context) {
        return isInstalled(context, PACKAGE_BAIDU);
    }

    /**
     * getPackageInfo with flags 0 asks for no extra data. It throws NameNotFoundException when the
     * PackageManager does not know the package, which is the false case.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Drives from the start point to the end point in Gaode.
     */
    public static void openGaode(Context context, MapNavEntity entity) {
        // appendQueryParameter percent-encodes each value, so a destination name with spaces or
        // Chinese characters reaches Gaode intact.
        Uri uri = Uri.parse("amapuri://route/plan/").buildUpon()
                .appendQueryParameter("slat", entity.getStartLatitude())
                .appendQueryParameter("slon", entity.getStartLongitude())
                .appendQueryParameter("dlat", entity.getEndLatitude())
                .appendQueryParameter("dlon", entity.getEndLongitude())
                .appendQueryParameter("dname", entity.getEName())
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        open(context, uri, PACKAGE_GAODE);
    }

    /**
     * Drives from the start point to the end point in Baidu.
     */
    public static void openBaidu(Context context, MapNavEntity entity) {
        // Baidu takes each point as one value: origin is latitude,longitude and destination is
        // latlng:lat,lng|name:name. For example, end 31.2, 121.4 named Store gives
        // latlng:31.2,121.4|name:Store before encoding. String concatenation turns a null name
        // into the text null.
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", entity.getStartLatitude() + "," + entity.getStartLongitude())
                .appendQueryParameter("destination", "latlng:" + entity.getEndLatitude() + ","
                        + entity.getEndLongitude() + "|name:" + entity.getEName())
                .appendQueryParameter("coord_type", "gcj02")
                .appendQueryParameter("mode", "driving")
                .build();
        open(context, uri, PACKAGE_BAIDU);
    }

    private static void open(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
