package com.rendalia.tianmi.bean.live.fans

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to FanGroupBaseBean so it survives type erasure.
 */
class FanGroupBaseBeanResp : BaseResponseBean<FanGroupBaseBean>()
