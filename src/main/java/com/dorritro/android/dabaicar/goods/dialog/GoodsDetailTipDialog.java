/*
 * Shows a screen-wide tip dialog anchored to the bottom of the screen, with one image and a button
 * that closes it. The constructor inflates the layout, sizes and places the window, and finds both
 * views. loadImage can be called any time after construction, because the image view is already
 * found by then.
 */
package com.dorritro.android.dabaicar.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class GoodsDetailTipDialog extends Dialog {

    private ImageView imageView;
    private TextView confirmButton;

    public GoodsDetailTipDialog(Context context) {
        super(context, R.style.MyDialogDefaultAnimStyle);
        setContentView(R.layout.dialog_goodsdetail_tip);
        // The width is the full display width in pixels, read from the context's resources.
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Editing the object returned by getAttributes does not change the window by itself.
        // Passing it back to setAttributes applies the new width and gravity.
        getWindow().setAttributes(getWindow().getAttributes());
        getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
        imageView = (ImageView) findViewById(R.id.image);
        confirmButton = (TextView) findViewById(R.id.button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void loadImage(String url) {
        // Delegates to ImageLoadHelper with the dialog's context, the given url, the image view
        // and order_icon_def.
        ImageLoadHelper.loadImage(getContext(), url, imageView, R.drawable.order_icon_def);
    }
}
