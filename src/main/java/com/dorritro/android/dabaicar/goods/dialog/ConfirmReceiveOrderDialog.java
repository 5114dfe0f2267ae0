/*
 * A dialog that asks the user to confirm receipt of an order. Tapping confirm starts the request
 * through OrderService and swaps the buttons for a looping Lottie animation. On success it posts
 * CONFRIM_ORDER_RECEIVE_SUCCESS and shows a toast. A server code other than success shows the
 * server message, and a transport failure shows a fixed toast. onComplete stops the animation and
 * dismisses the dialog. The context and orderId fields feed the request, the callback and the
 * toasts.
 */
package com.dorritro.android.dabaicar.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.ApiCallback;
import com.dorritro.android.dabaicar.api.service.OrderService;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.event.EventPoster;
import com.dorritro.android.dabaicar.goods.model.ConfrimOrderReceiveEntity;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;

public class ConfirmReceiveOrderDialog extends Dialog {

    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.tv_left_cancel)
    TextView tvLeftCancel;
    @BindView(R.id.tv_right_confirm)
    TextView tvRightConfirm;
    @BindView(R.id.view_btn_divider)
    View viewDivider;
    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.btn_container)
    LinearLayout btnContainer;
    private Context context;
    /**
     * Must be non-empty, or confirming closes the dialog without sending any request.
     */
    private String orderId;

    @OnClick(R.id.tv_left_cancel)
    void cancelClick(){
        dismiss();
    }

    @OnClick(R.id.tv_right_confirm)
    void confirmOrderReceive(){
        requestConfirmReceive();
        btnContainer.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);
    }

    public void requestConfirmReceive() {
        // Both null and "" count as empty.
        if (TextUtils.isEmpty(orderId)){
            dismiss();
            return;
        }
        OrderService.getInstance().confirmReceive(orderId).enqueue(new ApiCallback<ConfrimOrderReceiveEntity>(context){

            @Override
            public void dispatchSuccessCode(String s, CodeDataMsg codeDataMsg) {
                EventPoster.post(EventMsgType.CONFRIM_ORDER_RECEIVE_SUCCESS);
                ToastUtils.showToast(context, "确认收货成功");
            }

            @Override
            public void dispatchOtherCode(String code, String errorMsg, CodeDataMsg codeDataMsg) {
                // Shows the message carried in codeDataMsg, not the errorMsg parameter.
                ToastUtils.showToast(context, codeDataMsg.getMessage());
            }

            @Override
            public void onResponseFailure(String errType, Throwable throwable) {
                ToastUtils.showToast(context, "确认收货失败");
            }

            @Override
            public void onComplete(String method) {
                // Cancelling and clearing the animation is needed because confirmOrderReceive set
                // it to loop indefinitely. The outer-class qualifier on dismiss is required
                // because this code runs inside the anonymous callback.
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.clearAnimation();
                lottieAnimationView.setVisibility(View.GONE);
                ConfirmReceiveOrderDialog.this.dismiss();
            }
        });
    }

    protected ConfirmReceiveOrderDialog() {
        super(null);
    }

}
