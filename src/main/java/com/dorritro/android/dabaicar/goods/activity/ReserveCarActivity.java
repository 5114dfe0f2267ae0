/*
 * Collects a phone number, an SMS code (only when asked for) and a store, so that
 * ReserveCarPresenter can reserve a car. initData attaches the phone watcher, builds the progress
 * dialog and asks the presenter for initial data, which comes back through showStore and
 * showUserInfo. Tapping the store view opens the store picker, and its result (request code 10003)
 * replaces the bound store in onActivityResult. submit checks things in this order: the "arg1"
 * product URL and its sku_id, the phone, the SMS code when its row is visible, and the store id.
 * Only then does it show the dialog and call reserve.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.UserSignInfoBean;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.goods.presenter.ReserveCarPresenter;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectStoreActivity;
import com.dorritro.android.dabaicar.ui.dialog.CustomProgressDialog;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.view.CarStoreView;
import com.dorritro.android.dabaicar.view.SendSmsCodeLayout;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.android.toolkit.util.UriUtils;

public class ReserveCarActivity extends BaseActivity implements SendSmsCodeLayout.ISendSmsLister {
    @BindView(R.id.submitBtn)
    public TextView submitBtn;

    @BindView(R.id.phone_edt)
    public EditText phoneEdt;

    @BindView(R.id.car_store_view)
    public CarStoreView carStoreView;

    @BindView(R.id.store_name)
    public TextView storeNameText;

    @BindView(R.id.store_adress)
    public TextView storeAddressText;

    @BindView(R.id.store_phone)
    public TextView storePhoneText;

    @BindView(R.id.sendCodeLayout)
    public SendSmsCodeLayout sendCodeLayout;

    public Dialog progressDialog;

    /**
     * Enables the send-code button only while the field holds a valid mobile number. The check
     * runs again on every edit, including the setText call in showUserInfo.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // A null text counts as an empty string, which leaves the send button disabled.
            String phone = text == null ? "" : text.toString();
            sendCodeLayout.getSendCodeBtn().setEnabled(RegExpUtil.isMobileNumber(phone));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_car;
    }

    /**
     * Both extras are optional. However, submit needs "arg1" to parse as a URI with a non-empty
     * sku_id query parameter, so a screen started without it only ever shows the product-not-found
     * toast.
     */
    public static void start(Context context, String detailUriStr, CarDetailModel detailModel) {
        Intent intent = new Intent(context, ReserveCarActivity.class);
        if (detailModel != null) {
            intent.putExtra("arg0", detailModel);
        }

        if (detailUriStr != null) {
            intent.putExtra("arg1", detailUriStr);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The watcher is attached before the presenter loads data, so a phone that showUserInfo
        // fills in also runs the button check.
        phoneEdt.addTextChangedListener(textWatcher);
        // Created once here and shown by submit just before the reserve request.
        progressDialog = CustomProgressDialog.createProgressDialog(this);
        ((ReserveCarPresenter) presenter).loadInitData();
    }

    @Override
    protected ReserveCarPresenter createPresenter() {
        return new ReserveCarPresenter(this);
    }


    public void showStore(NearesrStoreEntity.StoreBean storeBean) {
        carStoreView.bindStore(storeBean);
    }

    /**
     * The phone is filled in only when the bean carries a non-empty mobile; otherwise the current
     * text stays. When a bean is given, login state comes from its is_login being "1", overriding
     * UserHelper, which is used only for a null bean. A logged-in user gets the SMS row hidden,
     * and submit then skips the code check.
     */
    public void showUserInfo(UserSignInfoBean userSignInfoBean) {
        String phone = "";
        if (userSignInfoBean != null && userSignInfoBean.getUser_info() != null
                && !TextUtils.isEmpty(userSignInfoBean.getUser_info().getMobile())) {
            phone = userSignInfoBean.getUser_info().getMobile();
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdt.setText(phone);
            // Puts the cursor after the filled-in number.
            phoneEdt.setSelection(phone.length());
        }

        boolean isLogin = UserHelper.getInstance().isLoggedIn();
        if (userSignInfoBean != null) {
            isLogin = TextUtils.equals("1", userSignInfoBean.getIs_login());
        }
        sendCodeLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        // The send listener is registered only when the row is shown, so a logged-in user never
        // reaches onSendClick.
        if (sendCodeLayout.getVisibility() == View.VISIBLE) {
            sendCodeLayout.setSendSmsLister(this);
        }
    }

    @OnClick(R.id.car_store_view)
    void selectStore() {
        SelectStoreActivity.Companion.start(this, carStoreView.getCurrentStoreBean(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or other request code leaves the current store. A missing "extra"
        // bundle or a null "choosen_item" also leaves it unchanged.
        if (resultCode == RESULT_OK) {
            // 10003: result of the store picker
            if (requestCode == 10003) {
                if (data != null && data.getBundleExtra("extra") != null) {
                    NearesrStoreEntity.StoreBean storeBean = (NearesrStoreEntity.StoreBean) data.getBundleExtra("extra").getSerializable("choosen_item");
                    if (storeBean != null) {
                        carStoreView.bindStore(storeBean);
                    }
                }
            }
        }
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        // For example, a URL whose sku_id parameter is empty parses to a non-null Uri but fails
        // the carId check, giving the same toast as an unparseable URL.
        String skuUrl = getIntent().getStringExtra("arg1");
        Uri detailUri = UriUtils.tryParse(skuUrl);

        if (detailUri == null) {
            ToastUtils.showToast(this, "找不到商品信息");
            return;
        }
        String carId = detailUri.getQueryParameter("sku_id");
        if (TextUtils.isEmpty(carId)) {
            ToastUtils.showToast(this, "找不到商品信息");
            return;
        }
        if (!RegExpUtil.isMobileNumber(phoneEdt.getText().toString())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (sendCodeLayout.getVisibility() == View.VISIBLE) {
            String codeStr = sendCodeLayout.getCodeEdt().getText().toString();
            if (!RegExpUtil.isSmsCode(codeStr)) {
                ToastUtils.showToast(this, "请输入完整的验证码");
                return;
            }
        }
        // The store id is null when no store is bound yet; an empty id is rejected the same way.
        String storeId = carStoreView.getCurrentStoreBean() != null ? carStoreView.getCurrentStoreBean().getId() : null;
        if (TextUtils.isEmpty(storeId)) {
            ToastUtils.showToast(this, "请选择门店");
            return;
        }
        // The code text is read even when the SMS row is hidden, so a logged-in user sends
        // whatever that hidden field holds.
        DialogUtils.showDialog(this, progressDialog);
        ((ReserveCarPresenter) presenter).reserve(phoneEdt.getText().toString(), storeId, carId,
                sendCodeLayout.getCodeEdt().getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and click handlers through
        // ReserveCarActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onCountDownTick(long ms) {

    }

    @Override
    public void onCountDownFinished() {

    }

    /**
     * The phone is checked again here because the field may have changed since the button was
     * enabled. The countdown starts before the request is sent.
     */
    @Override
    public void onSendClick(View sendCodeBtn) {
        if (!RegExpUtil.isMobileNumber(phoneEdt.getText().toString())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        sendCodeLayout.startCountDown();
        ((ReserveCarPresenter) presenter).sendSmsCode(phoneEdt.getText().toString());
    }
}
