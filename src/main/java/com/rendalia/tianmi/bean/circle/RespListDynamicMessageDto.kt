package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to PageResult<DynamicMessageDto> so it survives type erasure.
 */
class RespListDynamicMessageDto : BaseResponseBean<PageResult<DynamicMessageDto>>()
