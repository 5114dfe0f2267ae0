/*
 * Shares a web page to a WeChat chat and records a trace event for the share. A static join-point
 * descriptor is built once when the class loads. Each shareContent call first passes its fixed
 * label to traceClickShareType, which wraps it in a JoinPoint for DabaicarGenTraceAspect. The
 * request then goes out through the WeChat open SDK.
 */
package com.dorritro.android.dabaicar.helper;

import android.app.Activity;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareHelper {
    private static JoinPoint.StaticPart tracePoint = null;

    static {
        initTracePoint();
    }

    /**
     * Describes traceClickShareType, with one String parameter and a void return, so the aspect
     * receives a method signature along with the argument.
     */
    private static void initTracePoint() {
        Factory factory = new Factory("ShareHelper.java", ShareHelper.class);
        tracePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "traceClickShareType", "com.dorritro.android.dabaicar.helper.ShareHelper", "java.lang.String", "mShowWord", "", "void"), 31);
    }

    private static void traceClickShareType(@TraceParamIndex(0) String mShowWord) {
        JoinPoint makeJP = Factory.makeJP(tracePoint, null, null, mShowWord);
        DabaicarGenTraceAspect.getInstance().afterShareHelperTraceClickShareType(makeJP);
    }

    /**
     * Shares the web page to a WeChat chat.
     */
    public static void shareContent(Activity mActivity, String mImageUrl, String webUrl, String mTitle) {
        traceClickShareType("微信好友");
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(webUrl));
        message.title = mTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the page to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(mActivity, null, false).sendReq(req);
    }
}
