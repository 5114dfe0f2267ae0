/*
 * Bottom sheet that walks the user from province to city to store and reports the chosen store. A
 * single RecyclerView is shared by three adapters, and the adapter currently attached decides what
 * a tap means, so the setAdapter calls act as the step state. Provinces and cities arrive in one
 * request and are kept in provinceMap, keyed by parent id. Stores are fetched per province and
 * city. A preselected store with both names set jumps straight to its city's stores; otherwise the
 * dialog starts by loading provinces.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.ApiCallback;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity.StoreBean;
import com.dorritro.android.dabaicar.api.model.ProvinceEntity;
import com.dorritro.android.dabaicar.api.model.ProvinceStoreListEntity;
import com.dorritro.android.dabaicar.api.service.OrderService;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectStoreDialog extends Dialog {

    @BindView(R.id.tv_provice)
    TextView tvProvince;
    @BindView(R.id.tv_stage)
    TextView tvStage;
    @BindView(R.id.rv_store_list)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    View tabLayout;
    @BindView(R.id.view_net_tip)
    NetworkTipView networkTipView;
    @BindView(R.id.btn_confirm_store)
    TextView btnConfirm;

    private ProvinceAdapter provinceAdapter;
    /**
     * Holds areas grouped by parent id: key "1" holds the provinces, and a province's id holds its
     * cities. Stays null until the province request succeeds.
     */
    private Map<String, List<ProvinceEntity.ListBean>> provinceMap;
    /**
     * A separate instance of the same adapter type, so the province list survives while cities are
     * shown.
     */
    private ProvinceAdapter cityAdapter;
    // 门店列表
    private StoreAdapter storeAdapter;
    /**
     * cityId and provinceId record the last chosen area for retry. Choosing a province empties
     * cityId, and the preselection path sets neither.
     */
    private String cityId;
    private String provinceId;
    /**
     * Passed to the store list on each load. It is updated by preselection and by store taps.
     */
    private String selectedStoreId;
    private OnStoreSelectedListener storeSelectedListener;
    /**
     * The value that confirm hands to the listener. It stays null until preselection or a store
     * tap.
     */
    private NearesrStoreEntity.StoreBean selectedStore;

    public SelectStoreDialog(Context context, NearesrStoreEntity.StoreBean currentStore) {
        super(context, R.style.MyDialogDefaultAnimStyle);
        setContentView(R.layout.layout_select_store);
        // The content view must be set before binding, because ButterKnife looks views up in it.
        // Views must be bound before initViews and the loads touch them.
        ButterKnife.bind(this);
        initWindow();
        initViews();
        // Preselection needs both names because they fill the tab labels. The same store's ids
        // drive the store request.
        if (currentStore != null && !TextUtils.isEmpty(currentStore.getProvince())
                && !TextUtils.isEmpty(currentStore.getCity())) {
            selectedStoreId = currentStore.getId();
            selectedStore = currentStore;
            tvProvince.setText(currentStore.getProvince());
            tvStage.setText(currentStore.getCity());
            loadStores(currentStore.getProvince_id(), currentStore.getCity_id());
        } else {
            loadProvinces();
        }
    }

    public void setOnStoreSelectedListener(OnStoreSelectedListener storeSelectedListener) {
        this.storeSelectedListener = storeSelectedListener;
    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        // Height is 350 dp in pixels, so at density 3.0 it is 1050 px. Width fills the screen and
        // the gravity pins the sheet to the bottom.
        params.height = (int) (dm.density * 350);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initViews() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new ProvinceAdapter();
        storeAdapter = new StoreAdapter();
        // The adapters are created here but none is attached yet; loadStores or showProvinces
        // attaches one later.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearLayoutColorDivider(
                getContext().getResources(), R.color.gray_f0,
                R.dimen.dimen_divider, LinearLayoutManager.VERTICAL));
        networkTipView.setClickTry(new NetworkTipView.OnClickTryListener() {
            @Override
            public void onClickTry() {
                // Retry repeats the store request only when both ids are known, which happens
                // after a city tap. Otherwise it restarts from provinces, as it does after a
                // failed preselected load.
                if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
                    loadStores(provinceId, cityId);
                } else {
                    loadProvinces();
                }
            }
        });
    }

    @OnClick({R.id.iv_close_pw, R.id.tab_layout, R.id.btn_confirm_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_pw:
                dismiss();
                break;
            case R.id.tab_layout:
                // Tapping the tab header returns to the province list from any step.
                showProvinces();
                break;
            case R.id.btn_confirm_store:
                if (storeSelectedListener != null) {
                    // Passes whatever selectedStore holds. Preselection or tapping a store row
                    // sets it.
                    storeSelectedListener.onStoreSelected(selectedStore);
                }
                dismiss();
                break;
        }
    }

    private void loadStores(String province_id, final String city_id) {
        networkTipView.showLoading();
        // The callback runs later, and on success it replaces whatever adapter is attached with
        // storeAdapter.
        OrderService.getInstance().getStoreList(province_id, city_id).enqueue(new ApiCallback<ProvinceStoreListEntity>(getContext()) {
            @Override
            public void dispatchSuccessCode(String code, CodeDataMsg<ProvinceStoreListEntity> message) {
                networkTipView.hideLoading();
                ProvinceStoreListEntity listEntity = message.getData();
                // Hands selectedStoreId to the entity before the list is shown, so the current
                // choice is known to the new data.
                listEntity.setSelected(selectedStoreId);
                recyclerView.setAdapter(storeAdapter);
                storeAdapter.setNewData(listEntity.getList());
            }

            @Override
            public void onResponseFailure(String message, Throwable cause) {
                super.onResponseFailure(message, cause);
                recyclerView.setAdapter(storeAdapter);
                // A failure shows an empty list, which brings up the adapter's empty view instead
                // of closing the dialog.
                storeAdapter.setNewData(new ArrayList<StoreBean>());
            }

            @Override
            public void dispatchOtherCode(String code, String message, CodeDataMsg<ProvinceStoreListEntity> dataMsg) {
                super.dispatchOtherCode(code, message, dataMsg);
                recyclerView.setAdapter(storeAdapter);
                storeAdapter.setNewData(new ArrayList<StoreBean>());
            }

        });
    }

    private void loadProvinces() {
        networkTipView.showLoading();
        OrderService.getInstance().getProvinceList().enqueue(new ApiCallback<ProvinceEntity>(getContext()) {
            @Override
            public void dispatchSuccessCode(String code, CodeDataMsg<ProvinceEntity> message) {
                networkTipView.hideLoading();
                ProvinceEntity data = message.getData();
                // A null body and an empty list both count as failure. The dialog cannot go on
                // without areas, so it toasts and closes.
                if (data == null || ListUtils.isEmpty(data.getList())) {
                    ToastUtils.showToast(SelectStoreDialog.this.getContext(), "获取城市列表失败");
                    SelectStoreDialog.this.dismiss();
                } else {
                    // Builds the parent-id map that showProvinces and the province taps read.
                    provinceMap = ProvinceEntity.convert(data.getList());
                    showProvinces();
                }
            }

            @Override
            public void onResponseFailure(String message, Throwable cause) {
                super.onResponseFailure(message, cause);
                ToastUtils.showToast(SelectStoreDialog.this.getContext(), "获取城市列表失败");
                SelectStoreDialog.this.dismiss();
            }

            @Override
            public void dispatchOtherCode(String code, String message, CodeDataMsg<ProvinceEntity> dataMsg) {
                super.dispatchOtherCode(code, message, dataMsg);
                ToastUtils.showToast(SelectStoreDialog.this.getContext(), "获取城市列表失败");
                SelectStoreDialog.this.dismiss();
            }

        });
    }


    private void showProvinces() {
        // With no area data it fetches first, and the success path calls back here.
        if (provinceMap == null || provinceMap.isEmpty()) {
            loadProvinces();
            return;
        }
        // 顶级（省份）列表以 "1" 为父 id
        List<ProvinceEntity.ListBean> provinces = provinceMap.get("1");
        // The province list is filled once and reused, so returning from a city or store step
        // needs no new request.
        if (provinceAdapter.isDataEmpty()) {
            provinceAdapter.setNewData(provinces);
        }
        recyclerView.setAdapter(provinceAdapter);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists before initViews
     * creates the adapters that call it.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object data, int position) {
            // Comparing the attached adapter by identity tells which step the tap belongs to.
            if (recyclerView.getAdapter() == provinceAdapter) {
                ProvinceEntity.ListBean bean = provinceAdapter.getItem(position);
                String parentId = bean.getId();
                // A province's id is the map key for its cities, so a province with no entry gets
                // null data.
                List<ProvinceEntity.ListBean> cityBeen = provinceMap.get(parentId);
                recyclerView.setAdapter(cityAdapter);
                tvProvince.setText(bean.getArea_name());
                tvStage.setText("地区");
                cityAdapter.setNewData(cityBeen);
                provinceId = bean.getId();
                // Clearing cityId makes a retry reload provinces, not stores.
                cityId = "";
            } else if (recyclerView.getAdapter() == cityAdapter) {
                ProvinceEntity.ListBean bean = cityAdapter.getItem(position);
                // This local cityId shadows the field, hence the qualified assignment below.
                String cityId = bean.getId();
                tvStage.setText(bean.getArea_name());
                String pId = bean.getParent_id();
                // The province id is the city's parent_id. A city whose parent_id is "12" loads
                // stores for province 12 and for the city's own id.
                loadStores(pId, cityId);
                provinceId = bean.getParent_id();
                SelectStoreDialog.this.cityId = bean.getId();
            } else if (recyclerView.getAdapter() == storeAdapter) {
                List<StoreBean> data1 = storeAdapter.getData();
                // Single selection: every row's flag is rewritten so only the tapped index stays
                // true, then the full refresh redraws all the check icons.
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).setSelected(i == position);
                }
                StoreBean storeBean = storeAdapter.getItem(position);
                selectedStore = storeBean;
                selectedStoreId = storeBean.getId();
                storeAdapter.notifyDataSetChanged();
            }
        }
    };

    private interface ItemClickListener {
        void onItemClick(Object data, int position);
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(StoreBean store);
    }

    /**
     * Rows show name, an opening badge, phone, address and a check icon driven by the item's
     * selected flag.
     */
    class StoreAdapter extends DorritroBaseQuickAdapter<StoreBean> {

        public StoreAdapter() {
            super(R.layout.item_store_address);
            setEmptyView(View.inflate(SelectStoreDialog.this.getContext(), R.layout.layout_store_list_empty, null));
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreBean item) {
            bindStore(helper, item);
        }

        protected void bindStore(final BaseViewHolder holder, StoreBean item) {
            holder.setText(R.id.tv_store_name, item.getName());
            // Only status "1" shows the badge. Any other value, null included, hides it.
            if (TextUtils.equals("1", item.getStatus())) {
                holder.setText(R.id.store_name_state, R.string.store_opening);
                holder.setVisible(R.id.store_name_state, true);
            } else {
                holder.setVisible(R.id.store_name_state, false);
            }
            if (TextUtils.isEmpty(item.getPhone())) {
                // INVISIBLE keeps the phone line's space, so a row's height is the same with or
                // without a phone.
                holder.getView(R.id.tv_store_telephone).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tv_store_telephone).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_store_telephone, item.getPhone());
            }
            holder.setText(R.id.tv_store_location, item.getAddress());
            holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time, not bind time, so it follows later
                        // inserts or moves.
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(mData.get(pos), pos);
                    }
                }
            });
            ((ImageView) holder.getView(R.id.iv_select_state))
                    .setImageResource(item.isSelected() ? R.drawable.icon_store_choice : R.drawable.icon_store_not_choice);
        }
    }

    /**
     * Serves both the province list and the city list with identical rows. The shared click
     * listener tells them apart by which instance is attached.
     */
    class ProvinceAdapter extends DorritroBaseQuickAdapter<ProvinceEntity.ListBean> {

        public ProvinceAdapter() {
            super(R.layout.item_filter_tv);
            setEmptyView(View.inflate(SelectStoreDialog.this.getContext(), R.layout.layout_store_list_empty, null));
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceEntity.ListBean item) {
            bindProvince(helper, item);
        }

        protected void bindProvince(final BaseViewHolder holder, ProvinceEntity.ListBean item) {
            holder.setText(R.id.tv_filter_name, item.getArea_name());
            // Both icons are hidden on every row, so area rows show text only.
            holder.setVisible(R.id.ic_icon_select, false);
            holder.setVisible(R.id.iv_icon, false);
            holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(mData.get(pos), pos);
                    }
                }
            });
        }
    }
}
