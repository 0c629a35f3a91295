package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RechargeBean so it survives type erasure.
 */
class RechargeBeanResp : BaseResponseBean<RechargeBean>()
