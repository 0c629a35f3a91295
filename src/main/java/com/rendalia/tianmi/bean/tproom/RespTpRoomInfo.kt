package com.rendalia.tianmi.bean.tproom

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to TpRoomInfo so it survives type erasure.
 */
class RespTpRoomInfo : BaseResponseBean<TpRoomInfo>()
