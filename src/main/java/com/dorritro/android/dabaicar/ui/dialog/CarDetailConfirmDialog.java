/*
 * Renders a CarDetailModel in a bottom sheet through showDetail, which reads the dialog's own
 * selectedPlan and selectedStore. Callers set those first and call showDetail again to show a
 * change. A nested CarChosePriceDialog handles plan choice, and its confirmed plan is stored here,
 * redrawn and reported. Attribute taps are only forwarded, and goToCarStoreSelect fires an AspectJ
 * trace join point before handing store choice to SelectStoreActivity. The buy action dismisses
 * the sheet and then calls onBuy.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.goods.adapter.CarDetailGridAdapter;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.goods.view.CarDetailConfirmItem;
import com.dorritro.android.dabaicar.goods.view.GoodsFloatTitleView;
import com.dorritro.android.dabaicar.goods.view.GoodsFlowLayout;
import com.dorritro.android.dabaicar.goods.view.OnTagSelectListener;
import com.dorritro.android.dabaicar.ui.activity.SelectStoreActivity;
import com.dorritro.android.dabaicar.view.CarStoreView;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Bottom sheet of a car detail before buying: the car, its attributes, the chosen plan and store,
 * and the buy button. Attribute, plan and buy choices go to OnConfirmButtonClick; the store is
 * picked in SelectStoreActivity, whose result the activity receives.
 */
public class CarDetailConfirmDialog extends Dialog {
    /**
     * Static description of the traceClickSelectShop execution join point; it is made once when
     * the class loads and reused for every trace call.
     */
    private static JoinPoint.StaticPart traceClickSelectShopPart;

