/*
 * A ViewSwitcher that cycles through a list of strings, showing each for a fixed interval.
 * setContentList puts the first entry into the visible view without animation and starts a
 * repeating handler message. Each message writes the next entry into the hidden view, switches to
 * it with the top-in and bottom-out animations, and schedules the next message. The handler holds
 * the switcher only weakly, so the loop stops once the view has been collected.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorritro.android.dabaicar.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoViewSwitcher extends ViewSwitcher {

    private static final int MSG_FLIP = 1;
    private static final int DEFAULT_FLIP_INTERVAL = 5000;

    private List<String> contentList;

    /**
     * Index of the entry on screen; setContentList resets it to 0 and flipToNext advances it
     * modulo the list size.
     */
    private int currentIndex = 0;

    /**
     * Raw value as set; a value of 0 or less is replaced by the default only when read through
     * getFlipInterval.
     */
    private int flipInterval = DEFAULT_FLIP_INTERVAL;

    private MyHandler handler;

    public AutoViewSwitcher(Context context) {
        super(context);
        initSwitcher();
    }

    public AutoViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher();
    }

    /**
     * 翻页
     */
    private void flipToNext() {
        if (contentList != null && !contentList.isEmpty()) {
            // Wraps around: with three entries, index 2 goes to 0. A null or empty list leaves the
            // index and the display unchanged.
            currentIndex = (currentIndex + 1) % contentList.size();
            setText(contentList.get(currentIndex));
        }
    }

    /**
     * 设置切换文案
     *
     * @param text 要切换的文案
     */
    public void setText(CharSequence text) {
        // Writes into the off-screen child and then shows it, so the change always plays the in
        // and out animations. Nothing happens if the item layout lacks tv_content.
        View view = getNextView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            if (textView != null) {
                if (textView.getVisibility() != VISIBLE) {
                    textView.setVisibility(VISIBLE);
                }
                textView.setText(text);
                showNext();
            }
        }
    }

    /**
     * 初始化切换器
     */
    private void initSwitcher() {
        handler = new MyHandler(this);
        // viewFactory is a field initializer, so it has already run by the time the constructor
        // body calls this. setFactory then creates both children of the switcher from it.
        setFactory(viewFactory);

        Animation inAnimation = AnimationUtils.loadAnimation
                (getContext(), R.anim.text_switcher_top_in);
        Animation outAnimation = AnimationUtils.loadAnimation
                (getContext(), R.anim.text_switcher_bottom_out);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 设置要切换的文案
     *
     * @param contentList 要切换的文案列表
     */
    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
        if (contentList != null && !contentList.isEmpty()) {
            currentIndex = 0;
            setCurrentText(contentList.get(currentIndex));
            // Starts the flip loop; the first flip comes after one interval, and later ones are
            // scheduled by the handler.
            handler.sendEmptyMessageDelayed(MSG_FLIP, flipInterval);
        }
    }

    /**
     * 设置当前的文案
     *
     * @param text 要显示的文案
     */
    private void setCurrentText(String text) {
        // Unlike setText, this writes into the view already on screen with no animation; it is
        // used for the first entry.
        View view = getCurrentView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            if (textView != null) {
                if (textView.getVisibility() != VISIBLE) {
                    textView.setVisibility(VISIBLE);
                }
                textView.setText(text);
            }
        }
    }

    /**
     * 设置切换时间间隔（单位毫秒）
     *
     * @param flipInterval 单位毫秒
     */
    public void setFlipInterval(int flipInterval) {
        this.flipInterval = flipInterval;
    }

    /**
     * 获取切换时间间隔
     *
     * @return 单位毫秒
     */
    public int getFlipInterval() {
        // For example, an interval set to 0 or -100 yields 5000 here.
        return flipInterval <= 0 ? DEFAULT_FLIP_INTERVAL : flipInterval;
    }

    /**
     * 定制View的工厂类
     */
    private ViewFactory viewFactory = new ViewFactory() {
        @Override
        public View makeView() {
            // Each call inflates a fresh item without a parent; the switcher adds it as one of its
            // two children.
            return LayoutInflater.from(getContext()).inflate
                    (R.layout.sign_in_tip_item_layout, null);
        }
    };

    /**
     * 用 WeakReference 的Handler
     */
    private static class MyHandler extends Handler {

        private final WeakReference<AutoViewSwitcher> switcherRef;

        public MyHandler(AutoViewSwitcher switcher) {
            // A weak reference, so pending delayed messages in the queue do not keep a detached
            // switcher alive.
            switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoViewSwitcher switcher = switcherRef.get();
            if (switcher != null) {
                switch (msg.what) {
                    case MSG_FLIP:
                        // Drops any other queued flip before rescheduling, so only one flip
                        // message stays pending after each flip.
                        removeMessages(MSG_FLIP);
                        switcher.flipToNext();
                        // Reschedules itself, keeping the loop going for as long as the switcher
                        // exists; if the reference has been cleared, nothing is posted and the
                        // loop ends.
                        sendEmptyMessageDelayed(MSG_FLIP, switcher.getFlipInterval());
                        break;
                }
            }
        }
    }

}
