/*
 * Shows a centered notice dialog with three actions. Close and continue only dismiss it. Share
 * opens ZsShareDialogLiving on the same activity, then dismisses this dialog.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.toolkit.util.DialogUtils;

public class ZsLateDialog extends Dialog {
    Activity activity;

    public ZsLateDialog(@NonNull Activity context) {
        super(context, R.style.NormalDialogStyle);
        this.activity = context;
        setContentView(R.layout.dialog_zs_late);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        float scale = context.getResources().getDisplayMetrics().density;
        // 330 dp in pixels, the same width the other dialogs use.
        params.width = (int) (330 * scale);
        getWindow().setAttributes(params);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_close_dialog)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_share)
    public void share() {
        // The share dialog is built on the activity rather than on this dialog, so it stays up
        // after the dismiss below.
        ZsShareDialogLiving dialog = new ZsShareDialogLiving(activity);
        DialogUtils.showDialog(activity, dialog);
        dismiss();
    }

    @OnClick(R.id.tv_continus)
    public void continuToSee() {
        dismiss();
    }
}
