package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to StartInitSysBean so it survives type erasure.
 */
class RespStartInitSysBean : BaseResponseBean<StartInitSysBean>()
