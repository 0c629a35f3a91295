package com.rendalia.tianmi.bean.tproom

/**
 * The sender of a voice room message.
 */
data class GroupMemberInfo(
    val profilePicture: String = "",
)
