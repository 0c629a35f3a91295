package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to DynamicItemBean so it survives type erasure.
 */
class RespDynamicItemBean : BaseResponseBean<DynamicItemBean>()
