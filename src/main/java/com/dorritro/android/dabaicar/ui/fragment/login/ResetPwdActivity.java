/*
 * Screen for resetting a password from a phone number, a code and a new password, built on the
 * register layout. Butter Knife fills the annotated fields. initViews then shows the password box,
 * moves the submit button down and hooks one shared text watcher to the three inputs. Button
 * clicks go to onBtnClick, which hands the work to the ResetPwdPresenter made in createPresenter.
 * The public setters let that presenter toggle the mask, the send-code button and the password
 * box, and clear the code field.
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

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.ResetPwdPresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.listener.PhoneCodePasswordTextWatcher;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.LoadingBtnView;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class ResetPwdActivity extends BaseActivity {

    @BindView(value = R.id.phoneEdt)
    public EditText phoneEdt;

    @BindView(value = R.id.passwordEdt)
    public EditText passwordEdt;

    @BindView(value = R.id.codeEdt)
    public EditText codeEdt;

    @BindView(value = R.id.sendCodeBtn)
    public TextView sendCodeBtn;

    @BindView(value = R.id.protocolTv)
    public TextView protocolTv;

    @BindView(value = R.id.protocolLayout)
    public LinearLayout protocolLayout;

    @BindView(value = R.id.submitBtn)
    public LoadingBtnView submitBtn;

    @BindView(value = R.id.view_mask)
    public View view;

    /**
     * One watcher instance serves all three inputs and also receives the submit and send-code
     * buttons, so it sees every edit to any field.
     */
    private PhoneCodePasswordTextWatcher textWatcher;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createResetPwdPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Reuses the register layout; the password box and margin change in initViews adapt it to
        // this screen.
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // Only the close icon is set; no click listener is passed.
        setToolbarLeftAction(R.drawable.btn_close_grey, (View.OnClickListener) null);

        // The guard skips all watcher and layout setup when any of the three inputs is null.
        if (passwordEdt != null && phoneEdt != null && codeEdt != null) {
            //监听输入框变化
            textWatcher = new PhoneCodePasswordTextWatcher(submitBtn, sendCodeBtn, phoneEdt, codeEdt, passwordEdt);
            codeEdt.addTextChangedListener(textWatcher);
            passwordEdt.addTextChangedListener(textWatcher);
            phoneEdt.addTextChangedListener(textWatcher);
            // 密码
            passwordEdt.setVisibility(View.VISIBLE);

            //调整提交按钮的位置
            if (submitBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) submitBtn.getLayoutParams()).setMargins(0, DensityUtils.dp2px(this, 40.0F), 0, 0);
            }
        }
    }


    protected ResetPwdPresenter createResetPwdPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @OnClick(value = {R.id.sendCodeBtn, R.id.submitBtn})
    public void onBtnClick(View view) {
        // The presenter casts rely on presenter holding the ResetPwdPresenter that createPresenter
        // returns.
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                ((ResetPwdPresenter) presenter).sendCode();
                break;
            case R.id.submitBtn:
                //修改密码操作
                prepareSubmit();
                ((ResetPwdPresenter) presenter).submitReset();
                break;
            default:
                break;
        }
    }

    /**
     * 提交前的处理
     */
    private void prepareSubmit() {
    }

    public void setMaskVisible(boolean visible) {
        // Null checks make these setters do nothing once unbind has cleared the fields.
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden mask takes no layout space.
            view.setVisibility(visible? View.VISIBLE : View.GONE);
        }
    }

    public void setSendCodeEnabled(boolean enable) {
        if (sendCodeBtn != null) {
            sendCodeBtn.setEnabled(enable);
        }
    }

    public void showPasswordInput(boolean show) {
        if (passwordEdt != null) {
            // Hidden with GONE, which also frees the space the box takes in the layout.
            passwordEdt.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void clearCode() {
        if (codeEdt != null) {
            Utils.clearEditText(codeEdt);
        }
    }

}
