/*
 * A form for one address: contact name, phone, region and street address. setData binds an
 * AuthAddressEntity.Item and copies its values into the fields. Picking a region and saving are
 * handed to an OnCustomAddressBtnClick listener. That listener gets the item and the private
 * addressResultListener, and it calls back through that listener to update the form. The
 * addressItem field is shared by the click handler and both callbacks, and any of them may create
 * it. Each text change in the three edit fields recomputes whether Save is enabled.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.AreaEntity;
import com.dorritro.android.dabaicar.api.model.AuthAddressEntity;
import com.dorritro.android.dabaicar.api.model.SaveAddressEntity;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class CustomAddressItem extends LinearLayout implements View.OnClickListener{
    public EditText nameEdt, phoneEdt, addrEdt;
    TextView areaTv, saveBtn, tipTv;
    /**
     * This is the item being edited. It stays null until setData binds one, or until a region pick
     * or a Save click creates one.
     */
    private AuthAddressEntity.Item addressItem;
    LinearLayout operateLayout, expandableLayout;
    private OnClickModifyListener modifyListener;
    private OnCustomAddressBtnClick btnClickListener;
    public CustomAddressItem(Context context) {
        super(context);
        initView(context);
    }
    public CustomAddressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * The form is built and then bound to item right away, so no separate setData call is needed.
     */
    public CustomAddressItem(Context context, final AuthAddressEntity.Item item, int index) {
        super(context);
        initView(context);
        setData(item, index + 1);
    }
    public void expand(){
        if(expandableLayout != null){
            nameEdt.setVisibility(View.VISIBLE);
        }
    }
    private void initView(Context context) {
        // The layout is inflated with no parent, so the wrapper's width and height are supplied
        // here, with the wrapper filling the width.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_addr, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameEdt = ButterKnife.findById(view, R.id.nameEdt);
        nameEdt.requestFocus();
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEdt = ButterKnife.findById(view, R.id.phoneEdt);
        areaTv = ButterKnife.findById(view, R.id.areaTv);
        addrEdt = ButterKnife.findById(view, R.id.addrEdt);
        saveBtn = ButterKnife.findById(view, R.id.saveBtn);
        operateLayout = ButterKnife.findById(view, R.id.lyt1);
        expandableLayout = ButterKnife.findById(view, R.id.expandableLayout);
        operateLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        areaTv.setOnClickListener(this);
        // textWatcher is set by a field initializer, which runs after super() and before the
        // constructor body, so it is already non-null here. All three fields share it.
        nameEdt.addTextChangedListener(textWatcher);
        phoneEdt.addTextChangedListener(textWatcher);
        addrEdt.addTextChangedListener(textWatcher);
    }
    public void setData(AuthAddressEntity.Item addressItem, int index) {
        this.addressItem = addressItem;
        setData(addressItem);
    }
    public void setOnClickModifyListener(OnClickModifyListener listener) {
        this.modifyListener = listener;
    }
    /**
     * setText fires the shared watcher, so binding an item also recomputes the Save state. The
     * region text is written only when all three names are non-empty; with province "A", city ""
     * and area "C", areaTv keeps its earlier text.
     */
    public void setData(AuthAddressEntity.Item item){
        if(item != null){
            nameEdt.setText(item.user_name);
            phoneEdt.setText(item.user_phone);
            String area = item.province_name + " " + item.city_name + " " + item.area_name;
            if(Utils.isNotEmpty((Object) item.province_name) && Utils.isNotEmpty((Object) item.city_name) && Utils.isNotEmpty((Object) item.area_name))
            areaTv.setText(area);
            if(item.address != null)
            addrEdt.setText(item.address + "");
        }
    }
    /**
     * The result is true only when an item is bound and the phone field holds text. A fresh form
     * with typed input returns false because addressItem is still null.
     */
    public boolean isModifyType(){
        return addressItem != null && Utils.isNotEmpty((Object) phoneEdt.getText().toString());
    }
    public void setOnCustomAddressBtnClick(OnCustomAddressBtnClick listener){
        this.btnClickListener = listener;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.areaTv:
                // The item may be null here. The region text changes only when the listener later
                // calls onAreaSelected on the callback it was given.
                if(btnClickListener != null){
                    btnClickListener.onAreaClick(addressItem, addressResultListener);
                }
                break;
            case R.id.saveBtn:
                if(btnClickListener != null){
                    // Field text is copied into the item before onSave, so the listener sees the
                    // current input. A form bound to no item gets a new one here.
                    if (addressItem == null) {
                        addressItem = new AuthAddressEntity.Item();
                    }
                    addressItem.address = addrEdt.getText().toString();
                    addressItem.user_name = nameEdt.getText().toString();
                    addressItem.user_phone = phoneEdt.getText().toString();
                    btnClickListener.onSave(addressItem, addressResultListener);
                }
                break;
        }
        nameEdt.setVisibility(expandableLayout.isEnabled() == true ? View.VISIBLE : View.INVISIBLE);
    }
    public interface OnAddressResult{
        void onSaveSuccess(CodeDataMsg<SaveAddressEntity> result);
        void onAreaSelected(AreaEntity.Item province, AreaEntity.Item city, AreaEntity.Item area);
    }
    /**
     * This callback is passed to the listener on every area or save click. It writes to this
     * form's views and to addressItem.
     */
    private OnAddressResult addressResultListener = new OnAddressResult() {
        @Override
        public void onSaveSuccess(CodeDataMsg<SaveAddressEntity> result) {
            // After a save, the operate row is hidden, the id from the server result is stored on
            // the item, and the fields are re-rendered from it.
            operateLayout.setVisibility(GONE);
            addressItem._id = result.getData()._id;
            setData(addressItem);
        }
        @Override
        public void onAreaSelected(AreaEntity.Item province, AreaEntity.Item city, AreaEntity.Item area) {
            String areaFmt = province.name + " " + city.name + " " + area.name;
            areaTv.setText(areaFmt);
            // An item is created when none exists, so a region chosen before the first save is
            // kept. The Save click reuses this same item.
            if (addressItem == null) {
                addressItem = new AuthAddressEntity.Item();
            }
            addressItem.province_id = province._id;
            addressItem.city_id = city._id;
            addressItem.area_id = area._id;
            addressItem.province_name = province.name;
            addressItem.city_name = city.name;
            addressItem.area_name = area.name;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // Save is enabled only with a name, an 11-digit phone number and an address.
    private void updateSaveState(){
        // For example, name "Li", phone "13800000000" and address "X" are all valid. A
        // one-character name or a 10-digit phone keeps Save disabled.
        boolean allValid = nameEdt.getText().length() > 1 && phoneEdt.getText().length() == 11 && addrEdt.getText().length() > 0;
        if(allValid){
            saveBtn.setEnabled(true);
        }else if(saveBtn.isEnabled()){
            saveBtn.setEnabled(false);
        }
    }

    public interface OnClickModifyListener {
        void onModify();
    }

    public interface OnCustomAddressBtnClick{
        void onAreaClick(AuthAddressEntity.Item addressItem, OnAddressResult onAddressResultListener);
        void onSave(AuthAddressEntity.Item addressItem, OnAddressResult onAddressResultListener);
    }
}
