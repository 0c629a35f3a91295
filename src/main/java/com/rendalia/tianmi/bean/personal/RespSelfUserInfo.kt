package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to SelfUserInfo so it survives type erasure.
 */
class RespSelfUserInfo : BaseResponseBean<SelfUserInfo>()
