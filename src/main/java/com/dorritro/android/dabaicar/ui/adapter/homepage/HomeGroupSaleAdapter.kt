/*
 * Shows group sales as one grid cell holding a ViewPager and a HomeGroupSaleIndicator that is
 * linked to that pager. The link and the current pagerAdapter are set when the holder is created.
 * On bind, if the incoming list differs from the one the pager adapter holds, a fresh
 * HomeGroupSaleVPAdapter is built, installed and filled, and the indicator gets the new items.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter
import com.dorritro.android.dabaicar.view.HomeGroupSaleIndicator

class HomeGroupSaleAdapter(context: Context, list: List<ArrayList<GroupSaleEntity>>?) : BaseDelegateAdapter<Any, BaseViewHolder>(context, GridLayoutHelper(1), R.layout.item_home_page_group_sale, list) {
    var pagerAdapter: HomeGroupSaleVPAdapter = HomeGroupSaleVPAdapter(context)
    var groupSales: ArrayList<GroupSaleEntity>? = null
    var groupSaleContext: Context

    init {
        // Keeps only the first inner list: a null list leaves groupSales null, and an empty one
        // throws.
        groupSales = list?.get(0)
        groupSaleContext = context
    }

    override fun bindItem(holder: BaseViewHolder?, data: Any?) {
        bindGroupSales(holder, data as ArrayList<GroupSaleEntity>?)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val helper = super.onCreateBaseViewHolder(parent, viewType)

        val view = helper?.getView<HomeGroupSaleIndicator>(R.id.indicator_pre_sale)
        val viewPager = helper?.getView<ViewPager>(R.id.vp_pre_sale)

        view?.setViewPager(viewPager)
        viewPager?.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive.
        viewPager?.offscreenPageLimit = 3

        return helper
    }

    override fun getItemViewType(position: Int): Int {
        return 105
    }

    protected fun bindGroupSales(holder: BaseViewHolder?, list: ArrayList<GroupSaleEntity>?) {
        // The lists are compared with equals, so an equal list skips the rebuild. A differing list
        // must be non-null because of list!!.
        if (pagerAdapter.groupSales != list) {
            val indicatorView = holder?.getView<HomeGroupSaleIndicator>(R.id.indicator_pre_sale)
            indicatorView?.setSaleItems(list)

            pagerAdapter = HomeGroupSaleVPAdapter(groupSaleContext)
            holder?.getView<ViewPager>(R.id.vp_pre_sale)?.adapter = pagerAdapter

            pagerAdapter.setGroupSales(list!!)
        }
    }
}
