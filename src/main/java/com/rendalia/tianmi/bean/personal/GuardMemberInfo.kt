/*
 * Holds a guard member's display data, and every field may be null.
 */
package com.rendalia.tianmi.bean.personal

data class GuardMemberInfo(
    val nickName: String?,
    val profilePicture: String?,
    val guardBgUrl: String?,
)
