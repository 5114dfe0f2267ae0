package com.dorritro.android.dabaicar.api.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Answer of app/v1/stores/nearest: the store nearest to the user. StoreBean is also the row of the
 * store lists (ProvinceStoreListEntity) and the store of a car detail.
 */
public class NearesrStoreEntity implements Serializable {

    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * status "1" marks a store that is not open yet. Its item type is the address row of
     * SelectStoreRvAdapter.
     */
    public static class StoreBean implements Serializable, MultiItemEntity {
        private String id;
        private String province_id;
        private String city_id;
        private String city;
        private String name;
        private String address;
        private String phone;
        private String status;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
