package com.rendalia.tianmi.bean.consumption.pay

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to AliPayOrderInfo so it survives type erasure.
 */
class RespAliPayOrderInfo : BaseResponseBean<AliPayOrderInfo>()
