package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ZpResultInfo so it survives type erasure.
 */
class RespZpResultInfo : BaseResponseBean<ZpResultInfo>()
