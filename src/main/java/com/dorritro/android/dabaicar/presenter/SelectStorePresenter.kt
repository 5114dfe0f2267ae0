/*
 * Loads a paged list of stores for SelectStoreActivity and pushes each page of results into that
 * screen. handleIntent reads the passed-in nearest store and the commit-order flag from the
 * intent, sets provinceId and cityId from them, and requests page "1". loadStores picks a province
 * or a city query and shows the loading tip only for page "1". On success it hides the tip and
 * calls updateStoreList. On a first-page failure it shows an error only when no stores are listed
 * yet; failures on later pages go to the callback's base handling.
 */
package com.dorritro.android.dabaicar.presenter

import android.content.Intent
import android.text.TextUtils
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.LfqNetworkCallback
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity
import com.dorritro.android.dabaicar.api.model.ProvinceStoreListEntity
import com.dorritro.android.dabaicar.api.service.ApiServiceManager
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum
import com.dorritro.android.dabaicar.ui.activity.SelectStoreActivity
import com.dorritro.android.dabaicar.util.SharedPreUtils
import com.dorritro.android.dabaicar.view.NetworkTipView
import com.lorrora.android.toolkit.network.CodeDataMsg
import retrofit2.Call

class SelectStorePresenter(view: SelectStoreActivity) : BaseMvpPresenter {
    var view: SelectStoreActivity = view
    var provinceId: String? = null
    /**
     * Holds "0" until handleIntent replaces it with the store's city or the saved user city.
     */
    var cityId: String = "0"

    override fun handleIntent(intent: Intent?) {
        //查看是否选择过门店
        val nearesrStore = intent?.getSerializableExtra("key_nearest_store")
        val hasTips = intent?.getSerializableExtra("key_is_commitorder") as Boolean
        view.commitOrder = hasTips
        if (nearesrStore != null) {
            val storeBean = nearesrStore as NearesrStoreEntity.StoreBean
            // 第一次 拉
            provinceId = if (storeBean.province_id == null) ("") else storeBean.province_id
            // A store without a city falls back to the city id saved in shared preferences.
            cityId = if (storeBean.city_id == null) SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID) else storeBean.city_id
            view.searchText = storeBean.id
            view.cityName = storeBean.city
            loadStores("1", provinceId ?: "", cityId)
        } else {
            val userCityId: String = SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID)
            // Without a passed store, provinceId stays null and only the saved city is queried.
            loadStores("1", "", userCityId)
        }
    }

    fun loadStores(currentPage: String, provinceId: String?, cityId: String) {
        if (TextUtils.equals("1", currentPage)) {
            val netTip = view.findViewById<NetworkTipView>(R.id.view_net_tip)
            netTip.showLoading()
        }
        val request: Call<CodeDataMsg<ProvinceStoreListEntity>>
        // A null or empty provinceId, for example "", leads to getStoresByCity(currentPage,
        // cityId), so the !! below is reached only with a non-empty value.
        if (!TextUtils.isEmpty(provinceId)) {
            request = ApiServiceManager.getNormalService().getStoresByProvince(currentPage, provinceId!!, cityId)
        } else {
            request = ApiServiceManager.getNormalService().getStoresByCity(currentPage, cityId)
        }
        request.enqueue(object : LfqNetworkCallback<ProvinceStoreListEntity>(view) {

            override fun dispatchSuccessCode(code: String?, responseBody: CodeDataMsg<ProvinceStoreListEntity>) {
                view.findViewById<NetworkTipView>(R.id.view_net_tip).hide()
                var response = responseBody.data
                // The third argument is false only for page "1" and true for any later page; the
                // fourth is true only when has_more is exactly "1".
                view.updateStoreList(response.total_num, response.list, !TextUtils.equals("1", currentPage), TextUtils.equals(response.has_more, "1"))
            }

            override fun dispatchOtherCode(code: String?, codeOrError: String?, msg: CodeDataMsg<ProvinceStoreListEntity>?) {
                if (TextUtils.equals("1", currentPage)) {
                    val adapter = view.adapter
                    // An error replaces the list only when nothing is listed yet; otherwise the
                    // stores already shown stay and the failure is dropped silently.
                    if (adapter == null || adapter.isDataEmpty()) {
                        view.findViewById<NetworkTipView>(R.id.view_net_tip).showError()
                    } else {
                        return
                    }
                } else {
                    super.dispatchOtherCode(code, codeOrError, msg)
                }
            }

            override fun onResponseFailure(code: String?, t: Throwable?) {
                if (TextUtils.equals("1", currentPage)) {
                    val adapter = view.adapter
                    if (adapter == null || adapter.isDataEmpty()) {
                        view.findViewById<NetworkTipView>(R.id.view_net_tip).showError()
                    } else {
                        return
                    }
                } else {
                    super.onResponseFailure(code, t)
                }
            }
        })

    }
}
