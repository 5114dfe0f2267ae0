/*
 * Shows a centered dialog for entering an invite code, sends the code through InvitePresenter, and
 * on success marks itself done and closes. The constructor sets the layout and sizes the window.
 * It then binds the views and adds a text watcher that enables the submit button only while the
 * field holds text. submitBtn sends the trimmed code together with the WeChat token stored in
 * shared preferences. showSuccess reveals rightIv; while rightIv is visible, submitBtn sends
 * nothing, and the dialog dismisses itself one second later.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.InvitePresenter;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

public class ZsInviteCodeDialog extends Dialog {
    @BindView(R.id.codeEdt)
    EditText codeEdt;

    @BindView(R.id.submitBtn)
    TextView submitBtn;

    @BindView(R.id.rightIv)
    View rightIv;
    Activity activity;
    InvitePresenter presenter;

    public ZsInviteCodeDialog(@NonNull Activity context) {
        super(context, R.style.NormalDialogStyle);
        this.activity = context;
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in the window's decor view.
        setContentView(R.layout.dialog_zs_code);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 330 dp to pixels: at density 3.0 the window is 990 px wide.
        params.width = (int) (330 * scale);
        getWindow().setAttributes(params);
        ButterKnife.bind(this);
        SpannableString s = new SpannableString("请输入邀请码");
        // Gives the hint its own size, independent of the text size the field uses for typed
        // input.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        // 设置字体大小（true表示单位是dp）
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdt.setHint(new SpannedString(s));
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces still enables the button; submitBtn then trims it and
                // sends an empty code.
                submitBtn.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        presenter = new InvitePresenter(this);
    }

    @OnClick(R.id.submitBtn)
    public void submitBtn() {
        // After showSuccess has made rightIv visible, taps send nothing, so no second request
        // follows a success.
        if (rightIv == null || rightIv.getVisibility() != View.VISIBLE) {
            String token = SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN);
            // With no stored token, nothing is sent and the dialog stays as it is.
            if (!TextUtils.isEmpty(token)) {
                presenter.sendInvite(token, codeEdt.getText().toString().trim());
            }
        }
    }

    @OnClick(R.id.iv_close_dialog)
    public void closeDialog() {
        dismiss();
    }

    /**
     * The null check skips everything once unbind has cleared the views. The dismiss is posted on
     * submitBtn's handler, so the success state stays on screen for 1000 ms first.
     */
    public void showSuccess() {
        if (rightIv != null) {
            submitBtn.setText("");
            rightIv.setVisibility(View.VISIBLE);
            submitBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }
}
