/*
 * Presenter for a brand picker screen: handleIntent takes the brand list passed in the intent
 * extras and shows it, or closes the screen when that list is empty. Choosing a brand then loads
 * that brand's series list from the network and shows it. Each non-empty result is kept in a
 * per-brand cache, so later picks of the same brand skip the request. All results go back to the
 * owning activity, which also provides the loading dialog and the empty and network-error views.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ChooseBrandSeriesEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.ui.activity.ChooseBrandActivity;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBrandPresenter implements BasePresenter {

  /**
   * The owning screen receives every result and is the context for toasts and network callbacks.
   */
  private ChooseBrandActivity activity;

  // Series lists already loaded, keyed by the brand's condition value
  private Map<String, List<CarListFilterEntity.BrandsBean>> brandSeriesCache =
      new HashMap<>();

  public ChooseBrandPresenter(ChooseBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadData() {

  }

  @Override
  public void handleIntent(Intent intent) {
    // Expects a Serializable ArrayList under key_brand_list; a null or empty list shows a toast
    // and finishes the screen instead of showing an empty picker.
    Bundle bundle = intent.getExtras();
    ArrayList<CarListFilterEntity.BrandsBean> brandlist =
        (ArrayList<CarListFilterEntity.BrandsBean>) bundle
            .getSerializable("key_brand_list");
    if (ListUtils.isEmpty(brandlist)) {
      ToastUtils.showToast(activity, "暂无更多品牌");
      this.activity.finish();
    } else {
      this.activity.showBrandList(brandlist);
    }
  }

  public void selectBrand(final CarListFilterEntity.BrandsBean brand) {
    if (brand == null || TextUtils.isEmpty(brand.getCondition_value())) {
      ToastUtils.showToast(activity, "参数错误");
      return;
    }
    List<CarListFilterEntity.BrandsBean> list = null;
    // The assignment inside the test reads the cache once, and a hit shows the stored series at
    // once with no loading dialog. Empty results are never stored, so a brand that returned
    // nothing is requested again on its next pick.
    if (!ListUtils.isEmpty((list = brandSeriesCache.get(brand.getCondition_value())))) {
      activity.showSeriesList(
          list,
          brand);
      return;
    }

    activity.showLoadingDialog();
    ApiServiceManager.getNormalService().getBrandSeries(brand.getCondition_value())
        .enqueue(new LfqNetworkCallback<ChooseBrandSeriesEntity>(activity) {
          @Override
          public void dispatchSuccessCode(String url,
              CodeDataMsg<ChooseBrandSeriesEntity> msg) {
            activity.dismissLoadingDialog();

            List<CarListFilterEntity.BrandsBean> list = msg.getData().getList();
            if (ListUtils.isEmpty(list)) {
              activity.showEmptyView();
            } else {
              brandSeriesCache.put(brand.getCondition_value(), list);
              activity.showSeriesList(list, brand);
            }
          }

          @Override
          public void dispatchOtherCode(String url, String code,
              CodeDataMsg<ChooseBrandSeriesEntity> message) {
            activity.dismissLoadingDialog();
            activity.showEmptyView();
          }

          @Override
          public void onResponseFailure(String url, Throwable t) {
            activity.dismissLoadingDialog();
            activity.showNetworkErrorView();
          }
        });
  }
}
