package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to UserInfo so it survives type erasure.
 */
class RespUserInfo : BaseResponseBean<UserInfo>()
