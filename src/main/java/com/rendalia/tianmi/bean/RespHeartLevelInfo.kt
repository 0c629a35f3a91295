package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HeartLevelInfo so it survives type erasure.
 */
class RespHeartLevelInfo : BaseResponseBean<HeartLevelInfo>()
