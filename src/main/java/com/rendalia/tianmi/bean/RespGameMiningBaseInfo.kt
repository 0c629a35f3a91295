package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GameMiningBaseInfo so it survives type erasure.
 */
class RespGameMiningBaseInfo : BaseResponseBean<GameMiningBaseInfo>()
