/*
 * A dialog where the user types an environment address and gets back a full URL through
 * OnInputEnvironmentListener. The checkbox picks the mode: unchecked means a number-only keyboard,
 * and the text is wrapped in a head and a foot; checked means free text that is passed on
 * unchanged. A custom head and foot replace the defaults only when both are set. Empty input just
 * dismisses the dialog; non-empty input is reported, and the dialog stays open, so the listener
 * has to dismiss it.
 */
package com.lorrora.android.uitoolkit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lorrora.android.uitoolkit.R;

public class AddNewEnvironmentDialog extends Dialog {

    private Button button;
    private EditText editText;
    private CheckBox radioButton;
    private String url = "";
    private Context context;
    OnInputEnvironmentListener onInputEnvironmentListener;
    private String customerUrlHead;
    private String customerUrlFoot;

    public AddNewEnvironmentDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.input_environment_layout);
        this.context = context;
        init();
    }

    /**
     * 自定义environment url的尾部
     */
    public void setCustomerUrlFoot(String customerUrlFoot) {
        this.customerUrlFoot = customerUrlFoot;
    }

    /**
     * 设置自定义environment url的头部
     */
    public void setCustomerUrlHead(String customerUrlHead) {
        this.customerUrlHead = customerUrlHead;
    }

    public void setOnInputEnvironmentListener(OnInputEnvironmentListener onInputEnvironmentListener) {
        this.onInputEnvironmentListener = onInputEnvironmentListener;
    }

    private void init() {
        // Makes the window as wide as the screen in pixels; the changes take effect only once
        // setAttributes below reassigns the attributes.
        getWindow().getAttributes().width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setAttributes(getWindow().getAttributes());
        editText = (EditText) findViewById(R.id.input_environment);
        button = (Button) findViewById(R.id.confirm_switch);
        radioButton = (CheckBox) findViewById(R.id.radioBt);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked matches the wrapping mode in onClick, where only the number between
                // head and foot is typed.
                if (!isChecked) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String default_head = "http://dev";
                String default_foot = ".apitest.example/api/v3/";
                if (!TextUtils.isEmpty(customerUrlHead) && !TextUtils.isEmpty(customerUrlFoot)){
                    default_head = customerUrlHead;
                    default_foot = customerUrlFoot;
                }
                url = editText.getText().toString();
                String result = url;
                if (!TextUtils.isEmpty(url)) {
                    if (!radioButton.isChecked()) {
                        result = default_head + url + default_foot;
                    }
                    // The dialog is not dismissed on this path; with no listener set, a non-empty
                    // confirm does nothing.
                    if (onInputEnvironmentListener != null) {
                        onInputEnvironmentListener.getInputStr(result);
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface OnInputEnvironmentListener {
        void getInputStr(String str);
    }
}
