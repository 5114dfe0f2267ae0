/*
 * Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served on Maven
 * Central. The api it makes hands no request to WeChat: it keeps the last request sent, which is
 * where a share ends on this host.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static SendMessageToWX.Req lastRequest;

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // Always true here; the real SDK gives false when WeChat can't take it.
                lastRequest = req;
                return true;
            }
        };
    }

    public static SendMessageToWX.Req getLastRequest() {
        return lastRequest;
    }
}
