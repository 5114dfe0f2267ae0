/*
 * List row for an environment picker. bindData stores one entry and its listener and sets the
 * header and label text, and a click on the row reports the entry's type and name through that
 * listener. The current and formal hosts are read once from SwitchEnvironmentDialog when inflation
 * finishes, so rows bound later compare against those snapshots.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.view.dialog.SwitchEnvironmentDialog;

/**
 * Description: 自定义环境切换的布局
 */
public class SwitchEnvironmentLayout extends RelativeLayout {

    private SwitchEnvironmentDialog.SwitchEnvironmentData mContent;
    private SwitchEnvironmentDialog.OnSelectedNewHostListener listener;

    private TextView titleTxt;

    private String mCurrentHost;
    private String mFormalHost;

    private TextView textView;

    public SwitchEnvironmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchEnvironmentLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCurrentHost = SwitchEnvironmentDialog.getCurrentHost();
        mFormalHost = SwitchEnvironmentDialog.getFormalHost();

        textView = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        // The listener and the entry are only assigned together in bindData, so clicks before
        // binding do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSelected(mContent.type, mContent.name);
                }
            }
        });
    }

    public void bindData(SwitchEnvironmentDialog.SwitchEnvironmentData content, int position, SwitchEnvironmentDialog.OnSelectedNewHostListener listener) {

        this.listener = listener;
        mContent = content;

        // The header checks run in order and later ones overwrite earlier text. Position 0 shows
        // the test-environment title, type "3" shows the entry name, and a name equal to the
        // formal host shows the formal-environment title last. A row that matches none of these
        // has its header hidden.
        if(position == 0) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText("测试环境");
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        if(TextUtils.equals(content.type, "3")) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(content.name);
        }

        if(TextUtils.equals(mFormalHost, content.name)) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText("正式环境");
        }

        // The row naming the current host gets the selected marker appended after padding spaces.
        if(TextUtils.equals(mCurrentHost, content.name)) {
            textView.setText(content.name + "       选中");
        } else {
            textView.setText(content.name);
        }

    }

}
