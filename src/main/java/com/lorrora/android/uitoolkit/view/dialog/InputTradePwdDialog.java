/*
 * A bottom dialog over a custom number keyboard that collects a six-digit trade password. If
 * isSetTradePwdNum is true, it reports the six digits to the listener at once. If false, it asks
 * twice and reports only when both entries match; a mismatch restarts the sequence. pwd mirrors
 * the text shown in tradePwdView, first_input_pwd keeps the first entry, and isSetTradePwdNum
 * flips as the setting steps advance. The keyboard view drives the dialog through onNumClick and
 * onIvKeyboardClick.
 */
package com.lorrora.android.uitoolkit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.view.InputTradePwdKeyboardView;
import com.lorrora.android.uitoolkit.view.TradePwdView;

public class InputTradePwdDialog extends Dialog implements InputTradePwdKeyboardView.OnKeyBoardClickListener {

    private TradePwdView tradePwdView;
    private TextView forgetTradePwd;
    private TextView tradeKeyBoardText;
    private ImageView cancelImage;
    OnInputTradePwdListener onInputTradePwdListener;
    OnUpdateTradePwdClickListener onUpdateTradePwdClickListener;
    String pwd = "";
    InputTradePwdKeyboardView inputTradePwdKeyBoardView;
    TextView tradeKeyboardTopText;
    private String first_input_pwd = "";
    private boolean isSetTradePwdNum;

    public InputTradePwdDialog(Context context, boolean isSetTradePwdNum) {
        super(context, R.style.BaseDialog);
        this.isSetTradePwdNum = isSetTradePwdNum;
        // The keyboard view is the whole content; the password field and labels are fetched from
        // it, not by id.
        inputTradePwdKeyBoardView = new InputTradePwdKeyboardView(getContext());
        inputTradePwdKeyBoardView.setOnKeyBoardClickListener(this);
        setContentView(inputTradePwdKeyBoardView);
        CustomDialogParams.Builder builder = new CustomDialogParams.Builder();
        builder.width(CustomDialogParams.MATCH_PARENT);
        builder.gravity(Gravity.BOTTOM);
        builder.windowAnimationsStyle(R.style.popup_anim_style);
        CustomDialogParams params = builder.build();
        // Applied after setContentView, making the window full width, pinned to the bottom, with
        // the popup animation.
        params.apply(this);
        tradePwdView = inputTradePwdKeyBoardView.getPasswordInputView();
        forgetTradePwd = inputTradePwdKeyBoardView.getForgetTradePwd();
        tradeKeyBoardText = inputTradePwdKeyBoardView.getTradeKeyboardText();
        tradeKeyboardTopText = inputTradePwdKeyBoardView.getTradeKeyboardTopText();
        if (!isSetTradePwdNum) {
            tradeKeyboardTopText.setText("请设置交易密码");
            forgetTradePwd.setVisibility(View.GONE);
        }

        forgetTradePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdateTradePwdClickListener != null) {
                    onUpdateTradePwdClickListener.toUpdateTradePwd();
                }
            }
        });

        cancelImage = inputTradePwdKeyBoardView.getCancelTradeLayout();
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入框清除
                if (tradePwdView.length() > 0) {
                    tradePwdView.setText("");
                    pwd = "";
                }
                dismiss();
            }
        });
    }

    public void setTradeKeyBoardText(String text) {
        tradeKeyBoardText.setText(text);
    }

    public void setOnInputTradePwdListener(OnInputTradePwdListener onInputTradePwdListener) {
        this.onInputTradePwdListener = onInputTradePwdListener;
    }

    public void setOnUpdateTradePwdClickListener(OnUpdateTradePwdClickListener onUpdateTradePwdClickListener) {
        this.onUpdateTradePwdClickListener = onUpdateTradePwdClickListener;
    }

    @Override
    public void onNumClick(TextView tv) {
        // Caps entry at six digits: once the field holds six, further presses are ignored,
        // including during the 300 ms delays below.
        if (tradePwdView.length() <= 5) {
            pwd = pwd + tv.getText().toString();
            tradePwdView.setText(pwd);
            if (tradePwdView.length() == 6) {
                // All six-digit handling runs only when a listener is set; without one, a full
                // entry stays and further digits are ignored.
                if (onInputTradePwdListener != null) {
                    if (!isSetTradePwdNum) {
                        first_input_pwd = tradePwdView.getText().toString();
                        // The 300 ms delay leaves the sixth digit visible before the field clears
                        // and the prompt asks for the second entry.
                        inputTradePwdKeyBoardView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tradePwdView.setText("");
                                pwd = "";
                                tradeKeyboardTopText.setText("请再次输入交易密码");
                                isSetTradePwdNum = true;
                            }
                        }, 300);
                    } else {
                        // An empty first entry means the dialog was opened with isSetTradePwdNum
                        // true, so the digits are reported directly.
                        if (first_input_pwd.equals("")) {
                            onInputTradePwdListener.getInputPwd(pwd);
                        } else if (!first_input_pwd.equals("") && !first_input_pwd.equals(tradePwdView.getText().toString())) {
                            // Mismatch: after 300 ms, both entries are cleared and the dialog goes
                            // back to the first step. Example: "123456" then "123457" restarts;
                            // "123456" twice reports "123456".
                            inputTradePwdKeyBoardView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tradePwdView.setText("");
                                    pwd = "";
                                    first_input_pwd = "";
                                    Toast.makeText(getContext(), "密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                                    tradeKeyboardTopText.setText("请设置交易密码");
                                    isSetTradePwdNum = false;
                                }
                            }, 300);
                        } else {
                            // On a match the field is not cleared and the dialog stays open, so
                            // the listener decides what happens next.
                            onInputTradePwdListener.getInputPwd(pwd);
                            Toast.makeText(getContext(), "交易密码设置成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onIvKeyboardClick() {
        // Backspace removes the last character and copies the result into pwd so the two stay in
        // sync; on an empty field it does nothing.
        if (tradePwdView.length() > 0) {
            String str = tradePwdView.getText().toString();
            str = str.substring(0, str.length() - 1);
            tradePwdView.setText(str);
            pwd = str;
        }
    }

    /**
     * Clears only the current entry; first_input_pwd and the current step are kept.
     */
    public void reSetInputPwd() {
        tradePwdView.setText("");
        pwd = "";
    }

    public interface OnInputTradePwdListener {
        void getInputPwd(String str);
    }

    public interface OnUpdateTradePwdClickListener {
        void toUpdateTradePwd();
    }

}
