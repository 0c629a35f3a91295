package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GirlNewGuideInfo so it survives type erasure.
 */
class RespGirlNewGuideInfo : BaseResponseBean<GirlNewGuideInfo>()
