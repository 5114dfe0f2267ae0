/*
 * SMS code input row: a send button and a code field bound from layout_send_sms. A 60-second timer
 * ticks once per second, writing the remaining seconds on the button and relaying each tick and
 * the finish to the listener. resetSendButton re-enables the button with the retry text, either
 * when the timer finishes or when a caller cancels it.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.QdEditText;
import com.dorritro.android.dabaicar.util.Utils;

/**
 * 短信验证码控件
 *
 * 控件行为:
 *      点击发送按钮回调{@link ISendSmsLister#onSendClick(View)}.
 *      调用{@link #startCountDown()}后按钮不可点击,计时器启动.
 *      计时完成,按钮可以点击,按钮显示重新获取验证码的文案.
 */
public class SendSmsCodeLayout extends RelativeLayout{

    public interface ISendSmsLister{

        void onSendClick(View view);

        void onCountDownTick(long left);

        void onCountDownFinished();
    }

    /**
     * Filled by ButterKnife.bind in initViews, so these fields are null until initViews has run
     * and must not be private.
     */
    @BindView(R.id.sendCodeBtn)
    TextView sendCodeBtn;
    @BindView(R.id.codeEdt)
    QdEditText codeEdt;
    ISendSmsLister listener;

    /**
     * One timer serves every countdown of this view; the tick value l is milliseconds left, shown
     * as whole seconds, so 59500 shows 59.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60_000, 1000){

        @Override
        public void onTick(long l) {
            sendCodeBtn.setText(getContext().getString(R.string.count_down_seconds, l / 1000));
            if (listener != null) {
                listener.onCountDownTick(l);
            }
        }

        @Override
        public void onFinish() {
            // false because the timer has already ended, so there is nothing to cancel.
            resetSendButton(false);
            if (listener != null) {
                listener.onCountDownFinished();
            }
        }
    };


    public SendSmsCodeLayout(Context context) {
        super(context);
        initViews();
    }

    public SendSmsCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SendSmsCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_send_sms, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sendCodeBtn)
    void clickSendSmsCode() {
        if (listener != null) {
            listener.onSendClick(this);
        }
    }

    public void startCountDown() {
        // Disabling first keeps taps from requesting another code until the countdown finishes or
        // resetSendButton runs.
        sendCodeBtn.setEnabled(false);
        countDownTimer.start();
    }

    public void setSendSmsLister(ISendSmsLister lister) {
        this.listener = lister;
    }

    public void resetCodeInput() {
        Utils.showSoftKeyboard(codeEdt);
    }

    public void resetSendButton(boolean clearTimer) {
        if (clearTimer) {
            countDownTimer.cancel();
        }
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setText(getContext().getString(R.string.retry_get_sms_code));
    }

    public QdEditText getCodeEdt() {
        return codeEdt;
    }

    public TextView getSendCodeBtn() {
        return sendCodeBtn;
    }

}
