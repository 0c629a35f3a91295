package com.rendalia.tianmi.bean.consumption.pay

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ChargeDataBean so it survives type erasure.
 */
class RespChargeDataBean : BaseResponseBean<ChargeDataBean>()
