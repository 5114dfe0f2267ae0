/*
 * Null-safe switches for the JavaScript setting of a web view; a null view is ignored.
 */
package com.dorritro.android.dabaicar.util;

import android.webkit.WebView;

/**
 * JavaScript of a web view on and off (a page's scripts run only while its screen is shown).
 */
public class WebViewUtils {

    public static void enableJavaScript(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    public static void disableJavaScript(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }
}
