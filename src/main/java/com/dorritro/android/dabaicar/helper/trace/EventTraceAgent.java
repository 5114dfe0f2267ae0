/*
 * Builds analytics event payloads and sends them through SensorsDataAPI: trackEvent delegates to
 * trackEventWithExtras, which builds the JSON and then tracks it under the event's key.
 * buildEventJson merges caller properties with the user id, refer page, timestamp, device id,
 * client type, install channel, stored WeChat fields and the current channel from
 * ChannelFromManager. The returned object is what was sent, or null when building or sending
 * threw.
 */
package com.dorritro.android.dabaicar.helper.trace;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc 各个事件的详细信息
 */

public class EventTraceAgent {

    public static JSONObject trackEvent(Context context, TraceEventEnum tee, Map<PropertyKeyEnum, String> properties) {
        return trackEventWithExtras(context, tee, properties, null);
    }

    public static JSONObject trackEventWithExtras(Context context, TraceEventEnum tee, Map<PropertyKeyEnum, String> properties, Map<String, String> extras) {
        JSONObject jsonObject = null;
        try {
            jsonObject = buildEventJson(context, tee, properties, extras);
            SensorsDataAPI.sharedInstance(context).track(tee.getKey(), jsonObject);
        } catch (Throwable e) {
            // Any failure, including one inside the SDK call, is swallowed and reported as a null
            // return instead of being thrown to the caller.
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * 将上传的事件转义成一个JSONObject ，不会上传到服务器
     */
    public static JSONObject buildEventJson(Context context, TraceEventEnum tee, Map<PropertyKeyEnum, String> properties, Map<String, String> extras) {
        JSONObject jsonObject = null;
        // An event with no key or a missing context produces no payload.
        if (TextUtils.isEmpty(tee.getKey()) || context == null) {
            return null;
        }

        try {
            jsonObject = new JSONObject();
            if (properties == null) {
                // A fresh map is made only when none is given; otherwise the caller's own map is
                // filled in and still holds the added fields after the call.
                properties = new HashMap<>();
            }
            properties.put(PropertyKeyEnum.USERID, SharedPreUtils.getString(SharedPreferencesKeyEnum.SIGNER_ID));

            //页面属性同步到url属性
            if (!TextUtils.isEmpty(properties.get(PropertyKeyEnum.PAGE))) {
                // The page name is also sent under url, but only when the caller supplied a
                // non-empty page.
                properties.put(PropertyKeyEnum.URL, properties.get(PropertyKeyEnum.PAGE));
            }

            //添加当前页面的上一页面事件属性
            if (tee == TraceEventEnum.PAGE) {
                properties.put(PropertyKeyEnum.REFER, SharedPreUtils.getString(SharedPreferencesKeyEnum.REFER));

            } else if (tee == TraceEventEnum.CLICK) {
                //tab item 点击事件的特殊处理
                if (!TextUtils.equals(properties.get(PropertyKeyEnum.AD), PropertyValueEnum.TAB.getValue())) {
                    properties.put(PropertyKeyEnum.REFER, SharedPreUtils.getString(SharedPreferencesKeyEnum.REFER));
                }
            }

            //一些必要信息
            properties.put(PropertyKeyEnum.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
            // These fixed fields are put after the caller's values, so they replace anything
            // passed under the same keys.
            properties.put(PropertyKeyEnum.DEVICE_ID, TraceUtils.getDeviceId2(context));
            properties.put(PropertyKeyEnum.CLIENT_TYPE, PropertyValueEnum.AUTO_ANDROID.getValue());
            properties.put(PropertyKeyEnum.INSTALL_CHANNEL, AppProperties.channel);

            if(!TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.WECHAT_NAME))){
                properties.put(PropertyKeyEnum.WECHAT_NAME,SharedPreUtils.getString(SharedPreferencesKeyEnum.WECHAT_NAME));
            }

            if(!TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.WECHAT_UUID))){
                properties.put(PropertyKeyEnum.WECHAT_UUID,SharedPreUtils.getString(SharedPreferencesKeyEnum.WECHAT_UUID));
            }


            String channelFrom = ChannelFromManager.getChannel();
            properties.put(PropertyKeyEnum.CHANNEL, channelFrom);

            for (Map.Entry<PropertyKeyEnum, String> entry : properties.entrySet()) {
                PropertyKeyEnum k = entry.getKey();
                String v = entry.getValue();
                // Empty or null values are left out; for example, a blank stored signer id
                // produces no userid field.
                if (!TextUtils.isEmpty(v)) {
                    jsonObject.put(k.getKey(), v);
                }
            }

            if (extras != null && !extras.isEmpty()) {
                for (String key : extras.keySet()) {
                    // Extras go in last and unfiltered, replacing any property already written
                    // under the same name.
                    jsonObject.put(key, extras.get(key));
                }
            }

            if (tee == TraceEventEnum.API_RECORD_SUCCESS || tee == TraceEventEnum.API_RECORD_FAIL) {

            } else if (tee == TraceEventEnum.APINETWORK) {

            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
