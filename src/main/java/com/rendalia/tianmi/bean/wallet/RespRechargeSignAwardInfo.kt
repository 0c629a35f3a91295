package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RechargeSignAwardInfo so it survives type erasure.
 */
class RespRechargeSignAwardInfo : BaseResponseBean<RechargeSignAwardInfo>()
