package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoveZpInfo.AngleDataBean so it survives type erasure.
 */
class AngleDataBeanResp : BaseResponseBean<LoveZpInfo.AngleDataBean>()
