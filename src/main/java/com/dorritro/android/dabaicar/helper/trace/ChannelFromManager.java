/*
 * Keeps one process-wide channel tag in a static field, set from a push URL, an SMS link or a
 * default. It combines that tag into the channel string attached to each traced event.
 */
package com.dorritro.android.dabaicar.helper.trace;

import android.net.Uri;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.lorrora.android.toolkit.util.UriUtils;

public class ChannelFromManager {
    /**
     * Null or empty until a parse or default call; later calls overwrite it, so the most recent
     * entry point wins.
     */
    private static String currentChannel;

    /**
     * 获取当前渠道信息
     *
     * @return 完整的渠道信息，格式为：渠道@安装渠道@版本号
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(currentChannel)) {
            setDefaultChannel();
        }
        // For example, after a push URL carrying channelFrom=abc this yields "abc@" plus the
        // install channel, "@" and the fixed version string.
        return currentChannel + "@" + AppProperties.channel + "@" + "2.4.4";
    }

    /**
     * 设置默认渠道信息
     */
    public static void setDefaultChannel() {
        if (TextUtils.isEmpty(currentChannel)) {
            currentChannel = PropertyValueEnum.AUTO_ANDROID.getValue();
        }
    }

    /**
     * 解析push消息，设置渠道信息(channelFrom)
     *
     * @param url 推送消息的内容
     */
    public static void parseChannelFromUrl(String url) {
        // The push default is set first, so a missing, unparsable or parameterless URL still
        // reports the push channel.
        currentChannel = PropertyValueEnum.AUTO__APP_PUSH.getValue();
        try {
            Uri uri = UriUtils.tryParse(url);
            if (uri != null) {
                String _channelFrom = uri.getQueryParameter(PropertyKeyEnum.CHANNELFROM.getKey());
                if (!TextUtils.isEmpty(_channelFrom)) {
                    currentChannel = _channelFrom;
                }
            }
        } catch (Throwable e) {
        }
    }


    /**
     * 解析短信跳转打开APP的渠道信息
     *
     * @param uri 短信跳转的url
     */
    public static void parseChannelFromSms(Uri uri) {
        currentChannel = PropertyValueEnum.AUTO__APP_SMS.getValue();
        if (uri != null) {
            try {
                // The channel sits one level down: the link's url parameter is itself a URL whose
                // channelFrom parameter is read, and any failure along the way leaves the SMS
                // default.
                String url = uri.getQueryParameter("url");
                Uri url_uri = UriUtils.tryParse(url);
                String _channelFrom = url_uri.getQueryParameter(PropertyKeyEnum.CHANNELFROM.getKey());
                if (!TextUtils.isEmpty(_channelFrom)) {
                    currentChannel = _channelFrom;
                }
            } catch (Throwable e) {
            }
        }
    }

    public static void resetChannel() {
        // Unlike setDefaultChannel, this overwrites any channel already set.
        currentChannel = PropertyValueEnum.AUTO_ANDROID.getValue();
    }

}
