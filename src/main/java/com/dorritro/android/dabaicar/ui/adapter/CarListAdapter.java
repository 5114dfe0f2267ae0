/*
 * Renders car search results through a quick adapter. convert casts each item to a ListBean, and
 * fillCarItem writes the name, guide price, per-pay text, down payment, car image and corner image
 * into an item_car_list row.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.SearchListResultEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class CarListAdapter extends DorritroBaseQuickAdapter {


    /**
     * The superclass is built from the layout alone here, so this field supplies the Context for
     * string formatting and image loading.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The data list must hold only ListBean items; any other type throws ClassCastException
        // here.
        fillCarItem(baseViewHolder, (SearchListResultEntity.DataBean.ListBean) o);
    }

    public CarListAdapter(Context activity) {

        super(R.layout.item_car_list);
        this.context=activity;
    }

    protected void fillCarItem(BaseViewHolder holder, SearchListResultEntity.DataBean.ListBean car) {
        // Taps on allTyeTv go to the adapter's item-child click listener, not to the row click
        // listener.
        holder.addOnClickListener(R.id.allTyeTv);
        String carName = car.getWname();
        holder.setText(R.id.tv_car_name, carName);
        // The guide price is set only when exactly two bounds exist. Otherwise the view is
        // cleared.
        if(car.getPrice_range()!=null && car.getPrice_range().length==2){
            // The first array element fills the first format argument and the second fills the
            // second.
            holder.setText(R.id.tv_guide_price, context.getString(R.string.car_guide_price,car.getPrice_range()[0],car.getPrice_range()[1]));
        }else{
            holder.setText(R.id.tv_guide_price, "");
        }
        holder.setText(R.id.tv_per_pay,context.getString(R.string.car_per_pay,car.getPer_pay()));

        String downPay = car.getDown_payment();
        // A null down payment produces the text "null万起", because string concatenation turns null
        // into "null".
        SpannableString spannableString = new SpannableString(downPay+"万起");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12,true);
        // The suffix is two characters long, so the span covers exactly it. For example, "3.5"
        // gives "3.5万起" of length 5 with the span from 3 to 5, drawn at 12 with the true flag
        // making the size dip.
        spannableString.setSpan(sizeSpan,spannableString.length()-2,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_down_pay, spannableString);
        ImageView ivCornerIcon = (ImageView) holder.getView(R.id.iv_corner_image);
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_car_pic);
        // The car image shows car_list_ph while loading; the corner image loads without a
        // placeholder.
        ImageLoadHelper.loadImage(context, car.getImage_path(), ivImage,R.drawable.car_list_ph);
        ImageLoadHelper.loadImage(context, car.getCorner_image(), ivCornerIcon);
    }



}
