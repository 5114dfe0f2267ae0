/*
 * One page of the group-sale pager: binds a GroupSaleEntity's name, images, remaining percentage,
 * down payment and countdown, and routes taps to either a reminder request or the item's jump url.
 * bindEntity picks the phase from start and end timestamps given in seconds and seeds
 * updateCountDown. updateCountDown then reschedules itself once per second through a Handler that
 * holds the view weakly. clickBuy compares the stored startTime with the clock at tap time, so the
 * button's action follows real time, while the title text is set only in bindEntity.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.lang.ref.WeakReference;

public class HomeTopGroupItemView extends ConstraintLayout {

    /**
     * 90 days in milliseconds: 90 × 86,400,000.
     */
    static final long NINETY_DAYS_MILLIS = 7776000000L;
    static final long SECONDS_PER_DAY = 86400L;

    @BindView(R.id.iv_main_pic) ImageView ivMainPic;
    @BindView(R.id.iv_corner_image) ImageView ivCornerImage;
    @BindView(R.id.tv_car_name) TextView tvCarName;
    @BindView(R.id.sb_left) SeekBar sbLeft;
    @BindView(R.id.tv_left) TextView tvLeftCount;
    @BindView(R.id.ll_count_container) View countDownContainer;
    @BindView(R.id.tv_day) TextView tvDay;
    @BindView(R.id.tv_hour) TextView tvHour;
    @BindView(R.id.tv_min) TextView tvMin;
    @BindView(R.id.tv_second) TextView tvSecond;
    @BindView(R.id.tv_down_pay) TextView tvDownPay;
    @BindView(R.id.tv_btn_title) TextView btnTitle;
    @BindView(R.id.ll_btn) View btn;

    String jumpUrl;
    String actItemId;
    long startTime;
    private MyHandler countDownHandler;

    public HomeTopGroupItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTopGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTopGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        inflate(context, R.layout.item_group_sale_vp, this);
        ButterKnife.bind(this);
        sbLeft.setPadding(0, 0, 0, 0);
        // Created here, so its Looper is that of the thread building the view.
        countDownHandler = new MyHandler(this);
    }

    public void bindEntity(GroupSaleEntity entity) {
        if (entity == null) {
            return;
        }
        jumpUrl = entity.getApp_jump_url();
        actItemId = entity.getAct_item_id();
        tvCarName.setText(entity.getWname());
        ImageLoadHelper.loadImage(getContext(), entity.getImage(), ivMainPic);
        ImageLoadHelper.loadImage(getContext(), entity.getDiscountImage(), ivCornerImage);
        String leftCount = entity.getProgress();
        tvLeftCount.setText("剩余" + leftCount + "%");
        // The bar uses a 0–100 scale driven by the same progress string that the label shows.
        sbLeft.setMax(100);

        int count = StringToNumHelper.parseInteger(leftCount);
        sbLeft.setProgress(count);

        String downText = entity.getDown_payment();
        SpannableString sp2 = new SpannableString("首付:" + downText + " 万");
        // Index 3 is the length of the "首付:" prefix, so both spans cover exactly the down-payment
        // text; for "12.5" they span 3 to 7.
        sp2.setSpan(new AbsoluteSizeSpan(21, true), 3, 3 + downText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp2.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + downText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvDownPay.setText(sp2);

        String startTimeStr = entity.getStart_timestamp();
        String endTimeStr = entity.getEnd_timestamp();
        // Timestamps arrive in seconds. An unparsable value becomes 0, which counts as long past.
        startTime = parseSeconds(startTimeStr) * 1000;
        long endTime = parseSeconds(endTimeStr) * 1000;
        long now = System.currentTimeMillis();
        // The order of checks matters. A start more than 90 days away hides the countdown.
        // Otherwise, before the start the view counts down to the start, before the end it counts
        // down to the end, and after the end it shows the finished title. For example, a start
        // exactly 2 days ahead shows the reminder title and 2天 00 00 00.
        if (startTime - now > NINETY_DAYS_MILLIS) {
            countDownContainer.setVisibility(GONE);
        } else if (startTime - now > 0) {
            btnTitle.setText("开抢提醒");
            updateCountDown(startTime - now);
        } else if (endTime - now > 0) {
            btnTitle.setText("立即抢购");
            updateCountDown(endTime - now);
        } else {
            btnTitle.setText("团购已结束");
            countDownContainer.setVisibility(GONE);
        }
    }

    /**
     * A tap before startTime requests a reminder. At or after startTime it opens jumpUrl,
     * including after the sale has ended.
     */
    @OnClick({R.id.ll_btn, R.id.iv_main_pic})
    public void clickBuy() {
        long now = System.currentTimeMillis();
        if (startTime - now > 0) {
            requestRemind();
        } else {
            UrlJumpSchemer.openUrl(getContext(), jumpUrl);
        }
    }

    /**
     * Blocks overlapping reminder requests; it is cleared only in onComplete.
     */
    boolean buying = false;

    void requestRemind() {
        // With no act item id there is nothing to subscribe to, so the tap does nothing.
        if (TextUtils.isEmpty(actItemId) || buying) {
            return;
        }
        buying = true;
        ApiServiceManager.getNormalService().subscribeActivity(actItemId).enqueue(new LfqNetworkCallback<Object>(getContext()) {
            @Override
            public void dispatchSuccessCode(String code, CodeDataMsg<Object> entity) {
                // Only a success code gives visible feedback: the server's message as a toast.
                // These overrides do nothing for other codes or failures.
                ToastUtils.showToast(HomeTopGroupItemView.this.getContext(), entity.getMessage());
            }

            @Override
            public void dispatchOtherCode(String code, String msg, CodeDataMsg<Object> entity) {
            }

            @Override
            public void onResponseFailure(String code, Throwable tx) {
            }

            @Override
            public void onComplete(String code) {
                buying = false;
            }
        });
    }

    /**
     * Counts from the given value rather than the clock. Each message carries seconds - 1 and
     * re-enters here after 1 s, so delivery delays stretch the display. Example: 90,061,000 ms
     * gives 90,061 s, which shows as 1天, hour 01, minute 01 and second 01.
     */
    void updateCountDown(long millis) {
        long seconds = millis / 1000L;
        long day = seconds / SECONDS_PER_DAY;
        tvDay.setText(day + "天");
        long hour = (seconds - day * SECONDS_PER_DAY) / 60 / 60;
        String hourStr = formatTwoDigits(hour);
        tvHour.setText(hourStr);
        long min = (seconds - day * SECONDS_PER_DAY - hour * 60 * 60) / 60;
        String minStr = formatTwoDigits(min);
        tvMin.setText(minStr);
        String secondStr = formatTwoDigits((seconds) % 60);
        tvSecond.setText(secondStr);
        // 只保留一条倒计时消息，到0时停止
        countDownHandler.removeMessages(0);
        if (seconds <= 0) {
            return;
        }
        Message remindMsg = Message.obtain();
        remindMsg.what = 0;
        // Boxed as a Long, which handleMessage unboxes with a (long) cast.
        remindMsg.obj = seconds - 1;
        countDownHandler.sendMessageDelayed(remindMsg, 1000);
    }

    /**
     * Pads only single-character strings, so 5 becomes 05 and 12 stays 12.
     */
    String formatTwoDigits(long seconds){
        String secondStr = "" + seconds;
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        return secondStr;
    }

    private static class MyHandler extends Handler{

        /**
         * Weak so that pending messages don't keep a discarded view alive. Once the view is
         * collected, the message is dropped and the chain stops.
         */
        private WeakReference<HomeTopGroupItemView> viewRef;

        public MyHandler(HomeTopGroupItemView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    long seconds = (long) msg.obj;
                    HomeTopGroupItemView view = viewRef.get();
                    if (view != null) {
                        view.updateCountDown(seconds * 1000L);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric input instead of throwing.
     */
    private Long parseSeconds(String dataString) {
        Long l = 0L;
        try {
            l = Long.parseLong(dataString);
        } catch (Exception e) {

        }
        return l;
    }
}
