/*
 * Holds a gift's image URL, name and integer price; every field is nullable.
 */
package com.rendalia.tianmi.bean.triple.user

data class AddFriendGiftInfo(
    val giftImgUrl: String?,
    val giftName: String?,
    val giftPrice: Int?
)
