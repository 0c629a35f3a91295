package com.rendalia.tianmi.bean.glamourstar

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GlamourStarNewAnchorBean so it survives type erasure.
 */
class GlamourStarNewAnchorBeanResp : BaseResponseBean<GlamourStarNewAnchorBean>()
