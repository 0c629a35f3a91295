package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to TodayFateBean so it survives type erasure.
 */
class TodayFateBeanResp : BaseResponseBean<TodayFateBean>()
