/*
 * Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served on Maven
 * Central: the share part the app calls. It lets the share run without WeChat; see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean sendReq(SendMessageToWX.Req req);
}
