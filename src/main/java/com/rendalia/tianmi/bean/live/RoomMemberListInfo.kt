package com.rendalia.tianmi.bean.live

/**
 * A room's top members and the number of users online ([totalElements]).
 */
data class RoomMemberListInfo(
    val content: List<RoomMemberInfo>? = null,
    val totalElements: Int? = null,
)
