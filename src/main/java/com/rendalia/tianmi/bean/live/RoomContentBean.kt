package com.rendalia.tianmi.bean.live

/**
 * A page of a live room's online users.
 */
data class RoomContentBean(
    val content: List<RoomOnlineUserBean>? = null,
) {
    /**
     * An online user of the room; isManager 1 is a room manager.
     */
    data class RoomOnlineUserBean(
        val memberId: Int = 0,
        val nickName: String = "",
        val profilePicture: String? = null,
        val headframeUrl: String? = null,
        val vipFlag: Int = 0,
        val gender: Int = 0,
        val age: Int = 0,
        val memberLevel: Int = 0,
        val financeLevel: Int = 0,
        val isManager: Int = 0,
    )
}
