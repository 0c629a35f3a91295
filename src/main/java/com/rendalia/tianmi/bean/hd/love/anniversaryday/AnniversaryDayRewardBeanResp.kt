package com.rendalia.tianmi.bean.hd.love.anniversaryday

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to AnniversaryDayRewardBean so it survives type erasure.
 */
class AnniversaryDayRewardBeanResp : BaseResponseBean<AnniversaryDayRewardBean>()
