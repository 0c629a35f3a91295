package com.rendalia.tianmi.bean.hd.love.anniversaryday

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to AnniversaryDayInfoBean so it survives type erasure.
 */
class AnniversaryDayInfoBeanResp : BaseResponseBean<AnniversaryDayInfoBean>()
