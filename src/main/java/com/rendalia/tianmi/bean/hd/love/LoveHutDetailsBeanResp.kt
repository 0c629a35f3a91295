package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoveHutDetailsBean so it survives type erasure.
 */
class LoveHutDetailsBeanResp : BaseResponseBean<LoveHutDetailsBean>()
