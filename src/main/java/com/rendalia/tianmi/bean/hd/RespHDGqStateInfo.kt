package com.rendalia.tianmi.bean.hd

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to HDGqStateInfo so it survives type erasure.
 */
class RespHDGqStateInfo : BaseResponseBean<HDGqStateInfo>()
