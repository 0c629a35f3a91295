/*
 * Holds a result text, a gift source URL and a dynamicEffect string; all are nullable.
 */
package com.rendalia.tianmi.bean.triple.user

data class AddFriendInfo(
    val resultText: String?,
    val giftSrcUrl: String?,
    val dynamicEffect: String?
)
