package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to PrivateDetailBean so it survives type erasure.
 */
class RespPrivateDetailBean : BaseResponseBean<PrivateDetailBean>()
