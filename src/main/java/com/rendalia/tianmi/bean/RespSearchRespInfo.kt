package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SearchRespInfo so it survives type erasure.
 */
class RespSearchRespInfo : BaseResponseBean<SearchRespInfo>()
