/*
 * Holds one page of store results and a helper that marks one store as selected by id.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import com.lorrora.android.toolkit.util.ListUtils;

import java.util.List;

public class ProvinceStoreListEntity {


    /**
     * total_num : 32
     * has_more : 1
     */

    private String total_num;
    private String has_more;
    private List<NearesrStoreEntity.StoreBean> list;

    public String getTotal_num() {
        return total_num;
    }

    public String getHas_more() {
        return has_more;
    }

    public List<NearesrStoreEntity.StoreBean> getList() {
        return list;
    }

    public void setList(List<NearesrStoreEntity.StoreBean> list) {
        this.list = list;
    }

    /**
     * An empty id or an empty list returns without touching any flag. Otherwise every store is
     * rewritten: a matching id gets true and all others get false, so an earlier selection is
     * cleared. For id "5" over stores 3, 5 and 7, only store 5 ends up selected. Duplicate ids are
     * all selected.
     */
    public void setSelected(String selectedStoreId) {
        if (TextUtils.isEmpty(selectedStoreId)) {
            return;
        }
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (NearesrStoreEntity.StoreBean storeBean : list) {
            if (TextUtils.equals(selectedStoreId, storeBean.getId())) {
                storeBean.setSelected(true);
            } else {
                storeBean.setSelected(false);
            }
        }
    }
}
