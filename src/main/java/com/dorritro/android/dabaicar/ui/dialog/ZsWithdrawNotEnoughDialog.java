/*
 * Builds a fixed-width, centred dialog from dialog_zs_withdraw_not_enough. The plain constructor
 * sets up the window and one dismiss listener shared by both buttons; the second constructor runs
 * it first, then overwrites the three texts.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;

/**
 * Centered notice shown instead of the withdraw page when the money can't be withdrawn yet: the
 * layout's default texts, or the title, content and button text given. Close and the button
 * dismiss it.
 */
public class ZsWithdrawNotEnoughDialog extends Dialog {
    TextView titleTv;
    TextView contentTv;
    TextView confirmTv;

    public ZsWithdrawNotEnoughDialog(@NonNull Activity context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_zs_withdraw_not_enough);

        // The window attributes are edited in place and then written back with setAttributes, so
        // the new gravity and width take effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        float scale = context.getResources().getDisplayMetrics().density;
        // 330 dp converted to pixels and truncated: at a density of 2.75 that is 907 px.
        params.width = (int) (330 * scale);
        getWindow().setAttributes(params);
        titleTv = findViewById(R.id.tv_dialog_title);
        contentTv = findViewById(R.id.tv_dialog_content);
        confirmTv = findViewById(R.id.tv_confirm);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmTv.setOnClickListener(dismissListener);
        findViewById(R.id.iv_close_dialog).setOnClickListener(dismissListener);
    }

    public ZsWithdrawNotEnoughDialog(@NonNull Activity context, String title, CharSequence content, String btnText) {
        // Must run first, because it sets the content view and finds the TextViews that the lines
        // below write to.
        this(context);
        titleTv.setText(title);
        contentTv.setText(content);
        confirmTv.setText(btnText);
    }
}
