package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GameInfo so it survives type erasure.
 */
class RespGameInfo : BaseResponseBean<GameInfo>()
