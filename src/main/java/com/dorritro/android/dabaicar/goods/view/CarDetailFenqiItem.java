/*
 * One three-column payment row backed by an inflated layout. Its columns use a bundled asset font
 * and are filled from a CarDetailModel.CalculateBean with down payment, retainage per payment and
 * retainage installments. The row background alternates by list position to give a striped table.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;

public class CarDetailFenqiItem implements ICell {
    private View rootView;
    private TextView leftText;
    private TextView middleText;
    private TextView rightText;
    /**
     * Kept so bindItem can read the white colour resource.
     */
    private Context context;
    Typeface typeface;

    public CarDetailFenqiItem(Activity activity) {
        context = activity;
        rootView = activity.getLayoutInflater().inflate(R.layout.item_car_detail_fenqi, null);
        leftText = (TextView) rootView.findViewById(R.id.text_left);
        middleText = (TextView) rootView.findViewById(R.id.text_middle);
        rightText = (TextView) rootView.findViewById(R.id.text_right);
        typeface = Typeface.createFromAsset(activity.getAssets(), "qd_font.ttf");

        leftText.setTypeface(typeface);
        middleText.setTypeface(typeface);
        rightText.setTypeface(typeface);
    }

    @Override
    public void bindItem(Object data, int position) {

        // Stripes rows by position: even positions (0, 2, ...) get the pale tint #FFF8F6 and odd
        // ones the white resource colour. Both branches set a colour, so a reused cell bound at a
        // new position is always repainted.
        if (position % 2 == 0) {
            rootView.setBackgroundColor(Color.parseColor("#FFF8F6"));
        } else {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // data must be a CalculateBean or the cast throws ClassCastException.
        CarDetailModel.CalculateBean bean = (CarDetailModel.CalculateBean) data;
        leftText.setText(bean.getFormated_down_payment());
        middleText.setText(bean.getRetainage_per_pay());
        rightText.setText(bean.getRetainage_fenqi());
    }

    public View getRootView() {
        return rootView;
    }

}
