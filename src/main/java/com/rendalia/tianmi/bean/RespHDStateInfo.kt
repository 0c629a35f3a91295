package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HDStateInfo so it survives type erasure.
 */
class RespHDStateInfo : BaseResponseBean<HDStateInfo>()
