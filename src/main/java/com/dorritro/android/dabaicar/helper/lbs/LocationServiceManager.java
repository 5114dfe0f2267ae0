/*
 * Runs continuous device positioning through the AMap location client and caches each good fix in
 * shared preferences for other code to read. The constructor builds the client with the options
 * from createOption, attaches the listener and starts positioning at once. On a successful
 * callback the listener writes longitude, latitude, province, city and district as strings. On
 * either outcome it assembles a human-readable report that adds a quality section. formatTime
 * serves that report and other callers through one static SimpleDateFormat shared by every call.
 */
package com.dorritro.android.dabaicar.helper.lbs;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LocationServiceManager {

    private static final String TAG = "LocationServiceManager";
    /**
     * The Formatter.
     */
    private static SimpleDateFormat DATE_FORMAT = null;
    /**
     * Assigned in initClient, which the constructor runs before startLocation, so startLocation
     * and getLastLocation see a non-null client on any constructed instance.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Registered on the client in initClient and called for each fix, once per configured
     * interval.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (amapLocation.getErrorCode() == 0) {
                    // Values are written only when the error code is 0, so after a failed fix the
                    // preferences keep the last good coordinates. String.valueOf turns a longitude
                    // of 116.397 into "116.397".
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.LONGITUDE, String.valueOf(amapLocation.getLongitude()));
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.LATITUDE, String.valueOf(amapLocation.getLatitude()));
                    // Address parts are stored exactly as returned, with no null or empty check.
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.LOCATION_PROVINCE, amapLocation.getProvince());
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.LOCATION_CITY, amapLocation.getCity());
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.LOCATION_DISTRICT, amapLocation.getDistrict());

                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                    sb.append("省            : " + amapLocation.getProvince() + "\n");
                    sb.append("市            : " + amapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                    sb.append("区            : " + amapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                    // Goes through the shared static formatter, which this call leaves set to this
                    // pattern.
                    sb.append("定位时间: " + formatTime(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                }
                // Appended after both branches, so failure reports carry the quality section too.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(amapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                // Codes 0 to 4 map to fixed messages; any other code prints an empty string.
                sb.append("* GPS状态：").append(getGpsStatusMessage(amapLocation.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(amapLocation.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

                sb.toString();
            }
        }
    };

    /**
     * initClient must run first, because startLocation calls a method on locationClient.
     */
    public LocationServiceManager() {
        initClient();
        startLocation();
    }

    private void initClient() {
        // Depends on LFQApplicationLike.sApplication being set before any instance is created.
        locationClient = new AMapLocationClient(LFQApplicationLike.sApplication.getApplicationContext());
        locationOption = createOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        locationClient.startLocation();
    }

    /**
     * Builds a fresh option per call; every setting here applies to the client that receives it in
     * initClient.
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);
        //定位获取间隔
        mOption.setHttpTimeOut(30000L);
        // TimeUnit converts 1 minute to 60000 ms; it acts as the repeat period because
        // setOnceLocation(false) keeps positioning continuous.
        mOption.setInterval(TimeUnit.MINUTES.toMillis(1));

        //返回逆地址解析信息
        mOption.setNeedAddress(true);

        //单次定位
        mOption.setOnceLocation(false);
        //设置是否开启缓存
        mOption.setOnceLocationLatest(false);
        // A static setter, so the protocol applies to the AMap options as a whole, not only to
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        // 设置是否允许模拟位置
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * Both values must be above 0 and not exactly 1. (39.9, 116.4) passes, (0, 116.4) fails, and
     * (-33.9, 151.2) fails because the latitude is negative.
     */
    private boolean isValidCoordinate(double lat, double lon) {
        final boolean rightLatitude = lat > 0 && (lat != 1);
        final boolean rightLongtitude = lon > 0 && (lon != 1);
        return rightLatitude && rightLongtitude;
    }

    /**
     * Reads from the client created in the constructor and starts no new request.
     */
    public AMapLocation getLastLocation() {
        return locationClient.getLastKnownLocation();
    }

    private String getGpsStatusMessage(int code) {
        String str = "";
        switch (code) {
            case 0:
                str = ("GPS状态正常");
                break;
            case 1:
                str = ("手机中没有GPS Provider，无法进行GPS定位");
                break;
            case 2:
                str = ("GPS关闭，建议开启GPS，提高定位质量");
                break;
            case 3:
                str = ("选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量");
                break;
            case 4:
                str = ("没有GPS定位权限，建议开启gps定位权限");
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 根据给定的格式，返回时间字符串。
     */
    public static String formatTime(long time, String pattern) {
        // Returned when no formatter could be built.
        String unknown = "NULL";
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // pattern不为空的情况下
        if (DATE_FORMAT == null) {
            try {
                DATE_FORMAT = new SimpleDateFormat(pattern, Locale.CHINA);
            } catch (Throwable throwable) {
                // 创建失败时返回 NULL
            }
        } else {
            DATE_FORMAT.applyPattern(pattern);
        }
        // If construction threw, the field is still null, so this call returns "NULL" and the next
        // call tries construction again.
        if (DATE_FORMAT == null) {
            return unknown;
        } else {
            // The long is boxed and handled by the Number path of DateFormat.format(Object), read
            // as epoch milliseconds.
            return DATE_FORMAT.format(time);
        }
    }
}
