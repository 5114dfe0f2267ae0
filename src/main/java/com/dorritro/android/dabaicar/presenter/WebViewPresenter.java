/*
 * Drives page loading for a WebViewActivity. handleIntent reads the target URL, closes the
 * activity when none is given, and loads it with cookies synced. Later activity results can reload
 * either a returned URL or the original one.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.util.D;
import com.dorritro.android.dabaicar.util.Utils;

public class WebViewPresenter implements BaseMvpPresenter {

	/**
	 * Set from the launch intent and reused by handleActivityResult as the fallback reload target.
	 */
	public String url;
	public boolean loaded;
	private WebViewActivity activity;

	public WebViewPresenter(WebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		if (intent != null){
			url = intent.getStringExtra("arg0");
		}
		D.log("mall url:"+url);
		if (Utils.isNullOrEmptyString(url)) {
			activity.finish();
		}
		// When url is empty the activity is already finishing, and the empty check in
		// loadInitialUrl keeps anything from loading.
		loadInitialUrl();
	}

	public void release() {

	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		D.log("onActivityResult" + requestCode);
		// For either result code, a non-empty "reload_url" in the returned data takes priority;
		// otherwise the original url is reloaded. Other codes do nothing.
		if (resultCode == 1003 || resultCode == 1002) {
			if (data != null) {
                String reloadUrl = data.getStringExtra("reload_url");
                if (Utils.isNotEmpty(reloadUrl)) {
                    loadUrl(reloadUrl);
                    return;
                }
            }
            loadUrl(this.url);
		}
	}

	public void loadUrl(String url) {
		if (!TextUtils.isEmpty(url) && activity.mWebView != null) {
			activity.mWebView.loadUrl(url);
		}
	}

	/**
	 * Unlike loadUrl, syncs cookies for the URL first. Both skip loading while mWebView is null.
	 */
	public void loadInitialUrl() {
		if (!TextUtils.isEmpty(url) && activity.mWebView != null) {
			AppProperties.syncCookies(url);
			activity.mWebView.loadUrl(url);
		}
	}
}
