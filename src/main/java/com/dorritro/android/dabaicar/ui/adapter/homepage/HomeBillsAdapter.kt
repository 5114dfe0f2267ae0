/*
 * Shows the bills section as one full-width block placed 10dp below the previous one, with a
 * nested horizontal list filled from the first SingleSunBean in the adapter's data. One
 * HomeBillsDetailAdapter is created up front and attached to the nested RecyclerView when the
 * holder is created. Every bind then refills that same instance with replaceData, so binding only
 * swaps its list.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.home.HomeEntity
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter
import com.lorrora.android.uitoolkit.util.DensityUtils

class HomeBillsAdapter(context: Context) : BaseDelegateAdapter<Any, BaseViewHolder>(context, SingleLayoutHelper(), R.layout.item_home_bills, null) {
    var detailAdapter: HomeBillsDetailAdapter? = null
    init {
        (layoutHelper as BaseLayoutHelper).setMarginTop(DensityUtils.dp2px(context, 10f))
        detailAdapter = HomeBillsDetailAdapter(context, ArrayList<HomeEntity.SingleSunBean.ListBean>())
    }

    /**
     * Every position reports the same fixed type, 13, whatever the position.
     */
    override fun getItemViewType(position: Int): Int {
        return 13
    }

    override fun bindItem(holder: BaseViewHolder?, data: Any?) {
        bindBill(holder, data as HomeEntity.SingleSunBean?)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateBaseViewHolder(parent, viewType)!!

        val recyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = detailAdapter

        return viewHolder
    }

    // 始终展示第一条数据
    protected fun bindBill(holder: BaseViewHolder?, billItem: HomeEntity.SingleSunBean?) {
        val titleView = holder?.getView<TextView>(R.id.content)
        // Both the title and the nested list come from data[0] of the adapter's own list, not from
        // billItem, so that list must hold at least one SingleSunBean or this line throws.
        titleView?.let { it.text = (data[0] as HomeEntity.SingleSunBean).title }

        val adapter = detailAdapter
        adapter?.let { it.replaceData((data[0] as HomeEntity.SingleSunBean).list) }
    }
}
