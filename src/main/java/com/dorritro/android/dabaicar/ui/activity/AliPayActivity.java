/*
 * Reads a payment id and type from the launching URI, asks the server for Alipay order info
 * through getPayInfo, and passes that info to the SDK's PayTask on a worker thread. The result
 * returns to the UI thread in onPayResult, which updates the status text and always finishes. It
 * posts PAY_COMPLETE with the callback link only when the status equals RESULT_STATUS_PAID. The
 * paying flag links the request callback to the payment: onComplete closes the screen unless pay()
 * has already started.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.AliParamUrl;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.util.Map;

/**
 * 支付宝支付：dabaicar://alipay?payment_id=&payment_type=(&callback=) 取支付参数后交给支付宝，
 * 支付成功发 PAY_COMPLETE（带 callback 链接），未支付则提示后关闭。
 */
public class AliPayActivity extends BaseActivity {

    public static final String RESULT_STATUS_PAID = "9000";

    private TextView payStatusTv;
    /**
     * Holds the callback query parameter, or null when the URI has none; it travels as the object
     * of the PAY_COMPLETE event.
     */
    private String callbackUrl;
    /**
     * Set once the SDK payment starts, so that onComplete leaves the screen open for the payment
     * result.
     */
    private boolean paying;

    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, AliPayActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.pay_title);
        payStatusTv = (TextView) findViewById(R.id.payStatusTv);
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        // A missing URI or an empty payment id ends the screen before any request is made.
        String paymentId = uri == null ? null : uri.getQueryParameter("payment_id");
        if (TextUtils.isEmpty(paymentId)) {
            finish();
            return;
        }
        callbackUrl = uri.getQueryParameter(UrlJumpSchemer.CALLBACK_KEY);
        showLoading();
        ApiServiceManager.getNormalService()
                .getPayInfo(paymentId, uri.getQueryParameter("payment_type"))
                .enqueue(new LfqNetworkCallback<AliParamUrl>(this) {
                    @Override
                    public void dispatchSuccessCode(String s, CodeDataMsg<AliParamUrl> codeDataMsg) {
                        // Only this branch starts a payment. After another code or a failure,
                        // paying stays false and onComplete closes the screen.
                        pay(codeDataMsg.getData().getUrl());
                    }

                    @Override
                    public void dispatchOtherCode(String s, String code, CodeDataMsg<AliParamUrl> codeDataMsg) {
                        WinToast.show(AliPayActivity.this, codeDataMsg.getMessage());
                    }

                    @Override
                    public void onComplete(String s) {
                        hideLoading();
                        if (!paying) {
                            finish();
                        }
                    }
                });
    }

    private void pay(final String orderInfo) {
        paying = true;
        payStatusTv.setText(R.string.pay_paying);
        // the SDK's pay call blocks until Alipay answers
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Running off the main thread keeps the UI responsive. The result map goes back
                // through runOnUiThread because onPayResult touches views and finishes the
                // activity.
                final Map<String, String> result = new PayTask(AliPayActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(Map<String, String> result) {
        // TextUtils.equals is null-safe, so a map without resultStatus, or with any other status,
        // falls into the unpaid branch.
        if (TextUtils.equals(result.get("resultStatus"), RESULT_STATUS_PAID)) {
            payStatusTv.setText(R.string.pay_success);
            WinToast.show(this, R.string.pay_success);
            EventMsgHelper.postMsg(new EventMsg.Builder().setType(EventMsgType.PAY_COMPLETE).setObject(callbackUrl).build());
        } else {
            payStatusTv.setText(R.string.pay_unpaid);
            WinToast.show(this, R.string.pay_unpaid);
        }
        finish();
    }
}
