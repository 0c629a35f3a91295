package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RoomExtraInfo so it survives type erasure.
 */
class RespRoomExtraInfo : BaseResponseBean<RoomExtraInfo>()
