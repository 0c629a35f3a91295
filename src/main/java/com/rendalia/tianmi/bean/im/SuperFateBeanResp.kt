package com.rendalia.tianmi.bean.im

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SuperFateBean so it survives type erasure.
 */
class SuperFateBeanResp : BaseResponseBean<SuperFateBean>()
