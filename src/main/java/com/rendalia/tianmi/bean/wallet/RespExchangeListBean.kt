package com.rendalia.tianmi.bean.wallet

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ExchangeListBean so it survives type erasure.
 */
class RespExchangeListBean : BaseResponseBean<ExchangeListBean>()
