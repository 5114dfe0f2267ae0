/*
 * Shows a web page for one configurable tab, loading the tab's URL on the first onResume2 and
 * reloading it on demand. initWidgets sets up the web view with title, back-arrow and
 * URL-interception callbacks, the refresh button and the network retry view, and subscribes to
 * EventBus; onDestroyView unsubscribes. The urlLoaded flag is shared by onResume2 and onLazyLoad.
 * The first resume performs the initial load, later resumes reload only for tabs flagged
 * always_refresh=1, and a retry from the network tip view loads the URL again.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.ITabConfig;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.ProgressWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabWebViewFrag extends BasePager.SimplePagerFragment implements NetworkTipView.ClickTry {

	@BindView(R.id.titleTv)
	public TextView titleTv;

	@BindView(R.id.wv)
	public ProgressWebView mWebView;

	@BindView(R.id.view_network)
	public NetworkTipView networkTipView;

	@BindView(R.id.backBtn)
	public ImageView backImage;

	@BindView(R.id.closeBtn)
	public ImageView closeImage;

	@BindView(R.id.rightBtn)
	public View rightRefresh;

	/**
	 * Set before the first load is tried, so a load that throws is not repeated by onResume2;
	 * onLazyLoad loads only once this is true.
	 */
	boolean urlLoaded = false;

	/**
	 * The tab config is passed through the setter rather than the arguments Bundle, which stays
	 * empty.
	 */
	public static TabWebViewFrag newInstance(ITabConfig tabConfig) {
		TabWebViewFrag f = new TabWebViewFrag();
		f.setTabConfig(tabConfig);

		Bundle args = new Bundle();
		f.setArguments(args);

		return f;
	}

	@OnClick({R.id.backBtn})
	public void onBtnClick(View view) {
		// Back only walks the web view's history; with no history the tap does nothing.
		switch (view.getId()) {
			case R.id.backBtn:
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				}
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mall_web;
	}

	@Override
	protected void initWidgets() {
		super.initWidgets();
		// Paired with the unregister in onDestroyView.
		EventBus.getDefault().register(this);
		try {
			// The retry view is looked up again from rootView and given this fragment as its retry
			// callback; any failure is only printed.
			networkTipView = (NetworkTipView) rootView.findViewById(R.id.view_network);
			networkTipView.setClickTry(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The back arrow starts hidden and onPageFinished shows it once there is history;
		// INVISIBLE keeps its space, so the title does not shift.
		backImage.setVisibility(View.INVISIBLE);
		closeImage.setVisibility(View.GONE);
		titleTv.setPadding(0, 0, 0, 0);
		mWebView.setProgressbar(networkTipView);
		mWebView.initWebView(getActivity());
		mWebView.setOnWebViewInterfaceListener(new ProgressWebView.OnWebViewInterfaceListener() {
			// titleTv gets the page title only when it is non-empty, is not an http or https URL
			// and contains none of the listed substrings; otherwise the previous title stays.
			@Override
			public void onReceivedTitle(WebView webView, String title) {
				// 设置标题
				if (titleTv != null && Utils.isNotEmpty((Object) title) && !URLUtil.isHttpUrl(title) && !URLUtil.isHttpsUrl(title)
					&& !title.contains("w")&& !title.contains("http")&& !title.contains("html")&& !title.contains("com")&& !title.contains("<")) {
					titleTv.setText(title);
				}

			}

			// Runs after every page load, so the back arrow follows the history after each
			// navigation.
			@Override
			public void onPageFinished(WebView webView, String url) {
				// 设置是否可以回退
				try {
					if (null != mWebView && mWebView.canGoBack()) {
						backImage.setVisibility(View.VISIBLE);
					} else {
						backImage.setVisibility(View.INVISIBLE);
					}
				} catch (Throwable e) {
				}
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				// 加载失败
				webView.loadData("", "text/html", "UTF-8");
			}
		});
		mWebView.setOnWebViewOverrideUrlLoadingListener(new ProgressWebView.OnWebViewOverrideUrlLoadingListener() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// openUrl's result is returned as the override decision, letting UrlJumpSchemer
				// take over the URLs it handles.
				return UrlJumpSchemer.openUrl(getContext(), url);
			}
		});

		rightRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mWebView.reload();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusCallback(EventMsg eventMsg) {
		// Delivered on the main thread, where WebView calls must be made.
		if (eventMsg.getType() == EventMsgType.REFRESH_WEB_NOW && mWebView != null) {
			mWebView.reload();
		}
	}

	@Override
	public void onResume2() {
		super.onResume2();
		if (mWebView != null && tabConfig != null && tabConfig.getTabUrl() != null) {
			// For a tab whose URL contains always_refresh=1, the first resume loads it and every
			// later resume reloads it; other tabs load once and keep their page across resumes.
			if (!urlLoaded) {
				urlLoaded = true;
				try {
					// Cookies for the tab URL are synced before loadUrl so the first request
					// carries them.
					AppProperties.syncCookies(tabConfig.getTabUrl());
					mWebView.loadUrl(tabConfig.getTabUrl());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (tabConfig.getTabUrl().contains("always_refresh=1")) {
				mWebView.reload();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, is forwarded to the web view along with the
		// hosting activity.
		mWebView.onActivityResult(requestCode, resultCode, data, getActivity());
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		// the first load is onResume2's; a retry after an error loads the tab's page again
		if (urlLoaded && mWebView != null) {
			mWebView.loadUrl(tabConfig.getTabUrl());
		}
	}

	@Override
	public void onClickTry() {
		// A retry from the network tip view goes through onLazyLoad, which reloads the tab URL
		// only after a first load was tried.
		onLazyLoad();
	}
}
