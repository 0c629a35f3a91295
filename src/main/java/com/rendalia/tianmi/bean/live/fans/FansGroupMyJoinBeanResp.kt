package com.rendalia.tianmi.bean.live.fans

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to FansGroupMyJoinBean so it survives type erasure.
 */
class FansGroupMyJoinBeanResp : BaseResponseBean<FansGroupMyJoinBean>()
