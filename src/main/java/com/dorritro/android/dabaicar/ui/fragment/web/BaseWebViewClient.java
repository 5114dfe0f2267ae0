/*
 * WebView client that shows a progress dialog while a page loads and passes every URL the page
 * tries to open to UrlJumpSchemer. When a page starts, it syncs cookies for the URL and records it
 * as the current URL. If the WebView sits in an Activity that is not finishing and showProgress is
 * set, it also shows one lazily created dialog. When the page finishes, that dialog is dismissed.
 */
package com.dorritro.android.dabaicar.ui.fragment.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.ui.dialog.CustomProgressDialog;
import com.dorritro.android.dabaicar.util.D;
import com.lorrora.android.toolkit.util.DialogUtils;

public class BaseWebViewClient extends WebViewClient {

    /**
     * 是否显示进度
     */
    public boolean showProgress = true;
    /**
     * Empty until the first page starts; after that it holds the last URL seen by onPageStarted.
     */
    protected String currentUrl = "";
    /**
     * 进度加载对话框
     */
    Dialog progressDialog;

    public BaseWebViewClient() {
    }

    public BaseWebViewClient(boolean showProgress) {
        this.showProgress = showProgress;
    }

    private void ensureProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createProgressDialog(context);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppProperties.syncCookies(url);
        currentUrl = url;
        super.onPageStarted(view, url, favicon);
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The dialog is built even when showProgress is false, and the same instance is reused
            // for every later page load of this client.
            ensureProgressDialog(activity);
            if (activity == null || activity.isFinishing() || !showProgress) {
                return;
            }
            // Showing or dismissing a dialog can throw if its window is gone; such errors are
            // swallowed so page loading continues.
            try {
                if (progressDialog != null) {
                    DialogUtils.showDialog(activity, progressDialog);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        D.e("shouldOverrideUrlLoading", url);

        // Cookies are synced before the URL is handed on, as in onPageStarted.
        AppProperties.syncCookies(url);

        // Returning true stops the WebView from loading the URL itself; false lets it load
        // normally.
        return UrlJumpSchemer.openUrl(view.getContext(), url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
