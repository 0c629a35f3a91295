package com.rendalia.tianmi.bean.t1v1

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to T1v1BoySuperInviteInfo so it survives type erasure.
 */
class RespT1v1BoySuperInviteInfo : BaseResponseBean<T1v1BoySuperInviteInfo>()
