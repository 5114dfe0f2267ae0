package com.dorritro.android.dabaicar.api.model.home

import java.util.ArrayList

/**
 * The home page's activity floors: the pre-sale block and the group sales.
 */
data class ActivityFloorEntity(val pre_sale: PreSaleEntity?, val group_sale: ArrayList<GroupSaleEntity>?)
