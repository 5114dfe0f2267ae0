/*
 * Fills a grid of home-page entries, one cell per ListsBean, by inflating a fixed layout and
 * binding each cell through the inner holder. The holder chooses the cell's content line from the
 * entry's type. Coupon and pay entries can show a count or an amount, with part of it recoloured
 * by highlightText. Every other case shows the subtitle. The outer adapter's mContext serves both
 * image loading and colour lookup.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.HomePageEntity;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;
import com.lorrora.image.loader.ImageLoader;

public class LoanComboAdAdapter extends BaseListAdapter
        <HomePageEntity.IconListsBean.ListsBean> {
    @Override
    public View createView(Context context, int showType) {
        // Inflates with no parent, so the layout's root params are not resolved against any
        // container.
        return LayoutInflater.from(context).inflate(R.layout.home_gridview_layout, null);

    }

    @Override
    public BaseViewHolder<HomePageEntity.IconListsBean.ListsBean> newViewHolder(View convertView, int showType) {
        return new HomeGridViewHolder(convertView, showType);
    }

    protected LoanComboAdAdapter() {
        // No initial data is handed to BaseListAdapter, and the protected constructor limits
        // creation to this package and subclasses.
        super(null);
    }

     class HomeGridViewHolder extends BaseViewHolder{

         @BindView(R.id.gridImg)
         ImageView gridImg;
         @BindView(R.id.gridTitle)
         TextView gridTitle;
         @BindView(R.id.gridContent)
         TextView gridContent;
         @BindView(R.id.view_grid_split)
         View spiteView;

         public HomeGridViewHolder(View convertView, int showType) {
            super(convertView, showType);
            ButterKnife.bind(this, convertView);
        }

         public void bindContent(final HomePageEntity.IconListsBean.ListsBean itemEntity, int position) {

             // The split view shows on even positions 0, 2, 4 and is removed from layout on odd
             // ones.
             spiteView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);

             ImageLoader.load(LoanComboAdAdapter.this.mContext, itemEntity.getImage(), gridImg);
             if (itemEntity != null) {
                 if(TextUtils.equals(itemEntity.type, "coupon")){
                     // Only a missing value or the exact string "0" falls back to the subtitle. Any
                     // other value is shown as a count.
                     if (itemEntity.coupon != null && !TextUtils.equals(itemEntity.coupon, "0")) {
                         String option = "您有" + itemEntity.coupon + "张可用券";
                         // Highlights only the count after the two-character prefix. For coupon
                         // "3" the span covers index 2 to 3, the single digit. For "12" it covers
                         // 2 to 4.
                         SpannableString spannableString = highlightText(option, 2, itemEntity.coupon.length()+2);
                         gridContent.setText(spannableString);
                     }else{
                         gridContent.setText(itemEntity.getSubtitle());
                     }
                 }else if(TextUtils.equals(itemEntity.type, "pay")){
                     // Only the exact string "0" falls back to the subtitle, so a value such as
                     // "0.00" is still shown as an amount due.
                     if (!TextUtils.equals(itemEntity.money, "0")) {
                         String option = "待还¥" + itemEntity.money;
                         // The span starts at index 2, the currency sign, and runs to the end. For
                         // money "120" it covers the sign and the three digits.
                         SpannableString spannableString = highlightText(option,2,option.length());
                         gridContent.setText(spannableString);
                     }else{
                         gridContent.setText(itemEntity.getSubtitle());
                     }
                 }else if(TextUtils.equals(itemEntity.type, "normal")){
                         // Normal entries and any unmatched type both show the plain subtitle with
                         // no highlighting.
                         gridContent.setText(itemEntity.getSubtitle());
                 }else{
                     gridContent.setText(itemEntity.getSubtitle());
                 }
                 gridTitle.setText(itemEntity.getTitle());
                 ImageLoader.load(LoanComboAdAdapter.this.mContext, itemEntity.getImage(), gridImg);
             }
         }

         @Override
         public void bindData(Object o, int position) {
             // Casts without checking, so an item that is not a ListsBean throws
             // ClassCastException here.
             bindContent((HomePageEntity.IconListsBean.ListsBean) o,position);
         }
     }
    private SpannableString highlightText(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
        // boundary, and end is exclusive, so the character at end stays uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lfq_red_42)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
