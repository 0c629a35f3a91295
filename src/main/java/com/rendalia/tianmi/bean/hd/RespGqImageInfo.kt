package com.rendalia.tianmi.bean.hd

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GqImageInfo so it survives type erasure.
 */
class RespGqImageInfo : BaseResponseBean<GqImageInfo>()
