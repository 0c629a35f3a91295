package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to PkConfigBean so it survives type erasure.
 */
class PkConfigBeanResp : BaseResponseBean<PkConfigBean>()
