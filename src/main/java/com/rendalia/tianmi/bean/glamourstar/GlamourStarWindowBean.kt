package com.rendalia.tianmi.bean.glamourstar

/**
 * A message of the glamour star float window; its lines are html.
 */
data class GlamourStarWindowBean(
    val itemList: List<String>? = null,
)
