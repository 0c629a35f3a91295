package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ZegoConfigsInfo so it survives type erasure.
 */
class RespZegoConfigsInfo : BaseResponseBean<ZegoConfigsInfo>()
