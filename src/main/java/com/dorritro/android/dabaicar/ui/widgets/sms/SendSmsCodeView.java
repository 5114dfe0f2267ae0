/*
 * Turns a text view into a "send verification code" button that runs a countdown in its own label.
 * A click reads the phone number from the linked input, passes it to SmsCodeSender, and posts
 * message 0 to the view's Handler. Message 0 reposts itself every second while counting down, then
 * posts message 1, which restores the label and background and allows sending again. The view
 * starts invisible, and its size is fixed at the first measurement so that changing text never
 * resizes it.
 */
package com.dorritro.android.dabaicar.ui.widgets.sms;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

public class SendSmsCodeView extends AppCompatTextView{

    /**
     * Seconds left in the countdown; message 0 decrements it to zero, and message 1 resets it to
     * 60 for the next send.
     */
    private int countdownSeconds = 60;
    private EditText phoneInput;

    private int measuredHeight;
    private int measuredWidth;
    private boolean measured = false;
    /**
     * Cleared on each accepted click and set again only by message 1, so clicks during a countdown
     * are ignored.
     */
    private boolean canSend = true;

    private SmsCodeSender.Callback listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // 倒计时每秒刷新
                case 0:{
                    if (countdownSeconds <= 0){
                        handler.sendEmptyMessage(1);
                    }else{
                        // Post-decrement shows the current value before lowering it: the first
                        // tick shows "60秒" and leaves 59, and the tick that finds 0 posts message
                        // 1.
                        setText((countdownSeconds--) + "秒");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }break;

                // 倒计时结束，允许重新发送
                case 1:{
                    setText("重新发送");
                    setBackgroundColor(0xffadadad);
                    countdownSeconds = 60;
                    canSend = true;
                }break;
            }
        }
    };

    /**
     * Always handed to SmsCodeSender, so the sender gets a non-null callback even when no listener
     * is set; results are passed on only if one is.
     */
    private SmsCodeSender.Callback forwardingListener = new SmsCodeSender.Callback(){
        @Override
        public void onResult(String code, String msg) {
            if(listener != null) {
                listener.onResult(code, msg);
            }
        }
    };

    public SendSmsCodeView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public SendSmsCodeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // 只测量一次，之后文字变化时保持尺寸不变
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!measured){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredHeight = getMeasuredHeight();
            measuredWidth = getMeasuredWidth();
            measured = true;
        }
        // Later passes reuse the first measured width and height, whatever the new text and
        // measure specs are.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void init(){
        setText("发送验证码");
        setVisibility(View.INVISIBLE);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneInput == null || !canSend){return;}
                String phone = phoneInput.getText().toString();
                canSend = false;
                new SmsCodeSender().send(getContext(), phone, forwardingListener);
                handler.sendEmptyMessage(0);
            }
        });
    }
}
