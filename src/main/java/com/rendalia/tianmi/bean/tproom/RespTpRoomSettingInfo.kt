package com.rendalia.tianmi.bean.tproom

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to TpRoomSettingInfo so it survives type erasure.
 */
class RespTpRoomSettingInfo : BaseResponseBean<TpRoomSettingInfo>()
