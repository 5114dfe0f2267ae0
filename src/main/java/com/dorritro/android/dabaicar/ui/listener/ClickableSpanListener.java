/*
 * A text span that, when tapped, passes its URL to UrlJumpSchemer.openUrl with the stored context,
 * and draws its text in the lfq_agreement_color resource without an underline.
 */
package com.dorritro.android.dabaicar.ui.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;

public class ClickableSpanListener extends ClickableSpan {

    private String url;

    private Context context;

    public ClickableSpanListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }


    @Override
    public void onClick(View widget) {
        // A null context, or a null or empty URL, makes the tap do nothing.
        if(context != null && !TextUtils.isEmpty(url)){
            UrlJumpSchemer.openUrl(context,url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This runs on every redraw, so the colour is read from resources each time.
        ds.setColor(context.getResources().getColor(R.color.lfq_agreement_color));
        ds.setUnderlineText(false);//去掉下划线

    }


}
