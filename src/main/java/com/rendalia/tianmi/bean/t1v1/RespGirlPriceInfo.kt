package com.rendalia.tianmi.bean.t1v1

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GirlPriceInfo so it survives type erasure.
 */
class RespGirlPriceInfo : BaseResponseBean<GirlPriceInfo>()
