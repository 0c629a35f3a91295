package com.rendalia.tianmi.bean.login

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to AwardGoldBean so it survives type erasure.
 */
class RespAwardGoldBean : BaseResponseBean<AwardGoldBean>()
