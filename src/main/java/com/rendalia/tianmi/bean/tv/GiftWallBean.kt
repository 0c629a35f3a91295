/*
 * Holds top and item PaoDaoInfo lists, both nullable, each defaulting to an empty list.
 */
package com.rendalia.tianmi.bean.tv

import com.rendalia.tianmi.bean.PaoDaoInfo

data class GiftWallBean(
    val topList: MutableList<PaoDaoInfo>? = ArrayList(),
    val itemList: MutableList<PaoDaoInfo>? = ArrayList()
)
