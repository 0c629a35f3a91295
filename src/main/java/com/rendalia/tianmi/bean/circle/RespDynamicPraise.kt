package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to DynamicPraise so it survives type erasure.
 */
class RespDynamicPraise : BaseResponseBean<DynamicPraise>()
