package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HyGiftBean so it survives type erasure.
 */
class HyGiftBeanResp : BaseResponseBean<HyGiftBean>()