    static {
        Factory factory = new Factory("CarDetailConfirmDialog.java", CarDetailConfirmDialog.class);
        traceClickSelectShopPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceClickSelectShop",
                "com.dorritro.android.dabaicar.ui.dialog.CarDetailConfirmDialog", "", "", "", "void"), 193);
    }


    public interface OnConfirmButtonClick {
        void onBuy();

        void onTagSelected(GoodsFlowLayout view, Object value, int position);

        void onStoreSelected(NearesrStoreEntity.StoreBean item);

        void onPlanSelected(CarDetailModel.CalculateBean item);
    }

    LinearLayout chosenInfoContainer;
    LinearLayout fenqiNoarmalView;
    TextView storeTitleText;
    ImageView imageView;
    TextView titleTxt;
    LottieAnimationView lottieAnimationView;
    TextView goBuyText;
    CarStoreView carStoreView;
    View fenqiView;

    private Activity activity;
    /**
     * Passed on to SelectStoreActivity when the store is chosen; nothing else in the dialog reads
     * it.
     */
    private boolean isCommitOrder;
    private CarDetailModel carDetail;
    /**
     * Plan shown in the sheet; while it is null, the model's first plan is shown.
     */
    private CarDetailModel.CalculateBean selectedPlan;
    /**
     * Stays null until setSelectedStore is called. It goes both to CarStoreView and to
     * SelectStoreActivity as the current choice.
     */
    private NearesrStoreEntity.StoreBean selectedStore;
    private OnConfirmButtonClick onConfirmButtonClick;

    /**
     * context supplies the theme and the screen width; activity builds the plan row, hosts the
     * price dialog and starts SelectStoreActivity.
     */
    public CarDetailConfirmDialog(Context context, boolean isCommitOrder, Activity activity) {
        super(context, R.style.MyDialogDefaultAnimStyle);
        this.activity = activity;
        this.isCommitOrder = isCommitOrder;
        setContentView(R.layout.dialog_car_detail_confirm);
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Writing the changed attributes back makes the dialog a full-width sheet anchored at the
        // bottom.
        getWindow().setAttributes(getWindow().getAttributes());
        ButterKnife.bind(this);
    }

    public void setOnConfirmButtonClick(OnConfirmButtonClick onConfirmButtonClick) {
        this.onConfirmButtonClick = onConfirmButtonClick;
    }

    public void setSelectedPlan(CarDetailModel.CalculateBean plan) {
        // Only stores the plan; the sheet shows it at the next showDetail, as with
        // setSelectedStore.
        this.selectedPlan = plan;
    }

    public void setSelectedStore(NearesrStoreEntity.StoreBean store) {
        this.selectedStore = store;
    }

    public void showDetail(CarDetailModel model) {
        carDetail = model;
        // A null model is stored but leaves every view as it was.
        if (model == null) {
            return;
        }
        if (!ListUtils.isEmpty(model.getSlider_image())) {
            ImageLoadHelper.loadImage(getContext(), model.getSlider_image().get(0), imageView);
        }
        // The model must carry sku info; a null one makes this line throw NullPointerException.
        titleTxt.setText(model.getSku_info().getWname());
        showAttributes(model);
        if (ListUtils.isEmpty(model.getCalculate())) {
            fenqiView.setVisibility(View.GONE);
        } else {
            fenqiView.setVisibility(View.VISIBLE);
            // With no plan chosen, the first plan is shown. For example, after the price dialog
            // confirms the second of three plans, selectedPlan is that plan and it appears here
            // instead of the first.
            CarDetailModel.CalculateBean plan = selectedPlan != null ? selectedPlan : model.getCalculate().get(0);
            fenqiNoarmalView.removeAllViews();
            CarDetailConfirmItem item = new CarDetailConfirmItem(activity);
            item.bindItem(plan, 0);
            fenqiNoarmalView.addView(item.getRootView());
        }
        storeTitleText.setText(model.getStore_name());
        carStoreView.bindStore(selectedStore);
        if (model.getBtn_info() != null) {
            // Without btn_info the button keeps the text it had before.
            goBuyText.setText(model.getBtn_info().getBtn_text());
        }
    }

    private void showAttributes(CarDetailModel model) {
        chosenInfoContainer.removeAllViews();
        if (model.getProduct_attribute() == null) {
            return;
        }
        for (int i = 0; i < model.getProduct_attribute().size(); i++) {
            CarDetailModel.ProductAttributeBean bean = model.getProduct_attribute().get(i);
            // Only the first attribute row uses the two-argument constructor with 0; later rows
            // use the one-argument form.
            GoodsFloatTitleView floatTitleView = i > 0 ? new GoodsFloatTitleView(getContext())
                    : new GoodsFloatTitleView(getContext(), 0);
            floatTitleView.setTitle(bean.getAttribute_name());
            floatTitleView.setAdapter(new CarDetailGridAdapter(getContext(), bean.getAttr_values()));
            floatTitleView.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onTagSelect(GoodsFlowLayout parent, Object tag, int position) {
                    if (onConfirmButtonClick != null) {
                        // The dialog keeps no attribute selection: the listener receives the flow
                        // layout, tag and position and must handle the choice itself.
                        onConfirmButtonClick.onTagSelected(parent, tag, position);
                    }
                }
            });
            chosenInfoContainer.addView(floatTitleView.getView());
        }
    }

    public void showLoading() {
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    public void hideLoading() {
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Opens the price plans; a confirmed plan is shown here and reported.
     */
    void gotoChoseFenqi() {
        CarChosePriceDialog priceDialog = new CarChosePriceDialog(activity, carDetail);
        if (selectedPlan != null) {
            // Passing the current id makes the price dialog open with that plan highlighted.
            priceDialog.setSelectedId(selectedPlan.getId());
        }
        priceDialog.setOnConfirmButtonClick(new CarChosePriceDialog.OnConfirmButtonClick() {
            @Override
            public void onConfirm(CarDetailModel.CalculateBean item) {
                // A confirm with nothing marked gives null, which keeps the current plan and
                // notifies no one.
                if (item != null) {
                    selectedPlan = item;
                    showDetail(carDetail);
                    if (onConfirmButtonClick != null) {
                        onConfirmButtonClick.onPlanSelected(item);
                    }
                }
            }
        });
        priceDialog.show();
    }

    void goToBuy() {
        dismiss();
        if (onConfirmButtonClick != null) {
            onConfirmButtonClick.onBuy();
        }
    }

    void goToCarStoreSelect() {
        traceClickSelectShop();
        // The trace fires before the screen starts; the current store, possibly null, and
        // isCommitOrder are handed over.
        SelectStoreActivity.Companion.start(activity, selectedStore, isCommitOrder);
    }

    // Advised by DabaicarGenTraceAspect.
    private void traceClickSelectShop() {
        // Each call builds a fresh JoinPoint, with this dialog as both this and target, and hands
        // it to the DabaicarGenTraceAspect instance.
        DabaicarGenTraceAspect.getInstance().afterCarDetailConfirmDialogTraceClickSelectShop(Factory.makeJP(traceClickSelectShopPart, this, this));
    }
}
