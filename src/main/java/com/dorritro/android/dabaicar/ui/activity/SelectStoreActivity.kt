/*
 * Shows a paged list of stores and returns the store the user picks to the activity that opened
 * it. start opens the screen for a result with a nearest store and a commit-order flag.
 * loadNextPage bumps page and asks SelectStorePresenter for that page, filtered by the presenter's
 * provinceId and cityId. updateStoreList takes each page of results, builds SelectStoreRvAdapter
 * on its first call, and then either replaces the list with a new count row plus stores or appends
 * stores. A city picked from the first row's city screen resets paging and reloads for that city.
 */
package com.dorritro.android.dabaicar.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.CityListEntity
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity
import com.dorritro.android.dabaicar.api.model.SelectStoreCountEntity
import com.dorritro.android.dabaicar.helper.TraceKotlinHelper
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter
import com.dorritro.android.dabaicar.presenter.SelectStorePresenter
import com.dorritro.android.dabaicar.ui.adapter.SelectStoreRvAdapter
import com.dorritro.android.dabaicar.view.NetworkTipView
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider
import com.lorrora.android.toolkit.helper.StringToNumHelper
import com.lorrora.android.toolkit.util.ListUtils

class SelectStoreActivity : BaseActivity<SelectStorePresenter>() {

