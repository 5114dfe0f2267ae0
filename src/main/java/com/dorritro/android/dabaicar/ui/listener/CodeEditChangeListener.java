/*
 * A TextWatcher that enables or disables a button based on the contents of a phone field, a code
 * field and an optional second field. afterTextChanged ignores the text it receives and re-reads
 * every attached field, so one instance can be added to all of them. Three flags keep each field's
 * state between calls, and the final if/else chain turns them into the button state.
 */
package com.dorritro.android.dabaicar.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class CodeEditChangeListener implements TextWatcher {
    private LoadingBtnView button;
    private Context context;
    private EditText codeEdit;
    private EditText phoneEdit;
    private EditText secondEdit;
    /**
     * This value is compared with the phone field's length; the code field is checked against a
     * fixed length of 6.
     */
    private int maxCodeLength = 11;

    private boolean isPhoneFilled = false;
    private boolean isCodeFilled = false;
    private boolean hasSecondInput = false;

    /**
     * Two-field form: secondEdit stays null, so only the phone-plus-code rule at the end can
     * enable the button.
     */
    public CodeEditChangeListener(Context context, LoadingBtnView button, EditText phoneEdit, EditText codeEdit) {
        this.button = button;
        this.context = context;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
    }

    /**
     * Three-field form: while secondEdit is visible, any non-empty text in it plus an 11-character
     * phone enables the button without a code.
     */
    public CodeEditChangeListener(LoadingBtnView button, Context context, EditText phoneEdit, EditText secondEdit, EditText codeEdit) {
        this.button = button;
        this.context = context;
        this.phoneEdit = phoneEdit;
        this.secondEdit = secondEdit;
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
            if (phoneEdit.getText().toString().length() == maxCodeLength) {
                isPhoneFilled = true;
            } else {
                isPhoneFilled = false;
                setButtonEnabled(false);
            }
        }

        if (phoneEdit != null) {
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone) || phone.length() != maxCodeLength) {
                isPhoneFilled = false;
            } else {
                isPhoneFilled = true;
            }
        }



        if (codeEdit != null) {
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                isCodeFilled = false;
            } else {
                isCodeFilled = true;
            }
        }

        if (secondEdit != null) {
            String second = secondEdit.getText().toString();
            if (TextUtils.isEmpty(second)) {
                hasSecondInput = false;
            } else {
                hasSecondInput = true;
            }
        }

        // The second field counts only while it is visible. When it is hidden, its text is ignored
        // and the code must be exactly 6 characters; for example, an 11-character phone with a
        // 5-character code leaves the button disabled.
        if (secondEdit != null && secondEdit.getVisibility() == View.VISIBLE && isPhoneFilled && hasSecondInput) {
            setButtonEnabled(true);
        } else if (null != codeEdit && isPhoneFilled && isCodeFilled) {
            setButtonEnabled(true);
        } else {
            setButtonEnabled(false);
        }


    }

    private void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
