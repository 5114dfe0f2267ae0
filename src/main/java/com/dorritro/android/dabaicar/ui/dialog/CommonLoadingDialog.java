/*
 * Shows a non-dimmed dialog holding a Lottie animation that loops only while the dialog is
 * visible: the show listener starts the animation, and the dismiss listener stops and clears it.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;

public class CommonLoadingDialog extends Dialog {

    private LottieAnimationView loadingView;

    public CommonLoadingDialog(@NonNull Context context) {
        super(context, R.style.NoDimDialog);
        setContentView(R.layout.dialog_common_loading);
        loadingView = (LottieAnimationView) findViewById(R.id.lav_loading);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                loadingView.loop(true);
                loadingView.playAnimation();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingView.cancelAnimation();
                loadingView.clearAnimation();
            }
        });
        // Touches outside don't close it, so it stays up until code dismisses it or the user
        // cancels with back.
        setCanceledOnTouchOutside(false);
    }

}
