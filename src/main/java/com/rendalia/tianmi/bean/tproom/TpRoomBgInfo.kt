/*
 * One room background image; using is mutable so its in-use flag can change.
 */
package com.rendalia.tianmi.bean.tproom

data class TpRoomBgInfo(
    val id: Int,
    val url: String,
    var using: Int, // 是否使用中
)
