package com.rendalia.tianmi.bean.noble

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to NobleBagDetailsBean so it survives type erasure.
 */
class NobleBagDetailsBeanResp : BaseResponseBean<NobleBagDetailsBean>()
