package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LiveUserInfoBean so it survives type erasure.
 */
class LiveUserInfoBeanResp : BaseResponseBean<LiveUserInfoBean>()
