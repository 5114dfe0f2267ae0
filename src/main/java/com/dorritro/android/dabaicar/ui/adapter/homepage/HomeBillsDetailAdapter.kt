/*
 * Backs the horizontal list inside the bills block: each ListBean becomes one inflated
 * item_home_bills_detail view showing its title and image, and tapping that view opens the bean's
 * app_jump through UrlJumpSchemer. The list is held by reference and replaced whole by
 * replaceData, which then calls notifyDataSetChanged so every row rebinds; nothing is diffed per
 * item.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.home.HomeEntity
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer
import com.lorrora.imageloadhelper.image.ImageLoadHelper

class HomeBillsDetailAdapter(var mContext: Context, var data: List<HomeEntity.SingleSunBean.ListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHold(parent, viewType)
    }

    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) data.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHold(holder as HomeBillsDetailHold?, position)
    }

    fun createHold(parent: ViewGroup?, viewType: Int): HomeBillsDetailHold {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied against the RecyclerView.
        val view = View.inflate(mContext, R.layout.item_home_bills_detail, null)
        return HomeBillsDetailHold(view)
    }

    fun bindHold(holder: HomeBillsDetailHold?, position: Int) {
        holder!!.bind(data[position])
    }

    /**
     * 列表数据更换并刷新
     *
     * @param data 新的数据
     */
    fun replaceData(data: List<HomeEntity.SingleSunBean.ListBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    class HomeBillsDetailHold(view: View?) : RecyclerView.ViewHolder(view!!) {
        private var imageView: ImageView? = null
        private var titleView: TextView? = null
        /**
         * Holds the most recently bound bean; the click listener set once in init reads it at tap
         * time, so a recycled holder opens the link of whatever row it currently shows.
         */
        private var bean: HomeEntity.SingleSunBean.ListBean? = null

        init {
            imageView = view!!.findViewById<ImageView>(R.id.image)
            titleView = view.findViewById<TextView>(R.id.content)
            view.setOnClickListener { UrlJumpSchemer.openUrl(view.context, bean?.app_jump) }
        }

        fun bind(data: HomeEntity.SingleSunBean.ListBean) {
            this.bean = data
            titleView!!.text = data.title
            ImageLoadHelper.loadImage(itemView.context, data.image, imageView)
        }
    }
}
