package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to FanMemberListBean so it survives type erasure.
 */
class RespFanMemberListBean : BaseResponseBean<FanMemberListBean>()
