/*
 * Store-count list item for a multi-type adapter list, which always reports item type 1.
 */
package com.dorritro.android.dabaicar.api.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SelectStoreCountEntity : MultiItemEntity {
    var storeCount = 0

    override fun getItemType(): Int {
        return 1
    }
}
