/*
 * Binds car model rows. Each row shows a title and either a guide price with a down payment, or an
 * empty-state text when the model has no scheme price. A font from the asset qd_font.ttf is loaded
 * once in the constructor and applied to the down-payment view on every bind.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;

public class MoreCarListAdapter extends DorritroBaseQuickAdapter {
    private Context ctx;
    Typeface typeface;

    public MoreCarListAdapter(Context context) {
        super(R.layout.item_more_car);
        ctx = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "qd_font.ttf");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCarItem(helper, (CommonCarListEntity.ListBean) item);
    }

    protected void bindCarItem(BaseViewHolder holder, CommonCarListEntity.ListBean item) {
        holder.addOnClickListener(R.id.root_view);
        ((TextView) holder.getView(R.id.pre_price)).setTypeface(typeface);
        holder.setText(R.id.title, item.getModel_name());
        // An empty scheme price shows empty_txt and hides both price views, and otherwise the
        // reverse, so every recycled row ends in one of these two states.
        if (TextUtils.isEmpty(item.getScheme_price())) {
            holder.getView(R.id.empty_txt).setVisibility(View.VISIBLE);
            holder.getView(R.id.total_price).setVisibility(View.GONE);
            holder.getView(R.id.pre_price).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.empty_txt).setVisibility(View.GONE);
            holder.getView(R.id.total_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.pre_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.total_price, "指导价: " + item.getScheme_price() + "万");

            String str = "首付: " + item.getDown_payment() + " 万";
            // Index 4 is where the amount starts, right after the four-character prefix "首付: ".
            // For a down payment of "3.5" the string is "首付: 3.5 万", and the span covers indices 4
            // to 7, only the digits.
            int startI = 4;
            int len = item.getDown_payment().length();
            int endI = startI + len;
            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(str);
            // The true flag makes 16 a dip size, so only the amount is enlarged.
            ss.setSpan(new AbsoluteSizeSpan(16, true), startI, endI, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(ss);
            holder.setText(R.id.pre_price, ss);
        }
    }
}