    companion object {

        const val EXTRA_NEAREST_STORE = "key_nearest_store"

        const val EXTRA_IS_COMMIT_ORDER = "key_is_commitorder"

        const val REQUEST_CODE_SELECT_STORE = 10003

        /**
         * Launches for a result under REQUEST_CODE_SELECT_STORE, passing the nearest store and the
         * commit-order flag as extras.
         */
        fun start(activity: Activity, nearestStore: NearesrStoreEntity.StoreBean?, isCommitOrder : Boolean) {
            val intent = Intent(activity, SelectStoreActivity::class.java)
            intent.putExtra(EXTRA_NEAREST_STORE, nearestStore)
            intent.putExtra(EXTRA_IS_COMMIT_ORDER, isCommitOrder)
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_STORE)
        }

    }

    /**
     * Page number last requested; loadNextPage increments it before each request, so resetting it
     * to 0 makes the next request ask for page 1.
     */
    private var page = 1

    /**
     * Null until the first updateStoreList call and then reused for later pages, so the city label
     * update in onActivityResult does nothing before a list has loaded.
     */
    var adapter : SelectStoreRvAdapter ?= null

    /**
     * Read from EXTRA_IS_COMMIT_ORDER in initViews and handed to the adapter as isReadOnly when
     * the adapter is built.
     */
    var commitOrder = false

    /**
     * This and cityName are copied into the adapter only when it is created, so later changes here
     * don't reach an existing adapter.
     */
    var searchText = ""

    var cityName = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_select_store
    }

    override fun initViews() {
        super.initViews()

        commitOrder = intent.getBooleanExtra(EXTRA_IS_COMMIT_ORDER, false)

        setTitleText("门店列表")

        findViewById<NetworkTipView>(R.id.view_net_tip).setClickTry(object : NetworkTipView.ClickTry {
            override fun onClickTry() {
                // Retry restarts paging: 0 here becomes page 1 inside loadNextPage.
                page = 0
                loadNextPage()
            }
        })

        findViewById<NetworkTipView>(R.id.view_net_tip).setDefaultEmptyTitleContent("当前地区暂无门店，敬请期待")

        findViewById<RecyclerView>(R.id.rv_store_list).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rv_store_list).addItemDecoration(LinearLayoutColorDivider(
                resources, R.color.divider, R.dimen.dimen_divider_height, 1))

        findViewById<RecyclerView>(R.id.rv_store_list).addOnItemTouchListener(
                object: OnItemChildClickListener() {
                    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        // Position 0 is the store-count row that addStoreCountItem puts first on a
                        // fresh load; only that row opens the city picker.
                        if (position == 0) {
                            SelectCityActivity.start(this@SelectStoreActivity, true)

                            /**
                             * 埋点
                             */
                            TraceKotlinHelper.getInstance().traceClickSelectStore()
                        }

                    }
                }
        )

    }

    override fun onResume() {
        super.onResume()

        /**
         * 埋点
         */
        TraceKotlinHelper.getInstance().traceSelectStoreActivityPageBrowse()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {

                when (requestCode) {

                    // A city came back: paging restarts at page 1, the presenter filter moves to
                    // the chosen city with provinceId cleared, and the adapter's city label is
                    // updated before reloading.
                    10004 -> {
                        page = 0

                        // 获取选中结果城市
                        val result = data?.getBundleExtra("key_bundle_extra")?.getSerializable("key_result_item") as CityListEntity.CitiesBean.CityListBean

                        (presenter as SelectStorePresenter).cityId = result.city_id
                        (presenter as SelectStorePresenter).provinceId = ""

                        adapter?.selectedCity = result.city_name

                        loadNextPage()
                    }
                }
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createPresenter(): SelectStorePresenter {
        return SelectStorePresenter(this)
    }

    /**
     * 更新列表
     */
    fun updateStoreList(storeCount: String?, storeList: List<NearesrStoreEntity.StoreBean>?, isLoadMore : Boolean, hasNextPage: Boolean) {

        // A null list becomes empty, and the stores are typed as MultiItemEntity so they can share
        // one list with the count row.
        val unsafeCastStoreList: List<MultiItemEntity> = storeList.orEmpty() as List<MultiItemEntity>

        val dataList : ArrayList<MultiItemEntity> = ArrayList()

        // The adapter is built once, around this first dataList; later calls pass their own lists
        // through setNewData or addData.
        if (adapter == null) {
            adapter = SelectStoreRvAdapter(this, dataList)
            // Picking a store ends the screen with RESULT_OK; the store goes into a bundle under
            // "choosen_item", and that bundle into the result intent under "extra".
            adapter?.storeChosenListener = object : SelectStoreRvAdapter.OnStoreChosenListener {
                override fun onStoreChosen(storeItem: NearesrStoreEntity.StoreBean) {
                    val bundle = Bundle()
                    val intent = Intent()
                    bundle.putSerializable("choosen_item", storeItem )
                    intent.putExtra("extra" , bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            adapter?.isReadOnly = commitOrder

            adapter?.pendingSelectId = searchText
            adapter?.selectedCity = cityName

            // Scrolling to the end requests the next page through the same loadNextPage path.
            adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    loadNextPage()
                }
            })
            findViewById<RecyclerView>(R.id.rv_store_list).adapter = adapter
        }

        // Only a fresh load gets the count row, so the row appears once, as the header at position
        // 0.
        if (!isLoadMore) addStoreCountItem(dataList, storeCount)

        // With no stores, a fresh load still shows the count row alone and paging stops; an empty
        // load-more page only stops paging.
        if (ListUtils.isEmpty(storeList)) {
            if (!isLoadMore) adapter?.setNewData(dataList)
            adapter?.setEnableLoadMore(false)
        } else {
            dataList.addAll(unsafeCastStoreList)
            if (isLoadMore) adapter?.addData(dataList) else adapter?.setNewData(dataList)
            // loadMoreComplete leaves load-more ready for another page; when there is no next
            // page, load-more is turned off.
            if (hasNextPage) adapter?.loadMoreComplete() else adapter?.setEnableLoadMore(false)
        }
    }

    /**
     * 载入下一页
     */
    fun loadNextPage() {
        // Incremented before the call, so the presenter receives the new page number as a string.
        page++

        (presenter as SelectStorePresenter).loadStores(page.toString(), (presenter as SelectStorePresenter).provinceId, (presenter as SelectStorePresenter).cityId)
    }

    /**
     * 列表顶部添加店铺总数数据
     */
    fun addStoreCountItem(dataList: ArrayList<MultiItemEntity>?, storeCount: String?) {
        val data = SelectStoreCountEntity()
        // A null count shows 0; any other text is parsed with StringToNumHelper.parseInteger.
        data.storeCount = if (storeCount == null) 0 else StringToNumHelper.parseInteger(storeCount)

        dataList?.add(data)
    }
}
