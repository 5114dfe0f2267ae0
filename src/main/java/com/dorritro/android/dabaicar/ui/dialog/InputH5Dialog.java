/*
 * Lets the user enter a URL and open it. The field is prefilled with the last URL saved under
 * TEST_H5_URL, or with a default when none is stored. The button saves the text, opens it with
 * UrlJumpSchemer and dismisses the dialog. The window takes the full screen width and is centered.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

public class InputH5Dialog extends Dialog {

    private EditText urlEdit;
    private Button confirmButton;

    public InputH5Dialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        setContentView(R.layout.dialog_input_h5);
        this.getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Re-applying the edited attributes makes the width and gravity take effect.
        this.getWindow().setAttributes(this.getWindow().getAttributes());
        String lastUrl = SharedPreUtils.getString(SharedPreferencesKeyEnum.TEST_H5_URL);
        if (TextUtils.isEmpty(lastUrl)) {
            lastUrl = "http://203.0.113.254:3000/v2/order";
        }
        urlEdit = (EditText) findViewById(R.id.edit);
        urlEdit.setText(lastUrl);
        confirmButton = (Button) findViewById(R.id.button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = urlEdit.getText().toString();
                    // Saving first keeps the typed URL for next time even when opening it fails.
                    SharedPreUtils.putString(SharedPreferencesKeyEnum.TEST_H5_URL, url);
                    UrlJumpSchemer.openUrl(getContext(), url);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
