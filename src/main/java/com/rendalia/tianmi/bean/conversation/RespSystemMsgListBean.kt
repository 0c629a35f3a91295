package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SystemMsgListBean so it survives type erasure.
 */
class RespSystemMsgListBean : BaseResponseBean<SystemMsgListBean>()
