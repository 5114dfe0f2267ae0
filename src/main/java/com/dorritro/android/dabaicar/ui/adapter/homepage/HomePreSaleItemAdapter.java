/*
 * Binds pre-sale car cards in a linear section: image, corner badge, name, struck-through original
 * down payment, discounted down payment, and a live countdown. fillItem stores the start and end
 * times in milliseconds as tags on the item view and starts the countdown. Each ViewHolder owns a
 * MyHandler that posts a one-second tick back to refreshCountdown. The loop runs until the end
 * time has passed.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.PreSaleEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePreSaleItemAdapter extends BaseDelegateAdapter {

    static final long TIMESTAMP_OFFSET = -813934592L;
    /**
     * 86400 seconds, used by showCountdown to split the remaining seconds into whole days.
     */
    static final long SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * Painted onto every item view when its holder is created.
     */
    private int backgroundColor;


    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Both creation paths go through createItemViewHolder, so every holder is this class's
        // ViewHolder, which fillItem casts to.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // This cast sits outside fillItem's try, so a holder or item of another type throws here
        // instead of being logged.
        fillItem((ViewHolder) helper, (PreSaleEntity.TabsBean.ItemsBean) o);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public HomePreSaleItemAdapter(Context context, int backgroundColor, List<PreSaleEntity.TabsBean.ItemsBean> list) {
        super(context, new LinearLayoutHelper(), R.layout.item_home_pre_sale_view, list);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type for every position.
        return 108;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching; the adapter attaches
        // the view itself.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_pre_sale_view, parent, false));
        viewHolder.itemView.setBackgroundColor(backgroundColor);
        return viewHolder;
    }

    /**
     * Every step is inside the try, so a failure is printed and the row is left partly bound,
     * keeping whatever a recycled view showed before.
     */
    protected void fillItem(final ViewHolder holder, PreSaleEntity.TabsBean.ItemsBean itemsBean) {
        try {
            ImageView img = holder.getView(R.id.iv_car_pic);
            ImageView ivCorner = holder.getView(R.id.iv_corner_image);

            ImageLoadHelper.loadImage(context, itemsBean.getImage(), img);
            ImageLoadHelper.loadImage(context, itemsBean.getDiscount_image(), ivCorner);

            holder.setText(R.id.tv_car_name, itemsBean.getModel_name());

            String downPayment = itemsBean.getDown_payment();
            SpannableString spannableString = new SpannableString(String.format("首付%s元", downPayment));
            // The span ends at length - 1, which leaves the last character out. For "首付3万元",
            // characters 0 to 3 ("首付3万") are struck and "元" is not.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_origin_price, spannableString);


            TextView textView = holder.getView(R.id.tv_now_price);
            // A decimal amount gets 14sp and a whole amount gets 15sp. When the amount is empty
            // the size is not touched, so a recycled view keeps its earlier size.
            if (!TextUtils.isEmpty(itemsBean.getDiscount_payment()) && textView != null) {
                if (itemsBean.getDiscount_payment().contains(".")) {
                    textView.setTextSize(14);
                } else {
                    textView.setTextSize(15);
                }
            }

            holder.setText(R.id.tv_now_price, String.format("首付%s元", itemsBean.getDiscount_payment()));
            // The jump URL travels on the container as a tag, and the adapter itself handles the
            // click.
            holder.getView(R.id.item_container).setTag(R.id.item_tag, itemsBean.getApp_jump_url());
            holder.getView(R.id.item_container).setOnClickListener(this);

            String start_timestamp = itemsBean.getStart_timestamp();
            String end_timestamp = itemsBean.getEnd_timestamp();

            // Server values are in seconds and are scaled to milliseconds. Unparsable values
            // become 0, which is always in the past.
            long start = parseTimestamp(start_timestamp) * 1000;
            long end = parseTimestamp(end_timestamp) * 1000;

            // refreshCountdown reads the times from these tags rather than from the item, so later
            // ticks follow whatever item the holder was last bound to.
            holder.itemView.setTag(R.id.tag_pre_sale_start, start);
            holder.itemView.setTag(R.id.tag_pre_sale_end, end);
            holder.refreshCountdown();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 for null or non-numeric input, because Long.parseLong throws and the exception is
     * swallowed.
     */
    private Long parseTimestamp(String ts) {
        Long tsLong = 0L;
        try {
            String ds = ts;
            tsLong = Long.parseLong(ds);
        } catch (Exception e) {
        }
        return tsLong;
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView dayView;
        private TextView hourView;
        private TextView minuteView;
        private TextView secondView;
        private MyHandler handler;
        private View countContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The no-argument Handler binds to the Looper of the thread that constructs the
            // holder.
            handler = new MyHandler(this);
            dayView = getView(R.id.tv_day);
            hourView = getView(R.id.tv_hour);
            minuteView = getView(R.id.tv_min);
            secondView = getView(R.id.tv_second);
            countContainer = getView(R.id.ll_count_container);
        }

        public void refreshCountdown() {
            // Unboxes the tags that fillItem set; calling this before any bind would fail on a
            // null tag.
            long start = (long) itemView.getTag(R.id.tag_pre_sale_start);
            long end = (long) itemView.getTag(R.id.tag_pre_sale_end);

            long now = System.currentTimeMillis();

            long toStart = start - now;

            // There are three states. Before the start it counts down to the start; before the end
            // it counts down to the end; after the end it hides the countdown and schedules no
            // further tick, which stops the loop.
            if (toStart > 0) {
                setVisibilityIfChanged(countContainer, View.VISIBLE);
                showCountdown(start - now);
            } else if (end - now > 0) {
                setVisibilityIfChanged(countContainer, View.VISIBLE);
                showCountdown(end - now);
            } else {
                setVisibilityIfChanged(countContainer, View.GONE);
            }
        }

        /**
         * Skips calling setVisibility when nothing changed, since this runs every second.
         */
        void setVisibilityIfChanged(View view, int v) {
            if (view.getVisibility() != v) {
                view.setVisibility(v);
            }
        }

        /**
         * Example: 90061000 ms becomes 90061 s, which gives d = 1, h = (90061 - 86400) / 3600 = 1,
         * minutes = 1 and seconds = 1, shown as "1天", "01", "01", "01".
         */
        public void showCountdown(long l) {
            l /= 1000;
            long d = l / SECONDS_PER_DAY;
            dayView.setText(d + "天");
            long h = (l - d * SECONDS_PER_DAY) / 3600;
            String hourStr = padTwoDigits(h);
            hourView.setText(hourStr);
            String minStr = padTwoDigits((l - d * SECONDS_PER_DAY - h * 60 * 60) / 60);
            minuteView.setText(minStr);
            String secStr = padTwoDigits(l % 60);
            secondView.setText(secStr);

            // Keep a single pending tick per holder
            handler.removeMessages(MyHandler.WHAT_COUNTDOWN);
            Message message = Message.obtain();
            message.what = MyHandler.WHAT_COUNTDOWN;
            // The delayed tick comes back through MyHandler to refreshCountdown, which decides
            // whether to show and reschedule again.
            handler.sendMessageDelayed(message, 1000);
        }

        /**
         * Pads only single-digit values. Here hours stay under 24 and minutes and seconds under
         * 60, so the result is always two digits.
         */
        String padTwoDigits(long l) {
            String timeStr = "" + l;
            if (timeStr.length() == 1) {
                timeStr = "0" + timeStr;
            }
            return timeStr;
        }
    }

    /**
     * Holds the holder weakly, so a pending tick does not keep a discarded holder alive. Once the
     * holder is collected, the tick is dropped.
     */
    private class MyHandler extends Handler {

        static final int WHAT_COUNTDOWN = 0;
        private WeakReference<ViewHolder> holderRef;

        public MyHandler(ViewHolder holder) {
            super();
            this.holderRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COUNTDOWN) {
                ViewHolder holder = holderRef.get();
                if (holder != null) {
                    holder.refreshCountdown();
                }
            }
        }
    }
}
