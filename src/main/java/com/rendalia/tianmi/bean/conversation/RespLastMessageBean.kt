package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LastMessageBean so it survives type erasure.
 */
class RespLastMessageBean : BaseResponseBean<LastMessageBean>()
