/*
 * Shows a duration in seconds as two-digit hour, minute and second fields held by three
 * SimpleTextViews inflated from countdown_timer_layout. setTime splits the value and pushes each
 * piece only when it differs from what the field already shows.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;

public class TimerView extends LinearLayout {
    SimpleTextView tvHour;
    SimpleTextView tvMin;
    SimpleTextView tvSec;

    TextView timeDividor1;
    TextView timeDividor2;

    public TimerView(Context context) {
        super(context);
        init();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view. The casts rely on tv_hour, tv_min and
        // tv_second in that layout being SimpleTextViews.
        inflate(getContext(), R.layout.countdown_timer_layout, this);
        tvHour = (SimpleTextView) findViewById(R.id.tv_hour);
        tvMin = (SimpleTextView) findViewById(R.id.tv_min);
        tvSec = (SimpleTextView) findViewById(R.id.tv_second);
    }

    public void setTime(long second) {
        //秒数，展示时分秒
        long hour = second / 3600;
        // Hours above 99 are shown as 99, while minutes and seconds still come from the full
        // value. For example, 3725 gives 01, 02 and 05.
        String strHour = hour <= 99 ? hour + "" : "99";
        if (strHour.length() == 1) {
            strHour = "0" + hour;
        }

        // 总秒数，减去小时，剩余秒数再除以60得分钟
        String strMinute = ((second % 3600) / 60) + "";
        if (strMinute.length() == 1) {
            strMinute = "0" + strMinute;
        }
        String strSecond = ((second - ((second / 3600) * 3600)) % 60) + "";
        if (strSecond.length() == 1) {
            strSecond = "0" + strSecond;
        }
        // Skipping unchanged fields avoids a redraw on every tick for hours and minutes that stay
        // the same.
        if (!TextUtils.equals(strHour, tvHour.getText())) {
            tvHour.setText(strHour);
        }
        if (!TextUtils.equals(strMinute, tvMin.getText())) {
            tvMin.setText(strMinute);
        }
        if (!TextUtils.equals(strSecond, tvSec.getText())) {
            tvSec.setText(strSecond);
        }
    }
}
