package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RoomContentBean so it survives type erasure.
 */
class RoomUserBeanResp : BaseResponseBean<RoomContentBean>()
