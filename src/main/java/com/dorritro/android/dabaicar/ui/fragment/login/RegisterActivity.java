/*
 * Registration screen on the shared register layout: it binds its views directly, watches the
 * phone and code fields to drive the buttons, and hands sending a code and submitting to a
 * RegisterPresenter. Taps are dispatched by view id in onSendBtnClick; the submit tap is traced
 * through a join point built when the class loads, then passed to the presenter. setLoading and
 * setSendCodeEnabled are public so other code can toggle the mask and the send button.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.RegisterPresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.listener.PhoneCodePasswordTextWatcher;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.codeEdt)
    public EditText codeEdt;
    @BindView(R.id.submitBtn)
    public LoadingBtnView submitBtn;
    @BindView(R.id.sendCodeBtn)
    public TextView sendCodeBtn;
    @BindView(R.id.forgetPwdBtn)
    public TextView forgetPwdBtn;
    @BindView(R.id.phoneEdt)
    public EditText phoneEdt;
    @BindView(R.id.goLoginBtn)
    public TextView goLoginBtn;
    @BindView(R.id.protocolLayout)
    public LinearLayout protocolLayout;
    @BindView(R.id.protocolTv)
    public TextView protocolTv;
    /**
     * Mask shown over the form while a request runs; setLoading toggles it.
     */
    @BindView(R.id.view_mask)
    public View view;

    private PhoneCodePasswordTextWatcher textWatcher;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected BaseMvpPresenter createPresenter() {
        // Returns a new RegisterPresenter from getPresenter, which a subclass may override.
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        setToolbarLeftAction(R.drawable.btn_close_grey, (View.OnClickListener) null);
        // The watcher is built only when both inputs are bound and gets no password field, so only
        // phone and code are watched.
        if (phoneEdt != null && codeEdt != null) {
            textWatcher = new PhoneCodePasswordTextWatcher(
                    submitBtn,
                    sendCodeBtn,
                    phoneEdt,
                    codeEdt,
                    null
            );
            codeEdt.addTextChangedListener(textWatcher);
            phoneEdt.addTextChangedListener(textWatcher);
        }
        goLoginBtn.setVisibility(View.VISIBLE);
    }

    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.submitBtn, R.id.forgetPwdBtn, R.id.goLoginBtn, R.id.sendCodeBtn, R.id.protocolTv})
    public void onSendBtnClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // The tap is traced before the presenter submits. The casts here and for
                // sendCodeBtn rely on presenter holding a RegisterPresenter.
                traceSubmit();
                ((RegisterPresenter) presenter).submitRegister();
                break;
            case R.id.goLoginBtn:
                // This screen closes before login opens; LoginFrag does the reverse when going to
                // register.
                finish();
                LoginActivity.start(this);
                break;
            case R.id.forgetPwdBtn:
                ResetPwdActivity.start(this);
                break;
            case R.id.sendCodeBtn:
                //请求发送验证码
                ((RegisterPresenter) presenter).sendCode();
                break;
            case R.id.protocolTv:
                UrlJumpSchemer.openUrl(this, "https://h5.example/act/page/activity/9571");
                break;
        }
    }


    public void setLoading(boolean loading) {
        //显示mask遮罩
        if (view != null) {
            // Same mask behaviour as LoginFrag: while loading, phone and code lose focusability;
            // when done they regain it and focus moves to the code field.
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
     * 设置短信发送按钮是否可点击
     *
     * @param enabled
     */
    public void setSendCodeEnabled(boolean enabled) {
        // A call while sendCodeBtn is not bound does nothing.
        if (sendCodeBtn != null) {
            sendCodeBtn.setEnabled(enabled);
        }
    }

    private static JoinPoint.StaticPart tracePoint = null;

    static {
        initTracePoints();
    }

    /**
     * Builds the static join-point part once, at class load, for traceSubmit.
     */
    private static void initTracePoints() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        tracePoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("2", "clickGoSignBtn", "com.dorritro.android.dabaicar.ui.fragment.login.RegisterActivity", "", "", "", "void")
                , 126);
    }

    private void traceSubmit() {
        // The join point carries no arguments; the aspect's register-click handler receives it.
        JoinPoint jp = Factory.makeJP(tracePoint, this, this);
        DabaicarGenTraceAspect.getInstance().afterRegisterActivityClickGoSignBtn(jp);
    }
}
