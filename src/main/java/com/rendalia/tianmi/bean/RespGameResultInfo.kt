package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GameResultInfo so it survives type erasure.
 */
class RespGameResultInfo : BaseResponseBean<GameResultInfo>()
