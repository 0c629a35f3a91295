package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RoomMemberListInfo so it survives type erasure.
 */
class RespRoomExtraListInfo : BaseResponseBean<RoomMemberListInfo>()
