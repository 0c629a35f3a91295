package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to AuthBindStatusInfo so it survives type erasure.
 */
class RespAuthBindStatusInfo : BaseResponseBean<AuthBindStatusInfo>()
