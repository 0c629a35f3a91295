package com.rendalia.tianmi.bean.glamourstar

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GlamourStarBean so it survives type erasure.
 */
class GlamourStarBeanResp : BaseResponseBean<GlamourStarBean>()
