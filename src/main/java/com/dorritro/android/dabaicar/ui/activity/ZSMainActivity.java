/*
 * Home screen for the live quiz: it renders the LiveInfoEntity that ZSMainPresenter delivers to
 * renderLiveInfo and runs a one-second countdown toward the next live start. Timestamps are kept
 * in seconds; MyHandler advances nowTimestamp locally each tick instead of asking the server, and
 * scheduleCountDown picks a panel from the remaining seconds. Pausing ends the tick chain, and
 * resuming refetches, which restarts it through checkLiveStatus. The start time passed to
 * goLiveRoom is stored in preferences, so the automatic call is not repeated for the same start
 * time. Click handlers open rules, rank, withdraw and share flows, and logout or relogin events
 * finish the screen.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LiveInfoEntity;
import com.dorritro.android.dabaicar.api.model.WxLoginEntity;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.ZSMainPresenter;
import com.dorritro.android.dabaicar.ui.dialog.ZsInviteCodeDialog;
import com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog;
import com.dorritro.android.dabaicar.ui.dialog.ZsWithdrawNotEnoughDialog;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.mallplugin.view.roundedimageview.QdRoundedImageView;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

public class ZSMainActivity extends BaseActivity {

	public static final String WX_INFO_KEY = "wx_info_entity";
	public static final String EXTRA_KEY = "extra";
	@BindView(R.id.user_icon)
	QdRoundedImageView imageView;
	@BindView(R.id.cl_content_container)
	View contentContainer;
	@BindView(R.id.count_down_container)
	ConstraintLayout countDownContainer;
	@BindView(R.id.cl_go_live_room)
	ConstraintLayout livingRoomContainer;
	@BindView(R.id.nextContainer)
	ConstraintLayout nextTimeContainer;
	@BindView(R.id.tv_count_down)
	TextView tvCountDown;
	@BindView(R.id.tv_go_live_room)
	TextView tvGoliveRoom;
	@BindView(R.id.tv_relive_card_num)
	TextView tvReliveCardNum;
	@BindView(R.id.tv_mine_money)
	TextView tvMineMoney;
	@BindView(R.id.tv_mine_rank)
	TextView tvMineRank;
	@BindView(R.id.tv_next_money)
	TextView tvNextMoney;
	@BindView(R.id.tv_next_time)
	TextView tvNextTime;
	@BindView(R.id.tv_money_tip)
	TextView tvMoneyTip;
	@BindView(R.id.tv_rule_simple)
	TextView tvSimpleRule;
	@BindView(R.id.enterCodeBtn)
	TextView enterCodeBtn;
	@BindView(R.id.ll_card_ins)
	TextView ll_card_ins;
	/**
	 * Static, so it is shared by every instance and replaced on each render; showShareDialog shows
	 * an error toast while it is still null.
	 */
	public static LiveInfoEntity.ShareEntity shareInfo;
	@BindView(R.id.newwork_tip_container)
	public NetworkTipView networkTipView;
	@BindView(R.id.cl_next_live)
	View nextLiveContainer;
	/**
	 * Static and overwritten by each render that carries invite data; passed into the share
	 * dialog.
	 */
	public static String inviteCode;

	private WxLoginEntity wxLoginEntity;
	String ruleUrl;

	private static final int MSG_SHOW_NEXT = 0;
	private static final int MSG_COUNT_DOWN = 1;
	/**
	 * Twenty minutes: with more remaining seconds than this, the next start time is shown instead
	 * of a countdown.
	 */
	private static final int NEXT_LIVE_THRESHOLD_SECONDS = 20 * 60;
	private long startTimestamp;
	/**
	 * Starts as the server's current time in seconds and then grows by one per MSG_COUNT_DOWN
	 * tick, so startTimestamp minus nowTimestamp is the remaining seconds.
	 */
	private long nowTimestamp;
	/**
	 * Checked by scheduleCountDown, so a tick that arrives while paused ends the chain of delayed
	 * messages.
	 */
	private boolean isPaused;
	private String startTimeText;
	String reliveCardNum;
	LiveInfoEntity liveInfo;
	private boolean canWithdraw;
	private String withdrawUrl;
	private String freezeAmount;
	private String rankUrl;
	/**
	 * Static window, in seconds before the start, in which the room may be entered; it defaults to
	 * five minutes and each render replaces it, so a value of "3" becomes 180.
	 */
	private static long aheadEnterWindowSeconds = 5 * 60L;

	private String extraText;
	private String withdrawStatus;
	private String alertTitle;
	private String alertContent;
	private String alertButtonText;
	/**
	 * Cleared by the first render, so onResume refetches only after data has been shown once.
	 */
	boolean isInitialLoad = true;

	public static void start(Context context) {
		Intent intent = new Intent(context, ZSMainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Unlike start, this puts the entity in a Bundle under EXTRA_KEY and stores that Bundle under
	 * WX_INFO_KEY.
	 */
	public static void startWithEntity(Context context, WxLoginEntity wxLoginEntity) {
		Intent intent = new Intent(context, ZSMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_KEY, wxLoginEntity);
		intent.putExtra(WX_INFO_KEY, bundle);
		context.startActivity(intent);
	}

	/**
	 * Created during construction, so it uses the Looper of the thread building the activity.
	 */
	private Handler handler = new MyHandler(this);

	/**
	 * The stored entity is what goPerson passes on to WxZsMineActivity.
	 */
	public void updateUserInfo(WxLoginEntity entity) {
		wxLoginEntity = entity;
		String portrait = entity.getHead_url();
		ImageLoadHelper.loadImage(this, portrait, imageView, R.drawable.icn_home_head);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_zs_main;
	}

	@Override
	protected boolean isToolbarVisible() {
		return false;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Retry from the error view requests the live info again; the result is shown by
		// renderLiveInfo.
		networkTipView.setClickTry(new NetworkTipView.ClickTry() {
			@Override
			public void onClickTry() {
				((ZSMainPresenter) ZSMainActivity.this.presenter).fetchLiveInfo();
			}
		});

		// Placeholder tips, shown until renderLiveInfo replaces them with the server's tips text
		// formatted with the same two colours.
		ll_card_ins.setText(Utils.formatHighlightText("邀请奖励：分享得复活卡，还有<10%>好友奖金分红", 0xFFFF6C83, 0xFF333333));
	}

	// AspectJ join point static parts for the traced share click handlers
	private static JoinPoint.StaticPart SHARE_JOIN_POINT;
	private static JoinPoint.StaticPart CLICK_SHARE_JOIN_POINT;

	static {
		initJoinPoints();
	}

	/**
	 * Builds the static parts that share and clickShare use to create the join points passed to
	 * DabaicarGenTraceAspect after each click.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("ZSMainActivity.java", ZSMainActivity.class);
		SHARE_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "share",
				"com.dorritro.android.dabaicar.ui.activity.ZSMainActivity", "", "", "", "void"), 356);
		CLICK_SHARE_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickShare",
				"com.dorritro.android.dabaicar.ui.activity.ZSMainActivity", "", "", "", "void"), 362);
	}

	/**
	 * Fills every panel from one LiveInfoEntity, then either shows the no-next-live state or hands
	 * over to checkLiveStatus. Any exception is printed and ends the method, leaving views updated
	 * up to that point.
	 */
	public void renderLiveInfo(LiveInfoEntity liveInfo) {
		try {
			setViewVisible(contentContainer, View.VISIBLE);
			this.liveInfo = liveInfo;
			if (isInitialLoad) isInitialLoad = false;
			shareInfo = liveInfo.getShare();
			canWithdraw = liveInfo.canWithdraw();
			LiveInfoEntity.WithdrawInfoEntity withdrawInfo = liveInfo.getWithdrawInfo();
			// Only extraText is reset here; withdrawStatus and the alert texts keep their earlier
			// values when the response has no withdraw info.
			extraText = "";
			if (withdrawInfo != null) {
				withdrawStatus = withdrawInfo.getStatus();
				extraText = withdrawInfo.getShow_text();
				alertTitle = withdrawInfo.getAlert_title();
				alertContent = withdrawInfo.getAlert_content();
				alertButtonText = withdrawInfo.getBtn_content();
			}
			if (TextUtils.isEmpty(extraText)) {
				setViewVisible(tvMoneyTip, View.GONE);
			} else {
				setViewVisible(tvMoneyTip, View.VISIBLE);
				tvMoneyTip.setText(extraText);
			}
			freezeAmount = liveInfo.getFreeze_amount();
			// Minutes from the server become seconds; "5" gives 300, which checkLiveStatus and
			// scheduleCountDown compare against.
			aheadEnterWindowSeconds = StringToNumHelper.parseInteger(liveInfo.getCan_ahead_enter_minutes()) * 60L;
			ruleUrl = liveInfo.getActivity_rule_url();
			reliveCardNum = liveInfo.getRelive_card_num();
			tvReliveCardNum.setText(TextUtils.isEmpty(reliveCardNum) ? "0" : reliveCardNum);

			String mineMoneyText = liveInfo.getMoney();
			SpannableString spanString = null;
			if (TextUtils.isEmpty(mineMoneyText)) {
				spanString = new SpannableString("--");
			} else {
				// The span from 0 to 2 covers the currency sign and its space, so "12.5" becomes
				// "￥ 12.5" with only "￥ " enlarged and bold.
				spanString = new SpannableString("￥ " + mineMoneyText);
				spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			tvMineMoney.setText(spanString);
			String mineRank = liveInfo.getRank_num();
			tvMineRank.setText(TextUtils.isEmpty(mineRank) ? "--" : mineRank);
			String nextMoneyText = liveInfo.getReward_money();
			// Parsed as a double and truncated to int before being divided into units of ten
			// thousand.
			int nextReward = TextUtils.isEmpty(nextMoneyText) ? 0 : (int) StringToNumHelper.parseDouble(nextMoneyText);
			// Tests the raw string, so only an empty string or exactly "0" shows "--".
			if (TextUtils.isEmpty(nextMoneyText) || TextUtils.equals("0", nextMoneyText)) {
				tvNextMoney.setText("--");
			} else {
				// Integer division: "1500000" gives 150 and shows "150万", while "5000" gives 0 and
				// shows "0万".
				nextReward = nextReward / 10000;
				tvNextMoney.setText(nextReward + "万");
			}
			LiveInfoEntity.InviteBean inviteBean = liveInfo.getInvite();
			boolean canEnterCode = false;
			if (inviteBean != null) {
				inviteCode = inviteBean.getCode();
				canEnterCode = inviteBean.canInput();
			}
			enterCodeBtn.setVisibility(canEnterCode ? View.VISIBLE : View.GONE);
			ll_card_ins.setText(Utils.formatHighlightText(liveInfo.getTips(), 0xFFFF6C83, 0xFF333333));
			// The label before the number is nine characters long, ending with a space at index 8.
			SpannableString spanString2 = new SpannableString("答题赢奖金，瓜分 " + nextReward + " 万");
			spanString2.setSpan(new TypefaceSpan("normal"), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanString2.setSpan(new TypefaceSpan("normal"), spanString2.length() - 1, spanString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// With nextReward 150 the suffix "150 " is four long, so the span runs from 8 to 12
			// and covers the space at index 8 and the digits "150"; the trailing space and "万"
			// stay outside it.
			spanString2.setSpan(new AbsoluteSizeSpan(28, true), 8, (nextReward + " ").length() + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanString2.setSpan(new ForegroundColorSpan(0xFFFFF100), 8, (nextReward + " ").length() + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvSimpleRule.setText(spanString2);
			withdrawUrl = liveInfo.getWithdraw_url();
			rankUrl = liveInfo.getRank_url();

			String startTimeStr = liveInfo.getStart_ts();
			// With no next live or no start time the method returns before checkLiveStatus, so
			// this render schedules no countdown.
			if (!liveInfo.hasNextLive() || TextUtils.isEmpty(startTimeStr)) {
				setViewVisible(livingRoomContainer, View.GONE);
				setViewVisible(nextTimeContainer, View.GONE);
				setViewVisible(countDownContainer, View.GONE);
				setViewVisible(nextLiveContainer, View.VISIBLE);
				tvNextTime.setText("--");
				return;
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			Date date = new Date();
			// Start times are in seconds, hence the conversion to milliseconds; an unparseable
			// value becomes 0 and formats as the epoch in local time.
			date.setTime(parseTimestamp(startTimeStr) * 1000);
			String time = simpleDateFormat.format(date);
			tvNextTime.setText(time);
			checkLiveStatus(liveInfo, liveInfo.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses between the room entry and the countdown; status "1" with remaining seconds at most
	 * aheadEnterWindowSeconds means the room entry is shown.
	 */
	private void checkLiveStatus(LiveInfoEntity entity, String status) {
		startTimeText = entity.getStart_ts();
		nowTimestamp = parseTimestamp(entity.getNow_ts());
		startTimestamp = parseTimestamp(startTimeText);
		long remainSeconds = startTimestamp - nowTimestamp;
		if (remainSeconds <= aheadEnterWindowSeconds && TextUtils.equals("1", status)) {
			setViewVisible(livingRoomContainer, View.VISIBLE);
			setViewVisible(nextTimeContainer, View.GONE);
			setViewVisible(countDownContainer, View.GONE);
			setViewVisible(nextLiveContainer, View.GONE);
			String lastLiveStartTime = SharedPreUtils.getString(SharedPreferencesKeyEnum.LAST_LIVE_START_ST);
			// Compares with the start time saved by goLiveRoom, so the automatic call happens once
			// per distinct start time.
			if (!TextUtils.equals(startTimeText, lastLiveStartTime)) {
				goLiveRoom();
			}
		} else {
			// Pending ticks are removed first, so repeated renders do not start a second tick
			// chain alongside the first.
			handler.removeCallbacksAndMessages(null);
			scheduleCountDown();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	/**
	 * Runs on every tick and reposts itself. With a window of 300 and 1500 seconds left it shows
	 * the next time and waits 301 seconds. From 1200 down to 301 it counts down each second, and
	 * from 300 to 1 it also asks the presenter to fetch once. At 0 or less it shows the room entry
	 * and posts nothing, ending the chain.
	 */
	private void scheduleCountDown() {
		if (isPaused) {
			return;
		}
		long remainSeconds = startTimestamp - nowTimestamp;
		if (remainSeconds > NEXT_LIVE_THRESHOLD_SECONDS) {
			setViewVisible(nextTimeContainer, View.VISIBLE);
			setViewVisible(livingRoomContainer, View.GONE);
			setViewVisible(nextLiveContainer, View.GONE);
			setViewVisible(countDownContainer, View.GONE);
			// The extra second makes MSG_SHOW_NEXT arrive just past the twenty-minute mark, where
			// MyHandler resets nowTimestamp to exactly that mark.
			handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, (remainSeconds - NEXT_LIVE_THRESHOLD_SECONDS + 1) * 1000);
		} else if (remainSeconds > aheadEnterWindowSeconds) {
			showCountDown(remainSeconds);
			handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
		} else if (remainSeconds > 0) {
			showCountDown(remainSeconds);
			handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
			((ZSMainPresenter) presenter).fetchLiveInfoOnce();
		} else {
			setViewVisible(livingRoomContainer, View.VISIBLE);
			setViewVisible(countDownContainer, View.GONE);
			setViewVisible(nextTimeContainer, View.GONE);
			setViewVisible(nextLiveContainer, View.GONE);
		}
	}

	/**
	 * Shows only the countdown panel; the duration text comes from ZSMainPresenter.formatDuration.
	 */
	private void showCountDown(Long remaining) {
		setViewVisible(livingRoomContainer, View.GONE);
		setViewVisible(nextTimeContainer, View.GONE);
		setViewVisible(countDownContainer, View.VISIBLE);
		setViewVisible(nextLiveContainer, View.GONE);
		String text = ((ZSMainPresenter) presenter).formatDuration(remaining.longValue());
		SpannableString spanString = new SpannableString("倒计时  " + text);
		// Styling starts at index 4, the second space after the three-character label, and runs to
		// the end, so the whole duration is coloured and bold.
		spanString.setSpan(new ForegroundColorSpan(0xFFFB6C83), 4, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 4, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tvCountDown.setText(spanString);
	}

	/**
	 * Skips setVisibility when the view already has the requested state.
	 */
	private void setViewVisible(View view, int visibility) {
		if (view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * Static with a weak reference, so pending delayed messages do not keep a finished activity
	 * alive; messages that arrive after it is collected are ignored.
	 */
	private static class MyHandler extends Handler {

		private WeakReference<ZSMainActivity> activityRef;

		public MyHandler(ZSMainActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ZSMainActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case MSG_SHOW_NEXT:
						// Resynchronises to twenty minutes before the start, shows that as the
						// countdown and hands over to the one-second MSG_COUNT_DOWN chain.
						activity.nowTimestamp = activity.startTimestamp - NEXT_LIVE_THRESHOLD_SECONDS;
						Message message = this.obtainMessage();
						message.what = MSG_COUNT_DOWN;
						activity.showCountDown((long) NEXT_LIVE_THRESHOLD_SECONDS);
						this.sendMessageDelayed(message, 1000);
						break;
					case MSG_COUNT_DOWN:
						// One tick counts as one elapsed second; scheduleCountDown then redraws
						// and posts the next tick.
						activity.nowTimestamp = activity.nowTimestamp + 1;
						activity.scheduleCountDown();
						break;
				}
			}
		}
	}

	@OnClick(R.id.tv_rule_simple)
	public void showRules() {
		if (!TextUtils.isEmpty(ruleUrl)) {
			UrlJumpSchemer.openUrl(this, ruleUrl);
		}
	}

	@OnClick(R.id.enterCodeBtn)
	public void enterCodeBtn() {
		DialogUtils.showDialog(this, new ZsInviteCodeDialog(this));
	}

	@OnClick(R.id.iv_share)
	public void share() {
		// The join point is built before the dialog and reported in finally, so the aspect is
		// notified even if showing the dialog throws.
		JoinPoint joinPoint = Factory.makeJP(SHARE_JOIN_POINT, this, this);
		try {
			showShareDialog();
		} finally {
			DabaicarGenTraceAspect.getInstance().afterZSMainActivityShare(joinPoint);
		}
	}


	@OnClick(R.id.tv_to_answer)
	public void clickShare() {
		JoinPoint joinPoint = Factory.makeJP(CLICK_SHARE_JOIN_POINT, this, this);
		try {
			showShareDialog();
		} finally {
			DabaicarGenTraceAspect.getInstance().afterZSMainActivityClickShare(joinPoint);
		}
	}

	/**
	 * Used by both the share icon and the answer button; it needs an earlier render to have set
	 * shareInfo.
	 */
	private void showShareDialog() {
		if (shareInfo == null) {
			ToastUtils.showToast(this, "发生错误~");
			return;
		}
		ZsShareDialog zsShareDialog = new ZsShareDialog(this, true, reliveCardNum);
		zsShareDialog.setInviteCode(inviteCode);
		zsShareDialog.setSource("live_main");
		DialogUtils.showDialog(this, zsShareDialog);
	}

	@OnClick(R.id.tv_withdraw)
	public void withdraw() {
		// When withdrawal is not allowed, a server-provided alert wins if all three of its texts
		// are present. Otherwise status "1" shows the pending freezeAmount, and any other status
		// shows the default dialog.
		if (!canWithdraw) {
			if (!TextUtils.isEmpty(alertContent) && !TextUtils.isEmpty(alertTitle) && !TextUtils.isEmpty(alertButtonText)) {
				DialogUtils.showDialog(this, new ZsWithdrawNotEnoughDialog(this, alertTitle, alertContent, alertButtonText));
				return;
			}
			if (TextUtils.equals(withdrawStatus, "1")) {
				SpannableString string = new SpannableString("您当前有" + freezeAmount + "元提现申请已受理，请耐心等待");
				DialogUtils.showDialog(this, new ZsWithdrawNotEnoughDialog(this, "提现处理中", string, "我知道了"));
			} else {
				DialogUtils.showDialog(this, new ZsWithdrawNotEnoughDialog(this));
			}
			return;
		}
		// With withdrawal allowed but no URL, the click does nothing.
		if (!TextUtils.isEmpty(withdrawUrl)) {
			UrlJumpSchemer.openUrl(this, withdrawUrl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; receiveMsg gets the events.
		EventMsgHelper.register(this);
	}

	/**
	 * A logout posted by WxZsMineActivity, or a relogin event, closes this screen.
	 */
	@Subscribe
	public void receiveMsg(EventMsg msg) {
		if (msg.getType() == EventMsgType.WX_LOG_OUT) {
			finish();
		} else if (msg.getType() == EventMsgType.WX_LIVE_RELOGIN) {
			finish();
		}
	}

	@OnClick(2131296571)
	public void backHome() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventMsgHelper.unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		// Fetching here re-renders and, through checkLiveStatus, restarts the tick chain that
		// onPause ended.
		if (!isInitialLoad) {
			((ZSMainPresenter) presenter).fetchLiveInfo();
		}
	}

	@Override
	protected BaseMvpPresenter createPresenter() {
		return createMainPresenter();
	}

	protected ZSMainPresenter createMainPresenter() {
		return new ZSMainPresenter(this);
	}

	@OnClick(R.id.tv_mine_rank)
	public void rank() {
		if (!TextUtils.isEmpty(rankUrl)) {
			UrlJumpSchemer.openUrl(this, rankUrl);
		}
	}

	@OnClick(R.id.user_icon)
	public void goPerson() {
		if (wxLoginEntity != null) {
			WxZsMineActivity.start(this, wxLoginEntity);
		} else {
			ToastUtils.showToast(this, "数据有误");
		}
	}

	/**
	 * Returns 0 for null or non-numeric input instead of throwing, so callers always get a number.
	 */
	private Long parseTimestamp(String ts) {
		Long ret = 0l;
		try {
			ret = Long.parseLong(ts);
		} catch (Exception e) {
		}
		return ret;

	}

	/**
	 * INVISIBLE hides the content but keeps its layout space; renderLiveInfo makes it visible
	 * again.
	 */
	public void showNetworkError() {
		contentContainer.setVisibility(View.INVISIBLE);
		networkTipView.showError();
	}

	@OnClick(R.id.tv_go_live_room)
	public void goLiveRoom() {
		if (liveInfo == null || TextUtils.isEmpty(liveInfo.getRoom_id())) {
			ToastUtils.showToast(this, "数据异常，请关闭重试");
			return;
		}
		// Records the start time that checkLiveStatus and onLiveStatusChanged compare against;
		// this happens only when liveInfo has a room id.
		SharedPreUtils.putString(SharedPreferencesKeyEnum.LAST_LIVE_START_ST, startTimeText);
	}

	/**
	 * Acts only when the presenter reports living and the status is "1". It stops the countdown,
	 * then shows the room entry if this start time was already recorded, or calls goLiveRoom
	 * otherwise.
	 */
	public void onLiveStatusChanged(LiveInfoEntity entity, boolean isLiving) {
		if (isLiving && TextUtils.equals("1", entity.getStatus())) {
			liveInfo = entity;
			handler.removeCallbacksAndMessages(null);
			String lastLiveStartTime = SharedPreUtils.getString(SharedPreferencesKeyEnum.LAST_LIVE_START_ST);
			if (TextUtils.equals(startTimeText, lastLiveStartTime)) {
				setViewVisible(livingRoomContainer, View.VISIBLE);
				setViewVisible(countDownContainer, View.GONE);
				setViewVisible(nextTimeContainer, View.GONE);
				setViewVisible(nextLiveContainer, View.GONE);
			} else {
				goLiveRoom();
			}
		}
	}

}
