/*
 * Handles an incoming deep-link intent. With a data URI present, it posts a DK_RESULT event
 * carrying the URI's query text and an is_success flag, shows a success or error toast, and
 * finishes; with no URI it finishes at once.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.util.D;
import com.lorrora.android.toolkit.util.ToastUtils;

/**
 * DK 结果回跳页，解析回跳参数后发送 DK_RESULT 事件
 */

public class DKResultAct extends Activity {
    /**
     * Bundle key for the raw query text sent with the event, meaning everything after the first
     * '?'.
     */
    public static final String RETURN_PARAM_KEY = "DK_RETURN_PARAM";
    /**
     * Bundle key for the boolean flag, which is true only when is_success is exactly "T".
     */
    public static final String RESULT_SUCCESS_KEY = "DK_RESULT_SUCCESS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);

        String scheme = getIntent().getScheme();
        String dataString = getIntent().getDataString();
        D.log("scheme:" + scheme + "--" + dataString);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
        } else {
            String resultIsSuccess = uri.getQueryParameter("is_success");
            try {
                // Keeps the text after the first '?'; for example "…?is_success=T&a=1" becomes
                // "is_success=T&a=1". With no '?', indexOf gives -1, so substring(0) keeps the
                // whole string.
                dataString = dataString.substring(dataString.indexOf("?") + 1, dataString.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            D.log(dataString);
            EventMsg.Builder eventMsgBuilder = new EventMsg.Builder().setType(EventMsgType.DK_RESULT);
            Bundle params = new Bundle();
            params.putString(RETURN_PARAM_KEY, dataString);
            // The comparison is case-sensitive, so "t", an empty value or a missing parameter
            // (null) all give false.
            boolean isSuccess = TextUtils.equals("T", resultIsSuccess);
            params.putBoolean(RESULT_SUCCESS_KEY, isSuccess);
            eventMsgBuilder.setExtras(params);
            EventMsgHelper.postMsg(eventMsgBuilder.build());
            ToastUtils.showToast(this, getString(isSuccess ? R.string.hint_dk_success : R.string.hint_dk_error));
            finish();
        }
    }
}
