package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to QuickRechargeBean so it survives type erasure.
 */
class RespQuickRechargeBean : BaseResponseBean<QuickRechargeBean>()
