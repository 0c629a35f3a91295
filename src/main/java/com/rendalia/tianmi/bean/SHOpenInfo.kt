/*
 * Groups nullable profile and status values with an optional list of SHProductItemInfo entries.
 */
package com.rendalia.tianmi.bean

data class SHOpenInfo(
    val nickName: String?,
    val profilePicture: String?,
    val guardStatus: Int?,
    val expireTime: Long?,
    val guardConfigInfos: List<SHProductItemInfo>?,
)
