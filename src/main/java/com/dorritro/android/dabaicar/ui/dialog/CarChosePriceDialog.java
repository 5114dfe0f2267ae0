/*
 * Builds one CarDetailFenqiItem row per price plan in planContainer and rebuilds them all whenever
 * the marked plan changes, through setSelectedId or a tap. The marked plan is kept only as its id
 * in selectedId and is found again by id when confirm is pressed. The plan list in carDetail and
 * that id are the whole state.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.goods.view.CarDetailFenqiItem;

import java.util.List;

/**
 * Bottom sheet listing a car's price plans. A tap marks a plan; confirm hands the marked plan to
 * the listener (null when none is marked) and closes.
 */
public class CarChosePriceDialog extends Dialog {

    public interface OnConfirmButtonClick {
        void onConfirm(CarDetailModel.CalculateBean item);
    }

    private Activity activity;
    private CarDetailModel carDetail;
    private String selectedId;
    private LinearLayout planContainer;
    private OnConfirmButtonClick onConfirmButtonClick;

    public CarChosePriceDialog(Context context, CarDetailModel carDetail) {
        super(context, R.style.MyDialogDefaultAnimStyle);
        // The context also serves as the Activity that builds plan rows, so a context that is not
        // an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        this.carDetail = carDetail;
        setContentView(R.layout.dialog_car_chose_price);
        // Setting the width to the screen width and gravity to bottom, then writing the attributes
        // back, makes the dialog a full-width sheet at the bottom.
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setAttributes(getWindow().getAttributes());
        planContainer = (LinearLayout) findViewById(R.id.plan_container);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first still leaves the plan available, because getSelectedPlan reads
                // carDetail and selectedId, not views.
                dismiss();
                if (onConfirmButtonClick != null) {
                    onConfirmButtonClick.onConfirm(getSelectedPlan());
                }
            }
        });
        showPlans();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        showPlans();
    }

    public void setOnConfirmButtonClick(OnConfirmButtonClick onConfirmButtonClick) {
        this.onConfirmButtonClick = onConfirmButtonClick;
    }

    private CarDetailModel.CalculateBean getSelectedPlan() {
        if (carDetail == null || carDetail.getCalculate() == null) {
            return null;
        }
        for (CarDetailModel.CalculateBean bean : carDetail.getCalculate()) {
            // TextUtils.equals treats two nulls as equal, so while selectedId is null a plan whose
            // id is null counts as marked.
            if (TextUtils.equals(bean.getId(), selectedId)) {
                return bean;
            }
        }
        return null;
    }

    private void showPlans() {
        // Rows are rebuilt from scratch each time. For example, with plans a, b, c and selectedId
        // b, only the second row gets the highlighted background.
        planContainer.removeAllViews();
        if (carDetail == null || carDetail.getCalculate() == null) {
            return;
        }
        List<CarDetailModel.CalculateBean> plans = carDetail.getCalculate();
        for (int i = 0; i < plans.size(); i++) {
            final CarDetailModel.CalculateBean bean = plans.get(i);
            CarDetailFenqiItem item = new CarDetailFenqiItem(activity);
            item.bindItem(bean, i);
            if (TextUtils.equals(bean.getId(), selectedId)) {
                item.getRootView().setBackgroundResource(R.drawable.bg_goodsdetail_stage);
            }
            item.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plan with can_select "0" cannot be chosen.
                    if (TextUtils.equals("0", bean.getCan_select())) {
                        return;
                    }
                    // Marking replaces any earlier choice, and the rebuild moves the highlight to
                    // the tapped row.
                    selectedId = bean.getId();
                    showPlans();
                }
            });
            planContainer.addView(item.getRootView());
        }
    }
}
