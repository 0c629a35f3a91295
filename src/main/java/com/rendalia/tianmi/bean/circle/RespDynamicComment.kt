package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to DynamicComment so it survives type erasure.
 */
class RespDynamicComment : BaseResponseBean<DynamicComment>()
