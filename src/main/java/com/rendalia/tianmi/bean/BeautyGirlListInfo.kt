package com.rendalia.tianmi.bean

/**
 * [intervalTime] is the refresh countdown in ms.
 */
data class BeautyGirlListInfo(
    val anchorList: List<BeautyGirlInfo>? = null,
    val intervalTime: Long? = null,
)
