package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SelfMiningPlayingInfo so it survives type erasure.
 */
class RespSelfMiningPlayingInfo : BaseResponseBean<SelfMiningPlayingInfo>()
