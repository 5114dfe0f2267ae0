/*
 * Binds a list with two row types into a RecyclerView: a header showing the store count and a
 * city, and address rows with a selection marker. Tapping an address row's root view first runs
 * the private click handler, which updates the isSelected flags and redraws, and then informs
 * storeChosenListener. An id placed in pendingSelectId before setNewData is applied once the data
 * arrives, and the matching store's city is shown in the header. isReadOnly decides whether stores
 * with status "1" are drawn grey and ignore taps.
 */
package com.dorritro.android.dabaicar.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity.StoreBean
import com.dorritro.android.dabaicar.api.model.SelectStoreCountEntity
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum
import com.dorritro.android.dabaicar.util.SharedPreUtils
import com.lorrora.android.toolkit.util.ListUtils

class SelectStoreRvAdapter(context: Context, data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private var selectedStore: StoreBean? = null
    /**
     * Read at bind time and again at click time, so changing it takes full effect only after the
     * rows are redrawn.
     */
    var isReadOnly: Boolean = false
    var storeChosenListener: OnStoreChosenListener? = null
    private var selectedId: String = ""
    /**
     * Applied by the next setNewData and then reset to empty, whether or not any row matched.
     */
    var pendingSelectId: String = ""
    /**
     * Shown in the header row; when empty, the header falls back to the saved user city.
     */
    var selectedCity: String = ""
    /**
     * Declared non-null, so init must assign it before any row is bound.
     */
    private var itemClickListener: OnAdapterItemClick

    interface OnStoreChosenListener {
        fun onStoreChosen(bean: StoreBean)
    }

    companion object {
        const val TYPE_COUNT = 1
        const val TYPE_ADDRESS = 2
    }

    init {
        // Only the data goes to the base constructor, and bindStoreItem reads colours through
        // mContext.resources.
        mContext = context
        addItemType(TYPE_COUNT, R.layout.item_store_count)
        addItemType(TYPE_ADDRESS, R.layout.item_store_address)
        itemClickListener = object : OnAdapterItemClick {
            override fun onItemClick(obj: Any, position: Int) {
                // Only address rows install the click listener, so position refers to a row
                // expected to be a StoreBean.
                val storeBean = getItem(position) as StoreBean?
                if (storeBean != null) {
                    if (TextUtils.equals("1", storeBean.status) && isReadOnly) {
                        return
                    }
                    // Sets isSelected on the address item at position and clears it on the other
                    // address items. The list walked here is the adapter's current list.
                    mData.forEach { it ->
                        if (it.itemType == TYPE_ADDRESS) {
                            (it as StoreBean).isSelected = mData.indexOf(it) == position
                        }
                    }
                    selectedStore = storeBean
                    selectedId = storeBean.id
                    // Redraws every row so that the previously selected row loses its marker.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        bindItem(helper, item)
    }

    fun clearStores() {
        // Empties the backing list in place rather than replacing it.
        mData.clear()
        notifyDataSetChanged()
    }

    override fun setNewData(data: List<MultiItemEntity>?) {
        super.setNewData(data)

        // Mark the store whose id was requested before the data arrived
        if (!TextUtils.isEmpty(pendingSelectId)) {
            getData().forEach {
                if (it.itemType == TYPE_ADDRESS) {
                    val itemEntity = it as StoreBean
                    if (TextUtils.equals(pendingSelectId, itemEntity.id)) {
                        itemEntity.isSelected = true
                        selectedCity = itemEntity.city
                    }
                }
            }
            pendingSelectId = ""
        }
    }

    fun isDataEmpty(): Boolean {
        return ListUtils.isEmpty(getData())
    }

    protected fun bindItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        item?.let {
            when (item.itemType) {
                TYPE_COUNT -> {
                    (item as SelectStoreCountEntity).apply {
                        // Fills the header text with this.storeCount.
                        helper.setText(R.id.tv_store_count, String.format("共%s家门店", this.storeCount))
                        helper.setText(R.id.tv_store_add, if (TextUtils.isEmpty(selectedCity)) {
                            SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_NAME)
                        } else {
                            selectedCity
                        })
                        // Header taps go through the base adapter's child-click mechanism, not
                        // through itemClickListener.
                        helper.addOnClickListener(R.id.root_view)
                    }
                }

                TYPE_ADDRESS -> {
                    bindStoreItem(item, helper)
                }
                else -> {
                }
            }
        }
    }

    private fun bindStoreItem(entity: MultiItemEntity, holder: BaseViewHolder) {
        entity as StoreBean

        holder.setText(R.id.tv_store_name, entity.name)

        val status = entity.status
        // There are three cases. A status "1" store in read-only mode is grey, shows the unused
        // label and hides the marker while keeping its space. A status "1" store otherwise shows
        // the status label and a marker that follows isSelected. Any other status shows neither
        // label.
        if (TextUtils.equals("1", status)) {
            if (isReadOnly) {
                holder.getView<View>(R.id.iv_select_state).visibility = View.INVISIBLE
                holder.setVisible(R.id.store_name_state, false)
                holder.setVisible(R.id.store_name_state_unused, true)
                holder.setTextColor(R.id.tv_store_name, mContext.resources.getColor(R.color.gray_aa))
                holder.setTextColor(R.id.tv_store_location, mContext.resources.getColor(R.color.gray_aa))
                holder.setTextColor(R.id.tv_store_telephone, mContext.resources.getColor(R.color.gray_aa))
            } else {
                holder.getView<View>(R.id.iv_select_state).visibility = if (entity.isSelected) View.VISIBLE else View.GONE
                holder.setVisible(R.id.store_name_state, true)
                holder.setVisible(R.id.store_name_state_unused, false)
                holder.setTextColor(R.id.tv_store_name, mContext.resources.getColor(R.color.gray_33))
                holder.setTextColor(R.id.tv_store_location, mContext.resources.getColor(R.color.gray_66))
                holder.setTextColor(R.id.tv_store_telephone, mContext.resources.getColor(R.color.gray_66))
            }
        } else {
            holder.getView<View>(R.id.iv_select_state).visibility = if (entity.isSelected) View.VISIBLE else View.GONE
            holder.setVisible(R.id.store_name_state, false)
            holder.setVisible(R.id.store_name_state_unused, false)
            holder.setTextColor(R.id.tv_store_name, mContext.resources.getColor(R.color.gray_33))
            holder.setTextColor(R.id.tv_store_location, mContext.resources.getColor(R.color.gray_66))
            holder.setTextColor(R.id.tv_store_telephone, mContext.resources.getColor(R.color.gray_66))
        }


        if (TextUtils.isEmpty(entity.phone)) {
            // INVISIBLE keeps the phone line's space, so the row's height does not change when no
            // number is present.
            holder.getView<View>(R.id.tv_store_telephone).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.tv_store_telephone).visibility = View.VISIBLE
            holder.setText(R.id.tv_store_telephone, entity.phone)
        }

        holder.setText(R.id.tv_store_location, entity.address)

        // Replaced on each bind, and status is captured from this binding.
        holder.getView<View>(R.id.root_view).setOnClickListener { v ->
            try {
                if (itemClickListener == null || (isReadOnly && TextUtils.equals("1", status))) {
                    return@setOnClickListener
                }
                // layoutPosition is read at click time, so it reflects where the row is now rather
                // than where it was bound.
                val layoutPosition = holder.layoutPosition
                // Rejects the negative position that layoutPosition reports when the holder is not
                // laid out.
                if (layoutPosition < 0 || mData.size < layoutPosition) {
                    return@setOnClickListener
                }
                // The selection flags and the redraw happen before the external listener hears of
                // the choice.
                itemClickListener.onItemClick(mData[layoutPosition], layoutPosition)

                if (storeChosenListener != null) {
                    storeChosenListener?.onStoreChosen(mData[layoutPosition] as StoreBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private interface OnAdapterItemClick {
        fun onItemClick(`object`: Any, position: Int)
    }
}
