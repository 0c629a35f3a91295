package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RongCloudTokenInfo so it survives type erasure.
 */
class RespRongCloudTokenInfo : BaseResponseBean<RongCloudTokenInfo>()
