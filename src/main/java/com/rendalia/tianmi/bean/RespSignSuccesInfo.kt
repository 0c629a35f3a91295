package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SignSuccesInfo so it survives type erasure.
 */
class RespSignSuccesInfo : BaseResponseBean<SignSuccesInfo>()
