package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RedEnvelopeDetailInfo so it survives type erasure.
 */
class RespRedEnvelopeDetailInfo : BaseResponseBean<RedEnvelopeDetailInfo>()
