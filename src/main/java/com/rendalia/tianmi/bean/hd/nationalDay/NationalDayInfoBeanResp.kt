package com.rendalia.tianmi.bean.hd.nationalDay

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to NationalDayInfoBean so it survives type erasure.
 */
class NationalDayInfoBeanResp : BaseResponseBean<NationalDayInfoBean>()
