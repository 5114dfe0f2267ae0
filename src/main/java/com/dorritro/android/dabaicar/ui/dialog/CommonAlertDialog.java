/*
 * Builds a bottom-styled Dialog with a title and up to two buttons, and exposes it through
 * getDialog and showDialog. The constructor does all the setup: a button is shown only when its
 * text is non-empty. Each click dismisses the dialog and then notifies the listener, with the
 * confirm button firing onOkClick and the other firing onDismiss. The window is sized to the
 * screen width and centered.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.toolkit.util.DialogUtils;

public class CommonAlertDialog {

    private Context context;
    /**
     * The wrapped dialog; callers can adjust it through getDialog before showing it.
     */
    private Dialog dialog;

    public CommonAlertDialog(Context context, String title, String leftBtnTxt,
                             String rightBtnTxt, final OnDialogBtnClick listener) {
        initDialog(context, title, leftBtnTxt, rightBtnTxt, listener);
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void initDialog(Context context, String title, String leftBtnTxt,
                            String rightBtnTxt, final OnDialogBtnClick listener) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.dialog_alert_common);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView titleTxt = (TextView) dialog.findViewById(R.id.tv_title);
        titleTxt.setText("" + title);
        // The left text drives btn_ok; when that text is empty, the button is hidden and gets no
        // listener.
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
            btnOk.setVisibility(View.GONE);
        }
        if (Utils.isNotEmpty((Object) rightBtnTxt)) {
            btnCancel.setText(rightBtnTxt);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            // This runs after btn_ok's branch, so it sees that button's final visibility.
            if (btnOk.getVisibility() == View.GONE) {
                // single remaining button: drop its icons and center it
                btnCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                btnCancel.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕宽高
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the whole display width in pixels, e.g. 1080 on a 1080×1920 screen, and
        // gravity centers the window.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void showDialog() {
        if (dialog != null) {
            // Showing is delegated to DialogUtils with the dialog's own context.
            DialogUtils.showDialog(dialog.getContext(), dialog);
        }
    }
}
