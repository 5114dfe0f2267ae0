/*
 * Displays a coupon offer. The constructor inflates the layout, binds views with ButterKnife,
 * fixes the window width, then fills in the amount and description from the coupon info. That
 * order matters, because fillContent writes to views that binding must have set first. The close
 * button dismisses the dialog, and the use button opens the coupon's jump target through
 * UrlJumpSchemer.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.SignEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.uitoolkit.view.QFontTextView;

public class CouponDialog extends Dialog {

    @BindView(R.id.tv_amount)
    QFontTextView tvAmount;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private SignEntity.ExtendInfoBean.CouponInfoBean couponInfo;

    public CouponDialog(@NonNull Context context, SignEntity.ExtendInfoBean.CouponInfoBean couponInfo) {
        super(context, R.style.MyDialogStyleBottom);
        setContentView(R.layout.layout_coupon_dialog);
        ButterKnife.bind(this);
        this.couponInfo = couponInfo;
        initWindow();
        fillContent();
    }

    private void initWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is fixed at 310 dp converted to pixels, whatever the screen size.
        lp.width = Utils.dpToPx(310.0F);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    private void fillContent() {
        // Without a coupon or an amount it dismisses and leaves the views unfilled; clickUse still
        // guards against a null coupon.
        if (couponInfo == null || TextUtils.isEmpty(couponInfo.getMoney())) {
            dismiss();
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder("￥" + couponInfo.getMoney());
        // Only the first character, the currency sign, gets the 22 dp size; e.g. money "50" gives
        // ￥50 with just ￥ resized.
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAmount.setText(spannableString);
        // An empty description leaves tv_tip with its layout text.
        if (!TextUtils.isEmpty(couponInfo.getDesc())) {
            tvTip.setText(couponInfo.getDesc());
        }
    }

    @OnClick(R.id.iv_dialog_close)
    public void closeDialog(){
        dismiss();
    }

    @OnClick(R.id.btn_use)
    public void clickUse(){
        if (couponInfo != null) {
            UrlJumpSchemer.openUrl(getContext(),couponInfo.getJump());
        }
    }
}
