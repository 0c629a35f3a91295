/*
 * Immutable row of member values; only memberId is non-null, every other field may be absent.
 */
package com.rendalia.tianmi.bean

data class SHListItemInfo(
    val memberId: Int,
    val ranking: Int?,
    val nickName: String?,
    val profilePicture: String?,
    val vipFlag: Int?,
    val intimacy: Int?,
    val expireTime: Long?,
)
