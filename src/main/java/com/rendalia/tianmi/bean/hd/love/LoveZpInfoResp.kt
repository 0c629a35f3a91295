package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoveZpInfo so it survives type erasure.
 */
class LoveZpInfoResp : BaseResponseBean<LoveZpInfo>()
