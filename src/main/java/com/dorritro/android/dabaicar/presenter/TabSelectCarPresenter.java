/*
 * Runs the network work and data shaping for the car-selection tab on behalf of the fragment given
 * at construction. Each request comes from ApiServiceManager and is queued asynchronously. Results
 * go back through fragment methods such as applyFilterData, showMoreCars and resetAndSearch, so
 * the fragment owns all display state. The remaining helpers are synchronous: reading the saved
 * city id, merging chosen filters into a query map, de-duplicating comma-separated ids, and taking
 * the scheme URL from the host activity's intent.
 */
package com.dorritro.android.dabaicar.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class TabSelectCarPresenter {

	private TabSelectCarFragment fragment;

	public TabSelectCarPresenter(TabSelectCarFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * An empty or null model only shows a prompt toast. No request is sent and no loading view is
	 * shown.
	 */
	public void submitCarWaitlist(String modelString){
		if(TextUtils.isEmpty(modelString)){
			ToastUtils.showToast(fragment.getActivity(), "请输入您想购买的车辆型号");
		}else{
			final Call<CodeDataMsg<Object>> registerCall = ApiServiceManager.getNormalService().subscribeSku(modelString);
			fragment.showNetworkLoading();
			registerCall.enqueue(new LfqNetworkCallback<Object>(fragment.getActivity()) {

				@Override
				public void dispatchSuccessCode(String tag, CodeDataMsg<Object> response) {
					ToastUtils.showToast(fragment.getActivity(), "我们会在上架该车型后第一时间通知您");
					fragment.resetAndSearch();
				}

				// The confirmation toast and the re-search happen only on success. The loading
				// dismissal happens here.
				@Override
				public void onComplete(String tag) {
					fragment.showNetworkContent();
				}
			});
		}
	}

	/**
	 * Each overridden result path calls applyFilterData with the same schemaUrl and request flag.
	 * Error codes and transport failures pass null instead of a filter entity, so the fragment
	 * must cope with missing options.
	 */
	public void loadCarFilter(final Uri schemaUrl, final boolean request){
		final Call<CodeDataMsg<CarListFilterEntity>> call = ApiServiceManager.getNormalService().getSearchOptions();
		call.enqueue(new LfqNetworkCallback<CarListFilterEntity>(fragment.getActivity()) {
			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<CarListFilterEntity> response) {
				fragment.applyFilterData(schemaUrl, request, response.getData());
			}

			@Override
			public void dispatchOtherCode(String tag, String code, CodeDataMsg<CarListFilterEntity> response) {
				fragment.applyFilterData(schemaUrl, request, null);
			}

			@Override
			public void onResponseFailure(String tag, Throwable t) {
				fragment.applyFilterData(schemaUrl, request, null);
			}
		});
	}

	/**
	 * Falls back to "0" when no city id has been saved. loadCommonCarList sends this value with
	 * every model-list request.
	 */
	public String getUserCityId(){
		return SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID, "0");
	}

	/**
	 * Writes into and returns the caller's own queryMap, so existing entries under the same query
	 * key are overwritten. If two selected filters share a query key, the one HashMap iteration
	 * reaches last wins.
	 */
	public Map<String,String> mergeSearchParams(HashMap<String,ICarListSearchParamEntity> selectedFilters, Map<String,String> queryMap){
		Set<String> strings = selectedFilters.keySet();
		for (String key : strings) {
			ICarListSearchParamEntity paramEntity = selectedFilters.get(key);
			String queryParamKey = paramEntity.getQueryParamKey();
			queryMap.put(queryParamKey, paramEntity.getQueryParamValue());
		}
		return queryMap;
	}

	/**
	 * Keeps the order of first appearance: ["1,2", "2,3"] splits to 1, 2, 2, 3 and yields [1, 2,
	 * 3]. An empty input list gives an empty result.
	 */
	public List<String> getDistinctItems(List<String> commaItems){

		List<String> commaItemsTemp = splitCommaValues(commaItems);
		List<String> distinctBrandList = new ArrayList<>();

		Set<String> distinctSet = new HashSet<>();
		if (!ListUtils.isEmpty(commaItemsTemp)){
			for (String item : commaItemsTemp) {
				if (distinctSet.add(item)){
					distinctBrandList.add(item);
				}
			}
		}
		return distinctBrandList;
	}

	private List<String> splitCommaValues (List<String> commaItems){
		List<String> separatelyItems = new ArrayList<>();
		for (String item : commaItems) {
			// String.split drops trailing empty strings, so "1,2," gives two items, while "1,,2"
			// keeps an empty middle item.
			String[] brandIds = item.split(",");
			int length = brandIds.length;
			for (int i = 0; i < length; i++) {
				separatelyItems.add(brandIds[i]);
			}
		}
		return separatelyItems;
	}

	/**
	 * Consumes the launch data. Once read, the scheme URL extra is removed, so a later call on the
	 * same intent returns null. The tab tag extra is removed on every call, whether or not a URL
	 * was present.
	 */
	public String getSchemeUrlFromIntent(){
		String schemeUrl = null;
		if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null){
			schemeUrl = fragment.getActivity().getIntent().getStringExtra("KEY_WHOLE_SCHEMER_URL");
			fragment.getActivity().getIntent().removeExtra("key_tab_tag");
			if (!TextUtils.isEmpty(schemeUrl))
				fragment.getActivity().getIntent().removeExtra("KEY_WHOLE_SCHEMER_URL");
		}
		return schemeUrl;
	}

	/**
	 * Shows the more-cars loading state first. On success it switches to the list and passes the
	 * whole response; on error codes and failures it runs the base handling before showing the
	 * error state.
	 */
	public void loadCommonCarList(String statusList) {
		fragment.showMoreCarLoading();
		Call<CodeDataMsg<CommonCarListEntity>> call = ApiServiceManager.getNormalService().getModelsList(statusList, getUserCityId());
		call.enqueue(new LfqNetworkCallback<CommonCarListEntity>(fragment.getContext()) {
			@Override
			public void dispatchSuccessCode(String tag, CodeDataMsg<CommonCarListEntity> response) {
				fragment.showMoreCarList();
				fragment.showMoreCars(response);
			}

			@Override
			public void dispatchOtherCode(String tag, String code, CodeDataMsg<CommonCarListEntity> response) {
				super.dispatchOtherCode(tag, code, response);
				fragment.showMoreCarError();
			}

			@Override
			public void onResponseFailure(String tag, Throwable t) {
				super.onResponseFailure(tag, t);
				fragment.showMoreCarError();
			}
		});
	}
}
