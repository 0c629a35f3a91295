package com.rendalia.tianmi.bean

import com.rendalia.tianmi.bean.live.LiveRoomDetail
import java.io.Serializable

/**
 * Reply of room/page: one page of live rooms.
 */
data class HomeLiveRoomListInfo(
    val list: List<LiveRoomDetail>? = null,
) : Serializable
