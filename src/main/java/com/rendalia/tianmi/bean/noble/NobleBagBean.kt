package com.rendalia.tianmi.bean.noble

/**
 * A tab of the noble bag: one equipment type.
 */
data class NobleBagBean(
    val equipmentType: Int = 0,
    val equipmentTypeName: String = "",
)
