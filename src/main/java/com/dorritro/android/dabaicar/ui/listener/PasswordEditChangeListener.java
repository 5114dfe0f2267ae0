/*
 * A TextWatcher that enables a login button once the phone field holds exactly 11 characters and
 * either the password has at least 6 characters or the code has exactly 6. It re-reads all
 * attached fields on each edit, so one instance serves every field it is added to.
 */
package com.dorritro.android.dabaicar.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class PasswordEditChangeListener implements TextWatcher {
    private LoadingBtnView loginButton;
    private Context context;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private int maxPhoneLength = 11;
    private boolean isPhoneValid = false;
    private boolean isCodeValid = false;
    private boolean isPasswordValid = false;

    /**
     * The enabled state is toggled on the LoadingBtnView argument. codeEdit stays null here, so
     * only the password rule applies.
     */
    public PasswordEditChangeListener(Button loginButton, Context context, LoadingBtnView button, EditText phoneEdit, EditText passwordEdit) {
        this.loginButton = button;
        this.context = context;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
    }

    /**
     * With a code field as well, either rule can enable the button. For example, an 11-character
     * phone, a 4-character password and a 6-character code still enable it through the code
     * branch.
     */
    public PasswordEditChangeListener(Button loginButton, LoadingBtnView button,Context context, EditText phoneEdit, EditText passwordEdit, EditText codeEdit) {
        this.loginButton = button;
        this.context = context;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.codeEdit = codeEdit;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (phoneEdit != null) {
            String phone = phoneEdit.getText().toString();
            if(phone.length() == maxPhoneLength){
                isPhoneValid = true;
            } else{
                isPhoneValid = false;
            }
        }

        if(codeEdit != null){
            String code = codeEdit.getText().toString();
            isCodeValid = !Utils.isNullOrEmptyString(code) && code.length() == 6;
        }

        if (passwordEdit != null) {
            String password = passwordEdit.getText().toString();
            isPasswordValid = !Utils.isNullOrEmptyString(password) && password.length() >= 6;
        }

        // A null field leaves its flag at its last value, false by default, so a null phone field
        // means neither rule can ever pass.
        if (passwordEdit != null && isPhoneValid && isPasswordValid) {
            setLoginEnabled(true);
        } else if(codeEdit != null && isPhoneValid && isCodeValid){
            setLoginEnabled(true);
        }
        else {
            setLoginEnabled(false);
        }

    }

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }
}
