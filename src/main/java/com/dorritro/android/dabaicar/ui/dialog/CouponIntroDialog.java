/*
 * Wraps a dialog that shows an intro text with a close button. The window is five sixths of the
 * screen width, with its height capped relative to that width. showDialog hands the dialog to
 * DialogUtils.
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
import com.lorrora.android.toolkit.util.DialogUtils;

public class CouponIntroDialog {

    private Dialog dialog;

    public CouponIntroDialog(Context context, String intro) {
        initDialog(context, intro);
    }

    private void initDialog(Context context, String intro) {
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.dialog_coupon);
        View closeBtn = dialog.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView introTv = (TextView) dialog.findViewById(R.id.introTv);
        introTv.setText("" + intro);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer math: on a 1080×1920 screen the width is 900 and maxHeight is 1440; since 1920 >
        // 1440, both the window and the container get 1440.
        lp.width = dm.widthPixels * 5 / 6;
        int maxHeight = (int)(lp.width * 1.6);
        // On screens no taller than the cap, lp.height keeps the value it already had.
        if (dm.heightPixels > maxHeight) {
            lp.height = maxHeight;
            View contaner = dialog.findViewById(R.id.container);
            // The container is given the same capped height as the window.
            contaner.getLayoutParams().height = maxHeight;
        }
        window.setAttributes(lp);
    }

    public void showDialog() {
        if (dialog != null) {
            DialogUtils.showDialog(dialog.getContext(), dialog);
        }
    }
}
