package com.rendalia.tianmi.bean.noble

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to NobleDetailsBean so it survives type erasure.
 */
class NobleDetailsBeanResp : BaseResponseBean<NobleDetailsBean>()
