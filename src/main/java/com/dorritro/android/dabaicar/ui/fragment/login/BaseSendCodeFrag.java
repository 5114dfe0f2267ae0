/*
 * Base fragment for phone-number forms that need an SMS code: it binds the phone, code and
 * password fields, runs a 60-second resend countdown on the send button, and checks the form
 * before handing it to subclasses. Sending goes through onSendBtnClick, which calls the
 * prepareSubmit hook, picks a number, starts the countdown and asks the LoginPresenter for a code.
 * Submitting goes through the submit-button listener set in initWidgets: onSubmitClick runs first,
 * then submitIfValid checks the fields and, if they pass, calls setLoading and submit, which
 * subclasses override. The presenter made in onCreate must exist before either path runs.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.LoginPresenter;
import com.dorritro.android.dabaicar.ui.fragment.BaseFrag;
import com.dorritro.android.dabaicar.ui.listener.PhoneCodePasswordTextWatcher;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public abstract class BaseSendCodeFrag extends BaseFrag {
    @BindView(R.id.codeEdt)
    protected EditText codeEdt;
    @BindView(R.id.passwordEdt)
    protected EditText passwordEdt;
    @BindView(R.id.phoneEdt)
    protected EditText phoneEdt;
    @BindView(R.id.sendCodeBtn)
    protected TextView sendCodeBtn;
    @BindView(R.id.sendCodeLayout)
    protected View sendCodeLayout;
    @BindView(R.id.submitBtn)
    protected LoadingBtnView submitBtn;
    /**
     * When this holds a valid number it is sent instead of whatever is typed in phoneEdt.
     */
    public String phoneNumber;
    protected LoginPresenter presenter;
    /**
     * Counts 60 seconds in 1-second ticks; each tick shows whole seconds left by integer division,
     * so 42,300 ms left reads "42s", and keeps the button disabled. The null checks cover ticks
     * that arrive after the view binding has cleared sendCodeBtn.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (sendCodeBtn != null) {
                sendCodeBtn.setText(millisUntilFinished / 1000 + "s");
                setSendCodeEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            if (sendCodeBtn != null) {
                // Passes false because the timer has already run out and needs no cancel.
                resetSendCodeButton(false);
            }
        }
    };
    /**
     * Created in initWidgets and shared by all three inputs; subclasses call it directly to make
     * it run again.
     */
    PhoneCodePasswordTextWatcher textWatcher;

    /**
     * 获得手机号输入框
     *
     * @return
     */
    public EditText getPhoneEdt() {
        return phoneEdt;
    }

    /**
     * 获取验证码输入框
     *
     * @return
     */
    public EditText createProgressDialog() {
        return codeEdt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
    }

    @OnClick(R.id.sendCodeBtn)
    public void onSendBtnClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                //请求发送验证码
                prepareSubmit();
                // A set and valid phoneNumber wins over the typed text; the prepareSubmit hook
                // just above runs first and may fill it.
                if (Utils.isNotEmpty(phoneNumber) && RegExpUtil.isPhoneNumber(phoneNumber)) {
                    //以传过来的号码为准
                    startCountDown();
                    sendCode(phoneNumber);
                    return;
                }
                // Only spaces are stripped, so a number typed in groups still validates, while
                // other separators fail the check.
                String phone = phoneEdt.getText().toString().replaceAll(" ", "");
                if (!RegExpUtil.isPhoneNumber(phone)) {
                    WinToast.show(getActivity(), R.string.hint_enter_phone);
                    Utils.showSoftKeyboard(phoneEdt);
                    return;
                }
                // The countdown starts before the request is sent, so the button is already
                // disabled while the request is in flight.
                startCountDown();
                sendCode(phone);
                break;
        }
    }

    protected void sendCode(String phone) {
        // Hides the keyboard, then asks the presenter for a code through requestVerifyCode.
        Utils.hideSoftKeyboard(getActivity());
        requestVerifyCode(phone);
    }

    protected abstract void onSubmitClick();

    protected abstract void prepareSubmit();

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The watcher gets both buttons and all three fields; passwordEdt is watched even while
        // hidden.
        textWatcher = new PhoneCodePasswordTextWatcher(
                submitBtn,
                sendCodeBtn,
                phoneEdt,
                codeEdt,
                passwordEdt
        );
        // Each listener is added only if its field is bound.
        if (phoneEdt != null) {
            phoneEdt.addTextChangedListener(textWatcher);
        }
        if (codeEdt != null) {
            codeEdt.addTextChangedListener(textWatcher);
        }
        if (passwordEdt != null) {
            passwordEdt.addTextChangedListener(textWatcher);
        }
        // onSubmitClick runs on every tap, even when validation then fails, so subclass hooks such
        // as tracing see all attempts.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
                submitIfValid();
            }
        });
    }

    private void requestVerifyCode(String phone) {
        //2获取验证码
        presenter.sendSmsCode(phone, 2);
    }

    /**
     * 焦点设置到验证码输入框
     */
    public void focusCodeEdit() {
        Utils.showSoftKeyboard(codeEdt);
    }

    public void startCountDown() {
        countDownTimer.start();
    }

    /**
     * Pass true to stop a running countdown early; onFinish passes false. Either way the button is
     * re-enabled and shows the resend label.
     */
    public void resetSendCodeButton(boolean cancelTimer) {
        if (sendCodeBtn != null) {
            if (cancelTimer) {
                countDownTimer.cancel();
            }
            setSendCodeEnabled(true);
            sendCodeBtn.setText("重新发送");
        }
    }

    /**
     * 提交登录
     */
    private boolean submitIfValid() {
        boolean result = false;
        String phone = phoneEdt.getText().toString().replaceAll(" ", "");
        // Code and password are trimmed at both ends, while the phone only loses spaces.
        String code = codeEdt.getText().toString().trim();
        String password = passwordEdt.getText().toString().trim();
        // Checks run in order and stop at the first failure, which shows a toast and opens the
        // keyboard on that field. The code is required only while sendCodeLayout is visible and
        // the password only while passwordEdt is visible, so a subclass switches rules by changing
        // visibility. Example: with the code layout gone and the password shown, an empty code
        // passes and a bad password fails.
        if (!RegExpUtil.isPhoneNumber(phone)) {
            WinToast.show(getActivity(), R.string.hint_enter_phone);
            Utils.showSoftKeyboard(phoneEdt);
        } else if (sendCodeLayout.getVisibility() == View.VISIBLE && Utils.isNullOrEmptyString(code)) {
            WinToast.show(getActivity(), R.string.hint_enter_code);
            Utils.showSoftKeyboard(codeEdt);
        } else if (passwordEdt.getVisibility() == View.VISIBLE && !RegExpUtil.isLegalPassword(password)) {
            WinToast.show(getActivity(), R.string.hint_enter_legal_password);
            Utils.showSoftKeyboard(passwordEdt);
        } else {
            // On success the loading button and the setLoading mask go up before submit, and all
            // three values are passed even if a field is hidden.
            result = true;
            Utils.hideSoftKeyboard(getActivity());
            submitBtn.startLoading();
            //显示mask遮罩
            setLoading(true);
            submit(phone, code, password);
        }
        return result;
    }

    /**
     * Empty by default; subclasses send the request here.
     */
    protected void submit(String phone, String code, String password) {
    }

    /**
     * 设置短信发送按钮是否可点击
     *
     * @param enabled
     */
    private void setSendCodeEnabled(boolean enabled) {
        sendCodeBtn.setEnabled(enabled);
    }

    /**
     * Empty by default; subclasses show their own blocking mask.
     */
    public void setLoading(boolean loading) {
    }
}
