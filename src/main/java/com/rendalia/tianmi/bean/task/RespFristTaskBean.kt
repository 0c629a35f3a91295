package com.rendalia.tianmi.bean.task

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to FristTaskBean so it survives type erasure.
 */
class RespFristTaskBean : BaseResponseBean<FristTaskBean>()
