/*
 * WebView subclass set up by initWebView, which installs a client that drives an optional
 * NetworkTipView and forwards page events, and a chrome client that forwards titles and file
 * chooser requests. A receivedError flag links the two paths: once a load fails, page start and
 * finish events no longer replace the error view until loadUrl or reload clears the flag. File
 * uploads go out as an activity result, so the hosting activity must pass its onActivityResult
 * through to this view's onActivityResult. Links go first to an optional override listener and
 * otherwise to cookie sync plus UrlJumpSchemer.
 */
package com.dorritro.android.dabaicar.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.ui.fragment.web.BaseWebViewClient;

/**
 * The app's web view: shows loading and the error state on a NetworkTipView, passes the title, an
 * error and a finished page to its listener, sends the app's own links to UrlJumpSchemer and picks
 * files for a page's upload field.
 */
public class ProgressWebView extends WebView {

    /**
     * Request code for the file chooser; the host's onActivityResult must forward it unchanged so
     * that the pending callback is answered.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x5f1;

    public interface OnWebViewInterfaceListener {
        void onReceivedTitle(WebView view, String title);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageFinished(WebView view, String url);
    }

    public interface OnWebViewOverrideUrlLoadingListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * The url of the last page that finished loading.
     */
    public String mLastFinishedUrl;

    private NetworkTipView progressbar;
    private OnWebViewInterfaceListener interfaceListener;
    private OnWebViewOverrideUrlLoadingListener overrideUrlLoadingListener;
    /**
     * The page's upload request that is still waiting for files; null when none is pending.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by an error of the current load; the error view stays until the next loadUrl or reload.
     */
    private boolean receivedError;

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressbar(NetworkTipView progressbar) {
        this.progressbar = progressbar;
    }

    public void setOnWebViewInterfaceListener(OnWebViewInterfaceListener listener) {
        this.interfaceListener = listener;
    }

    public void setOnWebViewOverrideUrlLoadingListener(OnWebViewOverrideUrlLoadingListener listener) {
        this.overrideUrlLoadingListener = listener;
    }

    /**
     * Must be called before loading any page, since it installs the clients; the activity given
     * here is the one that starts the file chooser.
     */
    public void initWebView(final Activity activity) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // the old platform bridge that exposes Java to any page
        removeJavascriptInterface(Constant.JS_BRIDGE_PREFIX);
        setWebViewClient(new BaseWebViewClient(false) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // After an error the loading state is not shown, so a later start within the same
                // failed load leaves the error view in place.
                if (progressbar != null && !receivedError) {
                    progressbar.showLoadingQuietly();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded even when the load failed, because the page still reports finishing.
                mLastFinishedUrl = url;
                if (progressbar != null && !receivedError) {
                    progressbar.hide();
                }
                if (interfaceListener != null) {
                    interfaceListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is set before the error view is shown, so that the finish event that
                // follows this error does not hide it.
                receivedError = true;
                if (progressbar != null) {
                    progressbar.showError();
                }
                if (interfaceListener != null) {
                    interfaceListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (overrideUrlLoadingListener != null) {
                    // A set override listener decides alone, so cookie sync and scheme handling
                    // are skipped.
                    return overrideUrlLoadingListener.shouldOverrideUrlLoading(view, url);
                }
                // pages open here (back walks them); dabaicar://, tel: and other apps' links go out
                AppProperties.syncCookies(url);
                // The returned value tells WebView whether the url was handled elsewhere (true) or
                // should load in this view (false).
                return UrlJumpSchemer.openNonWebUrl(view.getContext(), url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (interfaceListener != null) {
                    interfaceListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePathCallback != null) {
                    // Each upload callback must be answered once; an earlier one still pending is
                    // answered with null, meaning nothing was chosen, before it is replaced.
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (Exception e) {
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Clearing the flag lets the new load show its loading state and hide it again when done.
        receivedError = false;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        receivedError = false;
        super.reload();
    }

    /**
     * Hands the files picked for the page's upload field back to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // parseResult gives null on cancel; the callback is then cleared so it is never
            // answered twice.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
