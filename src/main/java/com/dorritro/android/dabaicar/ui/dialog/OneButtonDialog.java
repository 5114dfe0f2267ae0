/*
 * Wraps a dialog with a title, a message and one optional button, shown through showDialog. The
 * button appears only when its text is non-empty. A tap dismisses the dialog and then calls
 * onOkClick; onDismiss is never called here. The window is a square whose side is three quarters
 * of the screen width.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.toolkit.util.DialogUtils;

public class OneButtonDialog {

    private Context context;
    private Dialog dialog;

    public OneButtonDialog(Context context, String title, String content, String leftBtnTxt, final OnDialogBtnClick listener) {
        initDialog(context, title, content, leftBtnTxt, listener);
    }

    private void initDialog(Context context, String title, String content, String leftBtnTxt, final OnDialogBtnClick listener) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.dialog_one_button);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView titleTxt = (TextView) dialog.findViewById(R.id.tv_title);
        TextView messageTxt = (TextView) dialog.findViewById(R.id.tv_content);
        titleTxt.setText("" + title);
        messageTxt.setText(content);
        if (Utils.isNotEmpty((Object) leftBtnTxt)) {
            btnOk.setText(leftBtnTxt);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is closed even if the listener throws.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOkClick();
                    }
                }
            });
        } else {
            // With no button text, no view here closes the dialog; only cancellation, such as the
            // back key, does.
            btnOk.setVisibility(View.GONE);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer math: a 1080-pixel-wide screen gives a width of 810, and the height copies it,
        // giving 810.
        lp.width = dm.widthPixels * 3 / 4;
        lp.height = lp.width;
        window.setAttributes(lp);
    }

    public void showDialog() {
        if (dialog != null) {
            DialogUtils.showDialog(dialog.getContext(), dialog);
        }
    }
}
