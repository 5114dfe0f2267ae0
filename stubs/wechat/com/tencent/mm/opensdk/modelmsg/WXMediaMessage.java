/*
 * Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served on Maven
 * Central: the shared message (a web page with title and description).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
