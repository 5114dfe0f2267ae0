/*
 * Wraps the single StoreBean the call returns. StoreBean is Serializable, so a store can travel in
 * an Intent extra. As a MultiItemEntity, it lets a list adapter pick the row layout from
 * getItemType.
 */
package com.dorritro.android.dabaicar.api.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The store nearest to the user (app/v1/stores/nearest); StoreBean is also the row of the store lists.
 */
public class NearesrStoreEntity implements Serializable {

    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean implements Serializable, MultiItemEntity {

        /**
         * Its row type in SelectStoreRvAdapter (TYPE_ADDRESS).
         */
        public static final int ITEM_TYPE = 2;

        /**
         * The ids and status are text, so compare them as strings, for example status against "1".
         */
        private String id;
        private String province_id;
        private String province;
        private String city_id;
        private String city;
        private String name;
        private String address;
        private String phone;
        /**
         * "1": opening soon (can't be chosen for an order).
         */
        private String status;
        /**
         * The only field with a setter; it holds list view state and starts false.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince() {
            return province;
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
            // Always returns the same constant, so every StoreBean gets the same row type in a
            // mixed list.
            return ITEM_TYPE;
        }
    }
}
