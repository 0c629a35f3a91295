/*
 * Fixes the payload type to a list of GiftListBean, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.gift

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListGiftListBean : BaseResponseBean<List<GiftListBean>>()
