package com.rendalia.tianmi.basic.adapters.paging2

/**
 * One row of a paged list: type picks the view holder, id identifies the row across pages and
 * refreshes, and extra is the payload handed to the holder's bind.
 */
data class Cell(
    val type: Int,
    val id: String,
    val extra: Any? = null
)
