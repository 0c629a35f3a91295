/*
 * Summarises a user's gift wall: totals of gifts received, and gifts grouped by gift type.
 */
package com.rendalia.tianmi.bean.user.giftwall

data class GiftWallUserInfo(
    val profilePicture: String,
    val nickName: String,
    val giftGetTotalCount: Int,
    val giftTotalCount: Int,
    val giftWallList: List<GiftWallInfo> = mutableListOf()
){
    /**
     * One group of gifts that share a gift type, with that type's counts.
     */
    data class GiftWallInfo(
        val giftType: Int,
        val giftTypeName: String,
        val giftTypeTotalCount: Int,
        val giftTypeGetCount: Int,
        val giftList: List<GiftWallItemInfo> = mutableListOf()
    )
}
