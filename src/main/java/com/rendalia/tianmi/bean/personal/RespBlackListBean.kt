package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BlackListBean so it survives type erasure.
 */
class RespBlackListBean : BaseResponseBean<BlackListBean>()
