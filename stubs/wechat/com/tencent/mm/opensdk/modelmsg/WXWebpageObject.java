/*
 * Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served on Maven
 * Central: a shared web page.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
