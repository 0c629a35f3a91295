package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to PageResult<DynamicComment> so it survives type erasure.
 */
class RespListDynamicComment : BaseResponseBean<PageResult<DynamicComment>>()
