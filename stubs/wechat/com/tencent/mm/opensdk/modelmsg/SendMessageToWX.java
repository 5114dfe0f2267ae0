/*
 * Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served on Maven
 * Central: the share request.
 */
package com.tencent.mm.opensdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
