package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.tools.Util.Companion.calcInfoDisplay

/**
 * The anchor's extra info in a room: whether the user follows the anchor and the anchor's level
 * progress ([anchorExpPercent] 0-100, [anchorLevelUpExp] charm still needed).
 */
data class RoomExtraInfo(
    var followMember: Int = 0,
    val anchorLevel: Int? = null,
    val anchorLevelUpExp: Int? = null,
    val anchorExpPercent: Int? = null,
    val headframeUrl: String? = null,
    val liveStartTime: Long? = null,
) {
    /**
     * The same follow state as [followMember]: 1 followed.
     */
    val isFollowMember: Int
        get() = followMember

    /**
     * The charm still needed for the next level, e.g. "1.2万".
     */
    val anchorExpDesc: String
        get() = (anchorLevelUpExp ?: 0).calcInfoDisplay()
}
