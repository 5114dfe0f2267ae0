package com.dorritro.android.dabaicar.api.model.home

/**
 * The home page's activity floors: the pre-sale block with its tabs, and the group-sale slides.
 * Read from the index config's activity_floors; either part may be missing.
 */
data class ActivityFloorEntity(val pre_sale: PreSaleEntity?, val group_sale: ArrayList<GroupSaleEntity>?)
