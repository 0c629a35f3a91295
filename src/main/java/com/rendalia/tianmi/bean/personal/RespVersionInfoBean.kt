package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to VersionInfoBean so it survives type erasure.
 */
class RespVersionInfoBean : BaseResponseBean<VersionInfoBean>()
