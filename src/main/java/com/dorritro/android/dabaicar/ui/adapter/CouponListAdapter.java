/*
 * Binds coupon entries to one of two layouts, chosen once at construction from ShowType. Text
 * colors are resolved from the activity in the constructor. bindCoupon then applies status styling
 * first and fills in the title, the yen-prefixed face value, the minimum-amount text and the
 * validity date. It also fills an expandable limit description, whose open state is kept in one
 * SparseBooleanArray shared by all rows.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CouponItemEntity;
import com.dorritro.android.dabaicar.helper.MultipleTextSizeHelper;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.ui.widgets.CouponBgView;
import com.dorritro.android.dabaicar.view.LfqExpandableTextView;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class CouponListAdapter extends DorritroBaseQuickAdapter {

    private int normalTextColor;
    private int darkTextColor;
    private int disabledTextColor;
    private int descTextColor;
    private int halfDpPx;

    private Activity activity;
    boolean selectionEnabled = false;

    /**
     * SELECT picks the item_coupon layout; UN_SELECT picks item_coupon_all.
     */
    public enum ShowType {
        SELECT, UN_SELECT
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCoupon(baseViewHolder, (CouponItemEntity) o);
    }


    private ShowType showType = ShowType.UN_SELECT;

    public CouponListAdapter(Activity activity, ShowType showType) {
        // The layout is fixed here. setShowType later changes only the value getShowType returns,
        // not the inflated layout.
        super(activity, showType == ShowType.SELECT ? R.layout.item_coupon : R.layout.item_coupon_all);
        this.showType = showType;
        // expandedStates must exist before any bind, since every bind passes it to the expandable
        // text view.
        expandedStates = new SparseBooleanArray();
        initColors(activity);
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;

    }

    private void initColors(Activity activity) {
        this.activity = activity;
        disabledTextColor = activity.getResources().getColor(R.color.gray_aa);
        descTextColor = activity.getResources().getColor(R.color.gray_66);
        darkTextColor = activity.getResources().getColor(R.color.gray_33);
        normalTextColor = activity.getResources().getColor(R.color.gray_66);
        halfDpPx = DensityUtils.dp2px(activity, 0.5f);
    }

    protected void bindCoupon(final BaseViewHolder holder, CouponItemEntity coupon) {
        // Status runs first on every bind, so a reused row has its label and colors reset before
        // the text is filled in.
        bindStatus(holder, coupon.getStatus());

        holder.setText(R.id.titleTv, coupon.getName());
        ((TextView) holder.getView(R.id.discountTv)).setText(MultipleTextSizeHelper.setYenOrDiscountSize(activity, "￥" + coupon.getFace_value(), 15));
        holder.setText(R.id.discountDescTv, coupon.getMin_amount_limit());
        holder.setText(R.id.validityDateTv, coupon.getEffected_date());
        LfqExpandableTextView textView = (LfqExpandableTextView) holder.getView(R.id.expand_text_view);
        // The key is the layout position minus one, so the row at layout position 1 uses key 0.
        textView.bindData(coupon.getLimit_desc(), expandedStates, holder.getLayoutPosition() - 1);
    }


    private String filterText = "";
    private final SparseBooleanArray expandedStates;

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filter) {
        filterText = filter;
    }

    /**
     * 1、正常   2：已使用，   3：已过期
     */
    private void bindStatus(final BaseViewHolder holder, String status) {
        CouponBgView couponBgView = (CouponBgView) holder.getView(R.id.couponBg);

        int imgRes = 0;
        // Status "1" hides the label and uses the red left color. Every other status, including
        // null or unrecognised values, takes the grey branch.
        if (TextUtils.equals("1", status)) {

            holder.setVisible(R.id.labelIv, false);
            int right = normalTextColor;
            couponBgView.setColorLeft(0xffff5f5f);
            holder.setTextColor(R.id.discountTv, right);
            holder.setTextColor(R.id.discountDescTv, right);
            holder.setTextColor(R.id.titleTv, normalTextColor);

            // These calls replace the colors set just above, so the discount ends dark, the
            // description uses descTextColor and the title uses normalTextColor.
            holder.setTextColor(R.id.discountTv, darkTextColor);
            holder.setTextColor(R.id.discountDescTv, descTextColor);
            holder.setTextColor(R.id.titleTv, normalTextColor);
        } else {
            if (TextUtils.equals("2", status)) {
                // A status that is neither "2" nor "3" leaves imgRes at 0 when the label is set
                // and shown.
                imgRes = R.drawable.coupon_ic_used;
            } else if (TextUtils.equals("3", status)) {
                imgRes = R.drawable.coupon_ic_overdue;
            }
            holder.setImageResource(R.id.labelIv, imgRes);
            holder.setVisible(R.id.labelIv, true);

            holder.setTextColor(R.id.discountTv, disabledTextColor);
            holder.setTextColor(R.id.discountDescTv, disabledTextColor);
            holder.setTextColor(R.id.titleTv, disabledTextColor);

            couponBgView.setColorLeft(0xffdddddd);

        }

    }




}
