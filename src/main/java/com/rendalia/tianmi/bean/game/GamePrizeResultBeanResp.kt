package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GamePrizeResultBean so it survives type erasure.
 */
class GamePrizeResultBeanResp : BaseResponseBean<GamePrizeResultBean>()
