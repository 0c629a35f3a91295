package com.rendalia.tianmi.bean.hearbeat

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HeartbeatInfo so it survives type erasure.
 */
class RespHeartbeatInfo : BaseResponseBean<HeartbeatInfo>()
