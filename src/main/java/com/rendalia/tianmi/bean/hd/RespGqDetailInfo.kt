package com.rendalia.tianmi.bean.hd

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GqDetailInfo so it survives type erasure.
 */
class RespGqDetailInfo : BaseResponseBean<GqDetailInfo>()
