/*
 * Holds a configId with its expireTime, nullable periodDesc and periodPrice strings, and an Int
 * defaultSelected.
 */
package com.rendalia.tianmi.bean

data class ProItemInfo(val defaultSelected: Int,
                       val expireTime: Long,
                       val periodDesc: String?,
                       val configId: Int,
                       val periodPrice: String?)
