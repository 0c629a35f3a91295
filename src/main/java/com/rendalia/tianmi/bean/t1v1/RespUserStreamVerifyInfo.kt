package com.rendalia.tianmi.bean.t1v1

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to UserStreamVerifyInfo so it survives type erasure.
 */
class RespUserStreamVerifyInfo : BaseResponseBean<UserStreamVerifyInfo>()
