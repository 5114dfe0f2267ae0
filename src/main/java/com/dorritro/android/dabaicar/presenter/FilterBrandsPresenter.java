/*
 * Backs a brand filter screen with a brand-to-series lookup: selectBrand checks the brand, serves
 * a cached series list if one exists, and otherwise requests the list. The request reports
 * loading, empty, network error or the list back to the activity. Intent handling does nothing, so
 * the per-brand cache is the only state the presenter keeps.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ChooseBrandSeriesEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterBrandsPresenter implements BaseMvpPresenter {

    private SelectBrandsActivity activity;
    // Series lists already loaded, keyed by the brand's condition value
    private Map<String, List<CarListFilterEntity.BrandsBean>> brandSeriesCache = new HashMap<>();

    public FilterBrandsPresenter(SelectBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Rejects a null brand, or one without a condition value, with a toast before touching the
     * cache or the network.
     */
    public void selectBrand(final CarListFilterEntity.BrandsBean brand) {
        if (brand == null || TextUtils.isEmpty(brand.getCondition_value())) {
            ToastUtils.showToast(activity, "参数错误");
            return;
        }
        List<CarListFilterEntity.BrandsBean> list = null;
        // Example: the first pick of a brand shows the loader, fetches the list, caches it if
        // non-empty and shows it; picking the same brand again finds the list here and shows it
        // with no request.
        if (!ListUtils.isEmpty((list = brandSeriesCache.get(brand.getCondition_value())))) {
            activity.showSeriesList(brandSeriesCache.get(brand.getCondition_value()), brand);
            return;
        }

        activity.showLoading();
        ApiServiceManager.getNormalService().getBrandSeries(brand.getCondition_value())
                .enqueue(new LfqNetworkCallback<ChooseBrandSeriesEntity>(activity) {
                    @Override
                    public void dispatchSuccessCode(String url, CodeDataMsg<ChooseBrandSeriesEntity> msg) {
                        activity.hideLoading();

                        // An empty list shows the empty view and is not cached, so the next pick
                        // of that brand retries the request.
                        List<CarListFilterEntity.BrandsBean> list = msg.getData().getList();
                        if (ListUtils.isEmpty(list)) {
                            activity.showEmpty();
                        } else {
                            brandSeriesCache.put(brand.getCondition_value(), list);
                            activity.showSeriesList(list, brand);
                        }
                    }

                    @Override
                    public void dispatchOtherCode(String url, String code, CodeDataMsg<ChooseBrandSeriesEntity> message) {
                        activity.hideLoading();
                        activity.showEmpty();
                    }

                    @Override
                    public void onResponseFailure(String url, Throwable t) {
                        activity.hideLoading();
                        activity.showNetworkError();
                    }
                });
    }
}
