package com.rendalia.tianmi.bean.gift

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GiftListBean so it survives type erasure.
 */
class RespGiftListBean : BaseResponseBean<GiftListBean>()
