/*
 * Shows a policy notice whose body text embeds clickable policy titles. The constructor builds and
 * shows the dialog only when the policy's alert flag equals "1"; otherwise the dialog stays
 * unshown and has no content. setupViews fills in the title and lets buildLinks substitute
 * placeholders and set the body before LinkBuilder styles it. It also configures up to two buttons
 * from the policy's button names, sizes the window to the screen width, and makes the dialog
 * non-cancelable.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.HomeAdBean;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;

import java.util.ArrayList;
import java.util.List;

public class StatementDialog extends Dialog {

    private HomeAdBean.PolicyBeanX policy;
    private OnDialogBtnClick clickListener;

    public StatementDialog(@NonNull Context context, HomeAdBean.PolicyBeanX policyBeanX, OnDialogBtnClick listener) {
        super(context, R.style.MyDialogStyleBottom);
        policy = policyBeanX;
        clickListener = listener;
        // TextUtils.equals accepts a null alert value, which counts as not equal, so nothing is
        // shown.
        if (policy != null && TextUtils.equals("1", policy.getAlert())) {
            setupViews();
            show();
        }
    }

    private void setupViews() {
        setContentView(R.layout.dialog_alert_statement);
        TextView btnOk = (TextView) findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        TextView messageTxt = (TextView) findViewById(R.id.tv_content);
        titleTxt.setText(policy.getTitle());
        List<Link> linkList = buildLinks();
        // buildLinks has already put the substituted text into tv_content, which LinkBuilder then
        // scans for each title.
        LinkBuilder.on(messageTxt).addLinks(linkList).build();
        // The right button feeds btn_ok and onOkClick; the left button feeds btn_cancel and
        // onDismiss.
        if (policy.getRight_button() != null && !TextUtils.isEmpty(policy.getRight_button().getName())) {
            btnOk.setText(policy.getRight_button().getName());
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onOkClick();
                    }
                }
            });
        } else {
            btnOk.setVisibility(View.GONE);
        }
        if (policy.getLeft_button() != null && !TextUtils.isEmpty(policy.getLeft_button().getName())) {
            btnCancel.setText(policy.getLeft_button().getName());
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clickListener != null) {
                        clickListener.onDismiss();
                    }
                }
            });
            // btn_ok's branch runs first, so its final visibility is known here.
            if (btnOk.getVisibility() == View.GONE) {
                // single remaining button: drop its icons and center it
                btnCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                btnCancel.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕宽高
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Back presses and outside touches leave the dialog open; with both buttons hidden,
        // nothing in this class closes it.
        setCancelable(false);
    }

    private List<Link> buildLinks() {
        List<Link> links = new ArrayList<>();
        // Example: content "Read {privacy}" with a policy named privacy and titled Privacy Terms
        // becomes "Read Privacy Terms", with a link on those words.
        String contentStr = policy.getContent();
        final List<HomeAdBean.PolicyBeanX.PolicyBean> policies = policy.getPolicy();
        for (int i = 0; i < policies.size(); i++) {
            Link link = new Link(policies.get(i).getTitle());
            // Links are matched by their title text. The click handler rechecks every policy and
            // opens the value of each one whose title equals the clicked text, so duplicate titles
            // open several URLs.
            link.setTypeface(Typeface.DEFAULT_BOLD).setTextColor(0xFFFA6C41).setUnderlined(false).setTextColorOfHighlightedLink(Color.WHITE).setHighlightAlpha(1.0f).setOnClickListener(new Link.OnClickListener() {
                @Override
                public void onClick(String s) {
                    for (int i = 0; i < policies.size(); i++) {
                        if (TextUtils.equals(s, policies.get(i).getTitle())) {
                            UrlJumpSchemer.openUrl(getContext(), policies.get(i).getValue());
                        }
                    }
                }
            });
            links.add(link);
            // replace swaps every occurrence of the placeholder; a placeholder with no matching
            // policy name stays in the text as written.
            contentStr = contentStr.replace("{" + policies.get(i).getName() + "}", policies.get(i).getTitle());
        }
        // The body text is written here rather than returned, so this method must run after
        // setContentView.
        TextView messageTxt = (TextView) findViewById(R.id.tv_content);
        messageTxt.setText(contentStr);

        return links;
    }
}
