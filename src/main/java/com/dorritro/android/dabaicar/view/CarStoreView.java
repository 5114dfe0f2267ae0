/*
 * A store summary card: it inflates its layout into itself and then binds the child views by id
 * with ButterKnife. bindStore switches between two states. Given a store with a name, it shows the
 * name, address, optional phone and status icon and remembers that store; otherwise it shows only
 * the selection prompt.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;

public class CarStoreView extends RelativeLayout {
    @BindView(R.id.store_name)
    TextView storeNameText;
    @BindView(R.id.store_name_state)
    ImageView storeNameState;
    @BindView(R.id.store_adress)
    TextView storeAddressText;
    @BindView(R.id.store_phone)
    TextView storePhoneText;
    @BindView(R.id.store_select)
    TextView storeSelectText;
    @BindView(R.id.store_arrow)
    ImageView storeArrow;

    /**
     * The last store bound with a name. A later null or nameless bean hides the details but leaves
     * this unchanged, so getCurrentStoreBean can return a store no longer on screen.
     */
    NearesrStoreEntity.StoreBean currentStore;

    public CarStoreView(Context context) {
        super(context);
        initView();
    }

    public CarStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly to the card, so
        // bind can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_car_store, this);
        ButterKnife.bind(this);
    }

    public NearesrStoreEntity.StoreBean getCurrentStoreBean() {
        return currentStore;
    }

    public void bindStore(NearesrStoreEntity.StoreBean bean) {
        // A non-null bean with an empty name is treated the same as no store.
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            storeSelectText.setVisibility(GONE);
            storeNameText.setVisibility(VISIBLE);
            // Shown here, then set again below by the status check.
            storeNameState.setVisibility(VISIBLE);
            storeAddressText.setVisibility(VISIBLE);
            storeNameText.setText(bean.getName());
            storeAddressText.setText(bean.getAddress());
            if (TextUtils.isEmpty(bean.getPhone())) {
                storePhoneText.setVisibility(GONE);
            } else {
                storePhoneText.setVisibility(VISIBLE);
                storePhoneText.setText(bean.getPhone());
            }
            currentStore = bean;
            // Status "1" shows the state icon; any other value, including null, hides it.
            if (TextUtils.equals(currentStore.getStatus(), "1")) {
                storeNameState.setVisibility(VISIBLE);
            } else {
                storeNameState.setVisibility(GONE);
            }
        } else {
            // The address and phone views are hidden but keep their old text.
            storeSelectText.setVisibility(VISIBLE);
            storeNameText.setVisibility(GONE);
            storeNameState.setVisibility(GONE);
            storeAddressText.setVisibility(GONE);
            storePhoneText.setVisibility(GONE);
        }
    }
}
