/*
 * A password-setting screen with a code field, a password field, a send-code button and a submit
 * button. One TextWatcher on both fields enables submit only while both pass the AccountUtils
 * checks. Clicks bound by the view binding go to onBtnClick, which hands the work to
 * ModifyPwdPresenter. The public methods setMaskVisible, setSendCodeEnabled and focusCodeInput let
 * other code change the screen.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.ModifyPwdPresenter;
import com.dorritro.android.dabaicar.util.AccountUtils;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.passwordEdt)
    public EditText passwordEdt;
    @BindView(R.id.codeEdt)
    public EditText codeEdt;
    @BindView(R.id.sendCodeBtn)
    public TextView sendCodeBtn;
    @BindView(R.id.submitBtn)
    public LoadingBtnView submitBtn;
    @BindView(R.id.view_mask)
    public View view;

    /**
     * Both fields share this watcher, so an edit in either one re-checks both. For example, a
     * valid code with an invalid password keeps submit disabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubmitEnabled(isCodeValid() && isPasswordValid());
        }
    };

    private boolean isCodeValid() {
        return AccountUtils.isValidCode(codeEdt.getText());
    }

    private boolean isPasswordValid() {
        return AccountUtils.isValidPassword(passwordEdt.getText());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        // The watchers are attached only here, so until the first edit the submit button keeps
        // whatever enabled state the layout gives it.
        setToolbarLeftAction(R.drawable.btn_close_grey, (View.OnClickListener) null);
        codeEdt.addTextChangedListener(textWatcher);
        passwordEdt.addTextChangedListener(textWatcher);
        setTitleBarVisible(true);
        setTitle(R.string.title_set_password);
        submitBtn.setText(R.string.title_set_password);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createModifyPwdPresenter();
    }

    protected ModifyPwdPresenter createModifyPwdPresenter() {
        return new ModifyPwdPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both buttons route here and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.sendCodeBtn, R.id.submitBtn})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.sendCodeBtn:
                ((ModifyPwdPresenter) presenter).startCodeCountdown();
                break;
            case R.id.submitBtn:
                ((ModifyPwdPresenter) presenter).submitNewPassword();
                break;
        }
    }

    public void setMaskVisible(boolean visible) {
        if (view != null) {
            // Uses INVISIBLE rather than GONE, so the hidden mask keeps its place in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The parameter sets the enabled state, not the visibility. The null check covers calls made
     * after the binding has cleared the field.
     */
    public void setSendCodeEnabled(boolean visible) {
        if (sendCodeBtn != null) {
            sendCodeBtn.setEnabled(visible);
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        submitBtn.setEnabled(enabled);
    }

    public void focusCodeInput() {
        Utils.showSoftKeyboard(codeEdt);
    }
}
