package com.rendalia.tianmi.bean.glamourstar

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GlamourStarTabBean so it survives type erasure.
 */
class GlamourStarTabBeanResp : BaseResponseBean<GlamourStarTabBean>()
