package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to DayGrandPrizeBean so it survives type erasure.
 */
class DayGrandPrizeBeanResp : BaseResponseBean<DayGrandPrizeBean>()
