/*
 * Controls the launch screen on GuideActivity. It fetches advertisement data, shows and preloads
 * the start ad, counts down over a shown ad and may show a statement dialog. It enters the main
 * screen only when none of these is pending. Four boolean flags mark pending work, and the code
 * that clears a flag then calls checkEnterHome, which calls enterMain once all four are false. The
 * countdown runs on a Handler that reposts itself each second. Rejecting the statement dialog
 * finishes the task's activities and ends the process.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorritro.android.dabaicar.GlideApp;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.HomeAdBean;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.activity.GuideActivity;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.ui.dialog.StatementDialog;
import com.dorritro.android.dabaicar.util.D;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;
import com.lorrora.imageloadhelper.image.ImageParam;

public class StartupPresenter implements BaseMvpPresenter {

	private static final String TAG = "AdvertisementPresenter";
	private static final int MSG_COUNTDOWN = 1;

	private GuideActivity activity;

	/**
	 * The first countdown message decrements at once. The activity sees 3, 2, 1 and then 0 about
	 * three seconds after the image is ready, and the main screen is entered at 0.
	 */
	private int countdownSeconds = 4;

	private boolean loadingAdData = false;
	private boolean loadingAdImage = false;
	private boolean countingDown = false;
	private boolean showingStatement = false;

	public StartupPresenter(GuideActivity activity) {
		this.activity = activity;
	}

	public void start() {
		loadAds();
	}

	public void loadAds() {
		// Set before enqueueing and cleared in onComplete, so no earlier checkEnterHome can enter
		// main while the data is pending.
		loadingAdData = true;
		ApiServiceManager.getShortService().getAdvertisements()
				.enqueue(new LfqNetworkCallback<HomeAdBean>(activity) {
					@Override
					public void dispatchSuccessCode(String tag, CodeDataMsg<HomeAdBean> msg) {
						homeAd = msg.getData();
						beforeAd = homeAd.getStart_ad();
						//显示广告页
						if (beforeAd != null && beforeAd.shouldShow()&& !TextUtils.isEmpty(beforeAd.getImageUrl())) {
							showAd(homeAd.getStart_ad());
						}

						//预加载广告图片
						if (beforeAd != null && !TextUtils.isEmpty(beforeAd.getImageUrl())) {
							loadImage(beforeAd.getImageUrl());
						}
						//需要提示且当前版本未展示过时，展示声明弹窗
						if (homeAd.getStatement() == null) {
							return;
						} else if (!TextUtils.equals("1", homeAd.getStatement().getAlert())) {
							return;
						} else if (TextUtils.equals("2.4.4", SharedPreUtils.getString(SharedPreferencesKeyEnum.STATEMENT_SHOWED))) {
							return;
						}
						// Set before the dialog opens, so checkEnterHome will not enter main while
						// it is up.
						showingStatement = true;
						new StatementDialog(activity, homeAd.getStatement(), new OnDialogBtnClick() {
							@Override
							public void onDismiss() {
								try {
									ActivityCompat.finishAffinity(activity);
									// Dismissing the dialog finishes every activity in the task
									// and ends the process with status 1.
									System.exit(1);
								}catch (Throwable e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onOkClick() {
								showingStatement = false;
								// Once this marker is stored, the dialog is skipped on later
								// launches while the stored value matches.
								SharedPreUtils.put(SharedPreferencesKeyEnum.STATEMENT_SHOWED, "2.4.4");
								checkEnterHome();
							}
						});
					}

					@Override
					public void dispatchOtherCode(String tag, String code, CodeDataMsg<HomeAdBean> msg) {
					}

					@Override
					public void onComplete(String tag) {
						// If no ad image is loading or counting down and no dialog is up, this
						// call enters main at once.
						loadingAdData = false;
						checkEnterHome();
					}

					@Override
					public void onResponseFailure(String tag, Throwable throwable) {
						// A failure is only logged. Moving on to main still depends on onComplete.
						Log.e(TAG, "loadAds onResponseFailure: ", throwable);
					}

				});
	}

	public void loadTabConfig() {
		// The tab config is cached only when data is non-null. start does not call this method.
		ApiServiceManager.getShortService().getTabConfig().enqueue(new LfqNetworkCallback<TabConfigEntity>(activity) {
			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<TabConfigEntity> msg) {
				TabConfigEntity data = msg.getData();
				if (data != null) {
					TabConfigEntity.cacheEntity(activity, data);
				}
			}

			@Override
			public void onComplete(String tag) {
				super.onComplete(tag);
			}
		});
	}

	private void loadImage(String imageUrl) {
		// Preloading is separate from showAd, so the image may be fetched even when the ad is not
		// shown.
		ImageLoadHelper.preloadImage(activity,imageUrl);
	}

	/**
	 * Holds the start ad from the last response. showAd's parameter of the same name shadows it.
	 */
	HomeAdBean.BeforeAdBean beforeAd;
	protected void showAd(HomeAdBean.BeforeAdBean beforeAd) {
		// Set before Glide starts, so the onComplete check waits for the image result.
		loadingAdImage = true;
		ImageParam imageParam = new ImageParam();
		imageParam.setUrl(beforeAd.getImageUrl());
		GlideApp.with(activity)
				.load(beforeAd.getImageUrl())
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// A failed image load skips the countdown and goes straight to the enter
						// check. Returning false leaves Glide's own failure handling in place.
						loadingAdImage = false;
						checkEnterHome();
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						loadingAdImage = false;
						countingDown = true;
						// Attaches the ad bean to the image view under clickList_item_tag.
						activity.imAd.setTag(R.id.clickList_item_tag, beforeAd);
						// Only a ready image starts the countdown chain.
						countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
						return false;
					}
				})
				.into(activity.imAd);
	}

	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_COUNTDOWN: {
					// Removing queued messages first keeps the chain single if a second message
					// was posted.
					removeMessages(MSG_COUNTDOWN);

					// Once cancelCountDown clears the flag, the chain stops without rescheduling
					// and without calling checkEnterHome.
					if (countingDown) {
						countdownSeconds = countdownSeconds - 1;
						activity.updateAdCountdown(countdownSeconds);

						if (countdownSeconds <= 0) {
							countingDown = false;
							checkEnterHome();
						}else {
							sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
						}
					}

					break;
				}
				default:
					break;
			}
        }
    };

	private void checkEnterHome() {
		D.log(TAG, "正在加载广告数据：" + loadingAdData);
		D.log(TAG, "正在加载广告图片：" + loadingAdImage);
		D.log(TAG, "广告读秒中：" + countingDown);
		// All four pending states must be false. Any one of them blocks entry until the path that
		// clears it calls this again.
		boolean canEnterHome = !loadingAdData && !countingDown && !loadingAdImage && !showingStatement;

		D.log(TAG, "是否能够进入首页：" + canEnterHome);
		if (canEnterHome) {
			activity.enterMain();
		}
	}

	private HomeAdBean homeAd = null;

	public void release() {
		
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	public void onNewIntent(Intent intent) {
		// Only replaces the activity's intent; nothing here reloads.
		activity.setIntent(intent);
	}

	public void cancelCountDown() {
		// Stops the next tick from continuing, but does not itself call checkEnterHome.
		countingDown = false;
	}

}
