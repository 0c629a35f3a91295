package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of room/detail: the room to join.
 */
class LiveRoomDetailBean : BaseResponseBean<LiveRoomInfo>()
