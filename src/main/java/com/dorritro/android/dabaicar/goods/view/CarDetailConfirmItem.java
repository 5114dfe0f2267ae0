/*
 * One three-column row backed by an inflated layout. Its columns share a bundled asset font and
 * are filled from a CarDetailModel.CalculateBean: formatted down payment, retainage per payment
 * and retainage installments.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;

public class CarDetailConfirmItem implements ICell {

    private View rootView;
    private TextView leftText;
    private TextView middleText;
    private TextView rightText;
    Typeface typeface;

    public CarDetailConfirmItem(Activity activity) {
        rootView = activity.getLayoutInflater().inflate(R.layout.item_car_detail_confirm_fenqi, null);
        leftText = (TextView) rootView.findViewById(R.id.text_left);
        middleText = (TextView) rootView.findViewById(R.id.text_middle);
        rightText = (TextView) rootView.findViewById(R.id.text_right);
        // The font is loaded from assets again for every row instance, and the same typeface is
        // then applied to all three columns.
        typeface = Typeface.createFromAsset(activity.getAssets(), "qd_font.ttf");

        leftText.setTypeface(typeface);
        middleText.setTypeface(typeface);
        rightText.setTypeface(typeface);
    }

    @Override
    public void bindItem(Object data, int position) {
        // data must be a CalculateBean or the cast throws ClassCastException. position is not used
        // in this row.
        CarDetailModel.CalculateBean bean = (CarDetailModel.CalculateBean) data;
        leftText.setText(bean.getFormated_down_payment());
        middleText.setText(bean.getRetainage_per_pay());
        rightText.setText(bean.getRetainage_fenqi());
    }

    public View getRootView() {
        return rootView;
    }

}
