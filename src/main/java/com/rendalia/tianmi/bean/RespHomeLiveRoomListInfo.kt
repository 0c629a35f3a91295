package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HomeLiveRoomListInfo so it survives type erasure.
 */
class RespHomeLiveRoomListInfo : BaseResponseBean<HomeLiveRoomListInfo>()
