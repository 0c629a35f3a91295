package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SignRewardRespInfo so it survives type erasure.
 */
class RespSignRewardRespInfo : BaseResponseBean<SignRewardRespInfo>()
