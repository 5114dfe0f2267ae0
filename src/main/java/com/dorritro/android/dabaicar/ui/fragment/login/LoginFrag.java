/*
 * Login form built on BaseSendCodeFrag that switches between SMS-code and password login by
 * showing one input and hiding the other, which changes what the base validation requires. A form
 * that passes reaches submit, which sends the phone, a login type, the password and the code to
 * the LoginPresenter. Every submit tap is also reported to a trace aspect through a join point
 * built once when the class loads. It reuses the register layout and shows the login-only buttons.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LoginFrag extends BaseSendCodeFrag {

    /**
     * These fields use the same ids as the base class fields; LoginFrag_ViewBinding binds both
     * sets, so each pair refers to the same view.
     */
    @BindView(R.id.submitBtn)
    LoadingBtnView submitBtn;
    @BindView(R.id.forgetPwdBtn)
    TextView forgetPwdBtn;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.goLoginBtn)
    TextView goLoginBtn;
    @BindView(R.id.goRegisterBtn)
    TextView goRegisterBtn;
    @BindView(R.id.divider)
    View divider;
    /**
     * Mask that covers the form while a request runs.
     */
    @BindView(R.id.view_mask)
    View view;
    @BindView(R.id.sendCodeLayout)
    View sendCodeLayout;
    /**
     * true:密码登录
     */
    private boolean passwordMode = false;

    public static LoginFrag newInstance() {
        LoginFrag frag = new LoginFrag();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.forgetPwdBtn, R.id.goRegisterBtn, R.id.goLoginBtn, R.id.protocolTv})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.goRegisterBtn:
                // Replaces the login screen: the register screen starts and the host activity
                // finishes.
                RegisterActivity.start(getActivity());
                getActivity().finish();
                break;
            case R.id.goLoginBtn: {
                // Each tap flips the mode, then visibility and label are applied again.
                passwordMode = !passwordMode;
                updateLoginMode();
                break;
            }
            case R.id.forgetPwdBtn:
                ResetPwdActivity.start(getContext());
                break;
            case R.id.protocolTv:
                UrlJumpSchemer.openUrl(getActivity(), "https://h5.example/act/page/activity/9571");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidgets() {
        // super.initWidgets must run first because it creates textWatcher, which updateLoginMode
        // uses.
        super.initWidgets();
        // Pre-fills the stored mobile number and puts the cursor at its end.
        phoneEdt.setText(SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_MOBILE));
        phoneEdt.setSelection(phoneEdt.getText().length());
        submitBtn.setText(R.string.login);
        forgetPwdBtn.setVisibility(View.VISIBLE);
        goLoginBtn.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        goRegisterBtn.setVisibility(View.VISIBLE);
        updateLoginMode();
    }

    /**
     * Hides the input the mode does not use; submitIfValid skips checks on hidden inputs, so
     * password mode never asks for a code and code mode never checks the password. The label names
     * the mode a tap switches to.
     */
    private void updateLoginMode() {
        if (passwordMode) {
            passwordEdt.setVisibility(View.VISIBLE);
            sendCodeLayout.setVisibility(View.GONE);
            goLoginBtn.setText("验证码登录");
        } else {
            passwordEdt.setVisibility(View.GONE);
            sendCodeLayout.setVisibility(View.VISIBLE);
            goLoginBtn.setText("密码登录");
        }
        // Calls the watcher directly, with no text change, so it runs once for the new set of
        // visible fields.
        textWatcher.onTextChanged(null, 0, 0, 0);
    }

    @Override
    protected void submit(String phone, String code, String password) {
        // Hands the loading button to the presenter before the login call.
        presenter.setLoadingButton(submitBtn);
        //密码登录为2，短信为1
        presenter.login(phone, passwordMode ? "2" : "1", password, code);
    }

    @Override
    public void setLoading(boolean loading) {
        //显示mask遮罩
        if (view != null) {
            // Only the phone and code fields change focusability; clearing the mask returns focus
            // to the code field.
            if (loading) {
                phoneEdt.setFocusable(false);
                codeEdt.setFocusable(false);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                phoneEdt.setFocusable(true);
                codeEdt.setFocusable(true);
                phoneEdt.setFocusableInTouchMode(true);
                codeEdt.setFocusableInTouchMode(true);
                codeEdt.requestFocus();
            }
        }
    }

    /**
     * A request (send code or login) is running: the mask covers the form until it completes.
     */
    public void setRequesting(boolean requesting) {
        setLoading(requesting);
    }

    private static JoinPoint.StaticPart tracePoint = null;

    static {
        initTracePoints();
    }

    /**
     * Builds the static join-point part once, in the class initialiser; traceClickLogin reuses it
     * for every event.
     */
    private static void initTracePoints() {
        Factory factory = new Factory("LoginFrag.java", LoginFrag.class);
        tracePoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("2", "traceClickLogin", "com.dorritro.android.dabaicar.ui.fragment.login.LoginFrag", "boolean", "passwordType", "", "void")
                , 149);
    }

    @Override
    protected void onSubmitClick() {
        // Called by the base submit listener before validation, so taps that fail validation are
        // traced too.
        traceClickLogin(passwordMode);
    }

    /**
     * Wraps the boolean as the join point's single argument and passes it to the aspect's
     * login-click handler.
     */
    private void traceClickLogin(@TraceParamIndex(0) boolean passwordType) {
        JoinPoint jp = Factory.makeJP(tracePoint, this, this
                , Conversions.booleanObject(passwordType));
        DabaicarGenTraceAspect.getInstance().afterLoginFragTraceClickLogin(jp);
    }

    /**
     * Does nothing, so sending a code uses phoneNumber or the typed number as they stand.
     */
    @Override
    protected void prepareSubmit() {
    }
}
