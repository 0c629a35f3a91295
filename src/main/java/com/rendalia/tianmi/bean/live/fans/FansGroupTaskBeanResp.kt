package com.rendalia.tianmi.bean.live.fans

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to FansGroupTaskBean so it survives type erasure.
 */
class FansGroupTaskBeanResp : BaseResponseBean<FansGroupTaskBean>()
