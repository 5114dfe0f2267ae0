/*
 * Re-validates the visible phone, code and password fields with RegExpUtil on every text change,
 * then updates a get-code button and a submit button. The work happens in onTextChanged rather
 * than afterTextChanged. Any field that is null or hidden counts as valid.
 */
package com.dorritro.android.dabaicar.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dorritro.android.dabaicar.util.RegExpUtil;

/**
 * 对应的输入框会根据显示隐藏做状态判定，显示的输入框全部合法时提交按钮可点；手机号合法时获取验证码按钮可点
 */
public class PhoneCodePasswordTextWatcher implements TextWatcher {

    private View submitButton;
    private View getCodeButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;

    public PhoneCodePasswordTextWatcher(View submitButton, View getCodeButton, EditText phoneEdit, EditText codeEdit, EditText passwordEdit) {
        this.submitButton = submitButton;
        this.getCodeButton = getCodeButton;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.codeEdit = codeEdit;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //1.判定手机号并更改获取验证码按钮状态
        boolean isPhoneRight = true;
        // A missing or hidden phone field keeps isPhoneRight true, so it never blocks the submit
        // button.
        if (phoneEdit != null && phoneEdit.getVisibility() == View.VISIBLE) {
            isPhoneRight = RegExpUtil.isPhoneNumber(phoneEdit.getText().toString());
            // The get-code button is updated only while its parent view is visible; otherwise its
            // state is left as it was.
            if(getCodeButton != null && ((View)getCodeButton.getParent()).getVisibility() == View.VISIBLE){
                getCodeButton.setEnabled(isPhoneRight);
            }
        }
        //2.判定提交按钮状态
        if(submitButton != null &&  submitButton.getVisibility() == View.VISIBLE){
            boolean isPasswordRight = true;
            if(passwordEdit != null && passwordEdit.getVisibility() == View.VISIBLE){
                isPasswordRight = RegExpUtil.isPassword(passwordEdit.getText().toString());
            }
            boolean isCodeRight = true;
            // For the code field, the parent's visibility is checked, not the field's own. For
            // example, a hidden parent around a visible code field skips the code check.
            if(codeEdit != null && ((View)codeEdit.getParent()).getVisibility() == View.VISIBLE){
                isCodeRight = RegExpUtil.isVerifyCode(codeEdit.getText().toString());
            }
            submitButton.setEnabled(isPhoneRight && isPasswordRight && isCodeRight);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
