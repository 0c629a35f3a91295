/*
 * Carries one red packet rain record; expireTime defaults to 0 when it is not given.
 */
package com.rendalia.tianmi.bean.hd.double11

data class RedPacketRainInfo(
    val redPacketLevel: Int?,
    val redBagRecordId: Int?,
    val expireTime: Long? = 0
)
