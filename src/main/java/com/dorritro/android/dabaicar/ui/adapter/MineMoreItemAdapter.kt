/*
 * Binds MenuItemEntity rows of a menu list: each row gets a title, an icon loaded through
 * ImageLoadHelper, and either description text on the right or an arrow. The Context constructor
 * uses item_mine_item and stores the context in mContext for image loading. Clicks on root_view
 * are registered as child clicks for the list's item-child listener.
 */
package com.dorritro.android.dabaicar.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.android.dabaicar.R
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter
import com.lorrora.imageloadhelper.image.ImageLoadHelper

class MineMoreItemAdapter : DorritroBaseQuickAdapter<MenuItemEntity> {

    constructor(context: Context) : this(R.layout.item_mine_item) {
        mContext = context
    }

    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: MenuItemEntity?) {
        val desc = item?.desc
        // The description replaces the arrow only when type equals "show" and desc is non-empty; a
        // null item falls to the arrow branch.
        if (TextUtils.equals(item?.type, "show") && !TextUtils.isEmpty(desc)) {
            helper.setVisible(R.id.tv_right, true)
            helper.setVisible(R.id.iv_arrow, false)
            helper.setText(R.id.tv_right, desc)

        } else {
            helper.setVisible(R.id.iv_arrow, true)
            helper.setVisible(R.id.tv_right, false)

        }
        helper.setText(R.id.titleTv, item?.title)
        ImageLoadHelper.loadImage(mContext, item?.icon, helper.getView<View>(R.id.coverIv) as ImageView)
        helper.addOnClickListener(R.id.root_view)

    }
}
