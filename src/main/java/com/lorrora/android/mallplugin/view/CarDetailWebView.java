/*
 * Stacks a WebView and a placeholder view in a frame. loadUrl shows the placeholder and starts
 * loading, and the client's onPageFinished hides it again.
 */
package com.lorrora.android.mallplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * The description web page of a car detail. Until a page has loaded, a placeholder keeps the
 * space below the header (setPlaceHolderViewMinimumHeight), so the page does not jump.
 */
public class CarDetailWebView extends FrameLayout {
    private WebView webView;
    private View placeHolderView;

    public CarDetailWebView(Context context) {
        this(context, null);
    }

    public CarDetailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // The callback reads placeHolderView, which is assigned a few lines later. It only runs
        // after a load, and by then the field is set.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                placeHolderView.setVisibility(GONE);
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        placeHolderView = new View(context);
        // Added after the web view, so the placeholder is drawn on top of it. Both wrap content,
        // so the frame is at least as tall as the placeholder's minimum height.
        addView(placeHolderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlaceHolderViewMinimumHeight(int minHeight) {
        placeHolderView.setMinimumHeight(minHeight);
    }

    public void loadUrl(String url) {
        placeHolderView.setVisibility(VISIBLE);
        webView.loadUrl(url);
    }
}
